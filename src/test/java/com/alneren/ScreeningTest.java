/*
 * Walks the screening flow: intro screens, date of birth, yes/no questions, the result and its
 * link to legal help, the input checks, a language switch and the load error. Each tap goes
 * through click, which idles the main looper so the screen's next state is in place before the
 * following assertion. throughTheIntro must run before any question step, since it opens the
 * screen and passes Welcome, Terms and Start. pickDate enters a date by opening the picker from
 * the date button and confirming with the positive button.
 */
package com.alneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alneren.arcmenu.ArcMenu;
import com.alneren.host.AppHost;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreeningTest {

	private Activity screening;

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	private void open() throws Exception {
		screening = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DACAScreeningActivity.class));
	}

	/**
	 * Waits until the view's text equals the expected string exactly, for steps whose text appears
	 * only after loading.
	 */
	private void waitForText(final int id, final String text) throws Exception {
		AppHost.waitFor(() -> text.equals(text(id)));
	}

	private String text(int id) {
		return ((TextView) screening.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		screening.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean shown(int id) {
		return screening.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * month is zero-based like Calendar.MONTH, so Calendar.JANUARY is passed for January.
	 */
	private void pickDate(int year, int month, int day) {
		click(R.id.btn_selected_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screening and goes through its three intro screens to the date of birth. */
	private void throughTheIntro() throws Exception {
		open();
		waitForText(R.id.txt_screening_title, "Welcome");
		click(R.id.btn_screening_continue);
		assertEquals("Terms", text(R.id.txt_screening_title));
		click(R.id.btn_agree);
		assertEquals("Start", text(R.id.btn_screening_continue));
		click(R.id.btn_screening_continue);
		assertEquals("What is your date of birth?", text(R.id.txt_question_date_pick));
	}

	@Test
	public void aScreeningWalksToItsResultAndOnToLegalHelp() throws Exception {
		throughTheIntro();
		// A birth date of 1 January 2000 meets the age requirement.
		pickDate(2000, Calendar.JANUARY, 1);
		assertEquals("You meet the age requirement.", text(R.id.txt_message_after_qes));
		click(R.id.btn_screening_continue);
		assertEquals("Did you arrive before your 16th birthday?", text(R.id.txt_question_check));
		click(R.id.chk_yes);
		click(R.id.btn_screening_continue);
		assertEquals("Are you in school, a graduate, GED holder or veteran?", text(R.id.txt_question_check));
		// A yes on the schooling question shows a follow-up note before continue is tapped.
		click(R.id.chk_yes);
		assertEquals("Keep your records.", text(R.id.txt_message_after_ques_check));
		click(R.id.btn_screening_continue);
		assertEquals("Have you been convicted of a felony?", text(R.id.txt_question_check));
		// No on the last question moves straight to the result screen, with no continue tap.
		click(R.id.chk_no);

		Activity result = AppHost.next(screening);
		assertTrue(result instanceof ScreeningResultActivity);
		String shown = ((TextView) result.findViewById(R.id.txt_result_text)).getText().toString();
		// The three lines may be separated by any whitespace, line breaks included, and trailing
		// whitespace is allowed.
		assertTrue(shown.matches("(?s)Congratulations! You may be eligible\\.\\s+Bring proof of school enrollment\\.\\s+Find legal help\\s*"));
		result.findViewById(R.id.btn_find_legal_help).performClick();
		assertEquals(LegalHelpActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theChecksOfTheScreening() throws Exception {
		throughTheIntro();
		Calendar today = Calendar.getInstance();
		// Using today's date as the birth date shows the date error.
		pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		assertTrue(shown(R.id.txt_error_date));
		// Someone born 1 January 1970 was 42 on June 15, 2012, past the 31 in the message. The
		// button container is then hidden, so the flow cannot go on.
		pickDate(1970, Calendar.JANUARY, 1);
		assertTrue(text(R.id.txt_message_after_qes).startsWith("You were 31 or older on June 15, 2012"));
		assertEquals(View.GONE, screening.findViewById(R.id.rlt_layout_btn_container).getVisibility());

		// Starts a fresh screening for the second check.
		throughTheIntro();
		pickDate(2000, Calendar.JANUARY, 1);
		click(R.id.btn_screening_continue);
		// Two continue taps with neither box checked show the check error and keep the arrival
		// question.
		click(R.id.btn_screening_continue);
		assertTrue(shown(R.id.txt_error_check));
		assertEquals("Did you arrive before your 16th birthday?", text(R.id.txt_question_check));
	}

	@Test
	public void theScreeningChangesLanguageWithTheApp() throws Exception {
		AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		open();
		waitForText(R.id.txt_screening_title, "Welcome");
		((ArcMenu) screening.findViewById(R.id.view_satellite)).mArcLayout.getChildAt(4).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The restarted screening is a new activity, so the field is pointed at it before the
		// wait.
		screening = AppHost.next(screening);
		waitForText(R.id.txt_screening_title, "Bienvenido");
	}

	@Test
	public void withTheServerUnknownAndNothingDownloadedTheScreeningCantLoad() throws Exception {
		// The hosts are made unknown before open. The wait is for the loading bar to be hidden,
		// after which the error text must be shown.
		AppHost.unknownHosts();
		open();
		AppHost.waitFor(() -> !shown(R.id.pb_loading));
		assertEquals(screening.getString(R.string.load_screeing_error), text(R.id.txt_error_message));
	}
}

/*
 * Checks the polls list, voting, the results screen, the next-poll flow and the load error. open
 * reaches Home with the given language button, starts the polls list and waits for rows, which are
 * read through the adapter. A row tap opens a vote screen, and the vote tap opens the result
 * screen. results flattens the result bars so that a whole outcome is compared as one string. The
 * voting test also reads the stored vote through PollsModel, then checks that the list row and a
 * later tap both reflect it.
 */
package com.alneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alneren.host.AppHost;
import com.alneren.model.PollsModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class PollsTest {

	private Activity polls;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	private void open(int languageButton) throws Exception {
		Activity home = AppHost.launchToHome(languageButton);
		polls = AppHost.start(new Intent(home, DACAPollsActivity.class).putExtra("is_tab_switch", true));
		list = (ListView) polls.findViewById(R.id.lv_polls_list);
		AppHost.waitFor(() -> list.getAdapter().getCount() > 0);
	}

	private String title(int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_polls_title)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The results a result screen shows, once loaded: each option with its share. */
	private static String results(final Activity result) throws Exception {
		final ViewGroup bars = (ViewGroup) result.findViewById(R.id.ln_layout_poll_result_container);
		AppHost.waitFor(() -> bars.getChildCount() > 0);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < bars.getChildCount(); i++) {
			View bar = bars.getChildAt(i);
			shown.append(text(bar, R.id.txt_option_1)).append(' ').append(text(bar, R.id.txt_option_1_per)).append(' ')
					.append(((ProgressBar) bar.findViewById(R.id.pb_1)).getProgress()).append(';');
		}
		return shown.toString();
	}

	/**
	 * Overload for views inside a result bar rather than a whole screen.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void thePollListShowsThePollsOfTheLanguageAndPages() throws Exception {
		open(DialogInterface.BUTTON_NEGATIVE);
		// The first-time alert is expected on this first open. After ShadowAlertDialog.reset, the
		// second open below must show none.
		assertEquals(polls.getString(R.string.poll_first_time_alert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("Have you applied for DACA?", title(0));
		// The first wait only needed one row; here the count must reach 6 before the sixth poll is
		// read.
		AppHost.waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("Would you travel with advance parole?", title(5));
		// Selects the last row, then requires the loader view to be GONE before the list is opened
		// again.
		list.setSelection(5);
		AppHost.waitFor(() -> polls.findViewById(R.id.rlt_layout_loader).getVisibility() == View.GONE);

		ShadowAlertDialog.reset();
		polls = AppHost.start(new Intent(polls, DACAPollsActivity.class).putExtra("is_tab_switch", true));
		AppHost.waitFor(() -> ((ListView) polls.findViewById(R.id.lv_polls_list)).getAdapter().getCount() > 0);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void inSpanishTheSpanishPollsAreShown() throws Exception {
		open(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("\u00bfHa solicitado DACA?", title(0));
	}

	@Test
	public void aVoteShowsTheNewSharesAndIsRemembered() throws Exception {
		open(DialogInterface.BUTTON_NEGATIVE);
		list.performItemClick(null, 2, 2);
		Activity vote = AppHost.next(polls);
		assertEquals("Would you use a free legal clinic?", text(vote, R.id.txt_polls_questions));
		assertEquals("No", text(vote, R.id.rbtn_option2));
		// A two-option poll hides its third radio button.
		assertEquals(View.GONE, vote.findViewById(R.id.rbtn_option3).getVisibility());
		vote.findViewById(R.id.btn_vote).performClick();
		// Voting with no option selected shows this alert and starts no result screen.
		assertEquals(vote.getString(R.string.poll_select_answer_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		vote.findViewById(R.id.rbtn_option1).performClick();
		vote.findViewById(R.id.btn_vote).performClick();
		AppHost.waitFor(() -> shadowOf(vote).peekNextStartedActivity() != null);
		Activity result = AppHost.next(vote);
		assertEquals("Yes 100% 100;No 0% 0;", results(result));
		// The stored English list is read at index 3, which must hold question id 3. Its
		// last-voted value must start with today's date in yyyy-MM-dd form.
		PollsModel stored = PollsModel.getAllPolls("en").get(3);
		assertEquals("3", stored.getQuestionId());
		assertTrue(stored.getLastVoted().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		// The wait relies on resuming the list to show Voted on row 2. The child index subtracts
		// the first visible position because the ListView's children cover only the rows on
		// screen.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(polls);
		AppHost.waitFor(() -> list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(R.id.txt_is_voted).getVisibility() == View.VISIBLE);
		assertEquals("Voted", text(list.getChildAt(2 - list.getFirstVisiblePosition()), R.id.txt_is_voted));

		polls = AppHost.start(new Intent(polls, DACAPollsActivity.class).putExtra("is_tab_switch", true));
		list = (ListView) polls.findViewById(R.id.lv_polls_list);
		AppHost.waitFor(() -> list.getAdapter().getCount() > 0);
		// The same row tapped again now opens PollResultActivity instead of the vote screen, with
		// unchanged results.
		list.performItemClick(null, 2, 2);
		Activity again = AppHost.next(polls);
		assertTrue(again instanceof PollResultActivity);
		assertEquals("Yes 100% 100;No 0% 0;", results(again));
	}

	@Test
	public void nextPollGoesToTheVoteOfTheNextOne() throws Exception {
		open(DialogInterface.BUTTON_NEGATIVE);
		list.performItemClick(null, 0, 0);
		Activity vote = AppHost.next(polls);
		vote.findViewById(R.id.rbtn_option3).performClick();
		vote.findViewById(R.id.btn_vote).performClick();
		AppHost.waitFor(() -> shadowOf(vote).peekNextStartedActivity() != null);
		Activity result = AppHost.next(vote);
		assertEquals("Yes 0% 0;No 0% 0;Not yet, I plan to 100% 100;", results(result));
		result.findViewById(R.id.btn_nextpolls).performClick();
		Activity next = AppHost.next(result);
		assertTrue(next instanceof SubmitPollsActivity);
		assertEquals("How did you hear about DACA?", text(next, R.id.txt_polls_questions));
		// The next poll fills an eleventh option, labelled Other, so it must be visible.
		assertEquals(View.VISIBLE, next.findViewById(R.id.rbtn_option11).getVisibility());
		assertEquals("Other", text(next, R.id.rbtn_option11));
	}

	@Test
	public void withTheServerUnknownThePollsCantLoad() throws Exception {
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		// Called after Home is reached, so only the polls start runs under unknown hosts.
		AppHost.unknownHosts();
		polls = AppHost.start(new Intent(home, DACAPollsActivity.class).putExtra("is_tab_switch", true));
		AppHost.waitFor(() -> polls.findViewById(R.id.txt_error_message) != null);
		assertEquals(polls.getString(R.string.load_polls_error), text(polls, R.id.txt_error_message));
	}
}

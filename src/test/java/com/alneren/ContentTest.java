/*
 * Checks the content screens under Robolectric: the resource and FAQ lists with their links, the
 * About screens, the privacy and disclaimer texts in each language, the keeping of downloaded
 * texts, the help tab bar, the feedback form, and the error shown when content can't be loaded.
 * Screens are opened directly through open, texts that arrive in the background are awaited with
 * loaded, and links inside a text view are followed with tapLink, which stands in for a finger on
 * the link.
 */
package com.alneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.arcmenu.ArcMenu;
import com.alneren.host.AppHost;
import com.utils.AppConstants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	private static Activity open(Class<? extends Activity> screen) throws Exception {
		// Starts the screen from the application context and marks the start with the
		// is_tab_switch extra.
		return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("is_tab_switch", true));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Waits for the screen's text to be loaded into the given view, and returns it. */
	private static String loaded(final Activity screen, final int id) throws Exception {
		// The screens fill the view after a background load, so an empty text counts as not loaded
		// yet.
		AppHost.waitFor(() -> text(screen, id).length() > 0);
		return text(screen, id);
	}

	/** Taps the text where the given words begin. */
	private static void tapLink(TextView view, String words) {
		// A TextView has a Layout only after measure and layout; an exact 2000-pixel width keeps
		// lines from wrapping and the height follows the text.
		view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// The words must occur in the text; start is the character offset the touch aims at.
		int start = view.getText().toString().indexOf(words);
		Layout layout = view.getLayout();
		// x is the offset's horizontal position and y one pixel below its line's top, both shifted
		// by the padding, since the movement method maps view coordinates back to a text offset.
		float x = layout.getPrimaryHorizontal(start) + view.getTotalPaddingLeft();
		float y = layout.getLineTop(layout.getLineForOffset(start)) + 1 + view.getTotalPaddingTop();
		long now = SystemClock.uptimeMillis();
		// Only an up event is sent, the event on which a link movement method opens the link under
		// the point.
		view.getMovementMethod().onTouchEvent(view, (Spannable) view.getText(), MotionEvent.obtain(now, now,
				MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void resourcesExpandToLinksThatOpenInTheBrowser() throws Exception {
		Activity resources = open(ResourcesActivity.class);
		final ExpandableListView list = (ExpandableListView) resources.findViewById(R.id.lv_resource_list);
		// The list is filled after a background load, so the test waits for an adapter with both
		// groups.
		AppHost.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("Government", text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.txt_resource_title));
		list.expandGroup(0);
		assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("Form I-821D", text(list.getExpandableListAdapter().getChildView(0, 2, false, null, list), R.id.txt_linktitle));
		// Flat positions count groups and shown children: with group 0 expanded, 0 is the group
		// and 1 to 3 its children, so 3 is child 2, the Form I-821D link.
		list.performItemClick(null, 3, 0);
		assertEquals("http://www.uscis.gov/i-821d", shadowOf(resources).getNextStartedActivity().getDataString());
	}

	@Test
	public void faqAnswersLinkToLegalHelpAndTheWeb() throws Exception {
		Activity faq = open(FAQActivity.class);
		final ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.exp_lv_faq);
		AppHost.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
		assertEquals("Do I need a lawyer?", text(list.getExpandableListAdapter().getGroupView(1, false, null, list), R.id.txt_question));
		list.expandGroup(1);
		TextView answer = (TextView) list.getExpandableListAdapter().getChildView(1, 0, true, null, list).findViewById(R.id.txt_faq_ans);
		// Legal help is a link inside the app, so the tap starts LegalHelpActivity rather than a
		// browser.
		tapLink(answer, "Legal help");
		assertEquals(LegalHelpActivity.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
		answer = (TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.txt_faq_ans);
		// USCIS links out, giving a view intent with the web address.
		tapLink(answer, "USCIS");
		assertEquals("http://www.uscis.gov/daca", shadowOf(faq).getNextStartedActivity().getDataString());
		answer = (TextView) list.getExpandableListAdapter().getChildView(2, 0, true, null, list).findViewById(R.id.txt_faq_ans);
		assertTrue(answer.getText().toString().contains("$410 for the request"));
	}

	@Test
	public void aboutLeadsToAboutDacaPartnersAndConnectWithUs() throws Exception {
		Activity faq = open(FAQActivity.class);
		((ArcMenu) faq.findViewById(R.id.view_satellite)).mArcLayout.getChildAt(1).performClick();
		// Arc item 1 is About; AppHost.next gives the screen that click started.
		Activity about = AppHost.next(faq);
		about.findViewById(R.id.rlt_layout_about_info).performClick();
		Activity aboutDaca = AppHost.next(about);
		// The About DACA text loads in the background; the newline after the heading shows heading
		// and body come out as separate lines.
		assertTrue(loaded(aboutDaca, R.id.txt_aboutus_desc).startsWith("About DACA\nOn June 15, 2012"));

		about.findViewById(R.id.rlt_layout_partners_info).performClick();
		Activity partners = AppHost.next(about);
		ExpandableListView list = (ExpandableListView) partners.findViewById(R.id.exp_lv_partners);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals("American Immigration Council", text(list.getExpandableListAdapter().getGroupView(2, false, null, list), R.id.txt_question));
		// After the tab switch the list is looked up again, so the counts read it as it now
		// stands.
		partners.findViewById(R.id.btn_technicalpartners_tab).performClick();
		list = (ExpandableListView) partners.findViewById(R.id.exp_lv_partners);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		list.expandGroup(1);
		assertEquals(partners.getString(R.string.technical_partner_desc2),
				text(list.getExpandableListAdapter().getChildView(1, 0, true, null, list), R.id.txt_faq_ans));

		about.findViewById(R.id.rlt_layout_connect_withus_info).performClick();
		Activity connect = AppHost.next(about);
		ListView organizations = (ListView) connect.findViewById(R.id.lv_connectus_list);
		// Row 1 is built without a view to reuse; its organisation has no blog, so the blog row is
		// hidden.
		View ian = organizations.getAdapter().getView(1, null, organizations);
		assertEquals("Immigration Advocates Network (IAN)", text(ian, R.id.txt_connectus_title));
		assertEquals(View.GONE, ian.findViewById(R.id.ln_layout_connectblog).getVisibility());
		ian.findViewById(R.id.ln_layout_connecttwitter).performClick();
		assertEquals("http://twitter.com/immadvocates", shadowOf(connect).getNextStartedActivity().getDataString());
		// Row 0 reuses the IAN row as its convertView, so the visible blog row shows the adapter
		// sets that row again on a recycled view.
		View aila = organizations.getAdapter().getView(0, ian, organizations);
		assertEquals(View.VISIBLE, aila.findViewById(R.id.ln_layout_connectblog).getVisibility());
	}

	@Test
	public void privacyAndDisclaimerShowTheirTextsInTheLanguageChosen() throws Exception {
		// The negative answer makes English the language, so the first two texts are English.
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(loaded(open(PrivacyActivity.class), R.id.txt_privacy).startsWith("Privacy Policy\nPocket DACA does not"));
		assertTrue(loaded(open(DisclaimerActivity.class), R.id.txt_disclaimer).startsWith("Disclaimer\nThe information"));

		// The disclaimer is opened again to switch the language from it; arc child 4 is the
		// language item.
		Activity disclaimer = open(DisclaimerActivity.class);
		((ArcMenu) disclaimer.findViewById(R.id.view_satellite)).mArcLayout.getChildAt(4).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The restarted disclaimer loads its text anew, now in Spanish.
		assertTrue(loaded(AppHost.next(disclaimer), R.id.txt_disclaimer).startsWith("Aviso legal\nLa informaci\u00f3n"));
		// A privacy screen opened afterwards also reads Spanish, so the choice holds beyond the
		// screen that made it.
		assertTrue(loaded(open(PrivacyActivity.class), R.id.txt_privacy).startsWith("Pol\u00edtica de privacidad"));
	}

	@Test
	public void eachTextIsDownloadedOnceAndThenReadFromItsOwnFile() throws Exception {
		// The three arrays run in parallel: each screen, its text view, and the file in
		// APP_DOWNLOAD_PATH its text is kept in.
		Class<?>[] screens = { AboutDacaActivity.class, PrivacyActivity.class, DisclaimerActivity.class };
		int[] ids = { R.id.txt_aboutus_desc, R.id.txt_privacy, R.id.txt_disclaimer };
		String[] files = { "about_en.xml", "privacy_en.xml", "disclaimer_eng" };
		for (int i = 0; i < screens.length; i++) {
			loaded(open(screens[i].asSubclass(Activity.class)), ids[i]);
		}
		for (int i = 0; i < screens.length; i++) {
			// Overwrites each kept file with a small document; for i 0, readContent takes the
			// root's first child and returns Kept 0.
			Files.write(new File(AppConstants.APP_DOWNLOAD_PATH + files[i]).toPath(),
					("<text><content>Kept " + i + "</content></text>").getBytes("UTF-8"));
		}
		for (int i = 0; i < screens.length; i++) {
			// Showing Kept i shows that each screen reads its own file instead of downloading
			// again.
			assertEquals("Kept " + i, loaded(open(screens[i].asSubclass(Activity.class)), ids[i]));
		}
	}

	@Test
	public void theHelpScreenOpensWithItsTabBar() throws Exception {
		// Help is opened as a tab screen, so its bottom tab bar must be shown and must switch
		// sections.
		Activity help = open(DACAHelpActivity.class);
		assertEquals("Help", text(help, R.id.txt_help_header));
		assertEquals(View.VISIBLE, help.findViewById(R.id.bottom_tab).getVisibility());
		help.findViewById(R.id.ibtn_polls_tab).performClick();
		assertEquals(DACAPollsActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackIsMailedOnceTheFormIsValid() throws Exception {
		Activity feedback = open(FeedBackActivity.class);
		int[] ids = { R.id.et_helpfeedback_name, R.id.et_helpfeedback_email, R.id.et_helpfeedback_phone, R.id.et_helpfeedback_yourmsg };
		// Each row matches ids: name, email, phone, message. Each of the first three rows breaks
		// one rule, in the order of errors: an empty name, an email lacking the others' domain
		// ending, an empty message; the fourth is valid.
		String[][] forms = { { "", "rosa@mail.example", "", "Thanks" }, { "Rosa", "rosa@mail", "", "Thanks" },
				{ "Rosa", "rosa@mail.example", "", "" }, { "Rosa Diaz", "rosa@mail.example", "2135550100", "Great app" } };
		int[] errors = { R.string.name_empty_field_error, R.string.email_error, R.string.empty_message_field_error };
		for (int f = 0; f < forms.length; f++) {
			for (int i = 0; i < ids.length; i++) {
				((TextView) feedback.findViewById(ids[i])).setText(forms[f][i]);
			}
			feedback.findViewById(R.id.btn_helpfeedback_send).performClick();
			// A rejected form shows that rule's message in an alert and starts nothing.
			if (f < errors.length) {
				assertEquals(feedback.getString(errors[f]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
				assertEquals(null, shadowOf(feedback).getNextStartedActivity());
			}
		}
		// The valid form's start carries the mail intent under EXTRA_INTENT, whose action and
		// address are checked.
		Intent email = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// Each field of the valid form, phone included, must appear in the mail body.
		for (String field : forms[3]) {
			assertTrue(body.contains(field));
		}
	}

	@Test
	public void withTheContentHostUnknownAndNothingDownloadedTheScreensShowTheirError() throws Exception {
		AppHost.unknownHosts();
		Activity faq = open(FAQActivity.class);
		// The error view appears only once the load has failed, so the test waits for it to exist
		// before reading it.
		AppHost.waitFor(() -> faq.findViewById(R.id.txt_error_message) != null);
		assertEquals(faq.getString(R.string.load_faq_error), text(faq, R.id.txt_error_message));
		Activity about = open(AboutDacaActivity.class);
		AppHost.waitFor(() -> about.findViewById(R.id.txt_error_message) != null);
		assertEquals(about.getString(R.string.load_about_error), text(about, R.id.txt_error_message));
	}
}

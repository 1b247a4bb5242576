/*
 * Checks the news list in both languages, its paging and article taps, the Facebook and Twitter
 * share flows, the two web detail screens and the network error. open reaches Home with the given
 * language button, starts the news list with the is_tab_switch extra and waits for its first rows.
 * The negative button gives English items and the positive one gives Spanish. Every share goes
 * through share, which opens a row's share panel, taps one button and idles the main looper, so
 * posted work has run before the dialog checks.
 */
package com.alneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private Activity news;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	private void open(int languageButton) throws Exception {
		Activity home = AppHost.launchToHome(languageButton);
		news = AppHost.start(new Intent(home, DACANewsActivity.class).putExtra("is_tab_switch", true));
		list = (ListView) news.findViewById(R.id.lv_new_list);
		AppHost.waitFor(() -> list.getAdapter().getCount() > 0);
	}

	private View row(int position, int id) {
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	private String text(int position, int id) {
		return ((TextView) row(position, id)).getText().toString();
	}

	/** Opens a row's share panel and taps the given share button in it. */
	private void share(int position, int id) {
		// The share panel and its buttons live in this one row view. Both clicks must go to the
		// same instance, not to views rebuilt by row().
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(R.id.img_btn_share).performClick();
		row.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches only the direct children of the first child under the dialog's content root,
	 * matching the label exactly. A label not found clicks nothing, and every matching button is
	 * clicked.
	 */
	private void tapFeedDialog(String button) {
		ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < dialog.getChildCount(); i++) {
			if (dialog.getChildAt(i) instanceof Button && ((Button) dialog.getChildAt(i)).getText().equals(button)) {
				dialog.getChildAt(i).performClick();
			}
		}
	}

	@Test
	public void theNewsListPagesAndOpensItsArticles() throws Exception {
		open(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("USCIS extends DACA renewals", text(0, R.id.txt_news_title));
		assertEquals("Immigration Advocates Network", text(0, R.id.txt_news_author));
		assertEquals("Nov 27, 2026", text(0, R.id.txt_news_date));

		// A 4000-pixel-high layout, then idling the looper, is what the wait relies on to take the
		// count from 5 to 7.
		list.layout(0, 0, 480, 4000);
		shadowOf(Looper.getMainLooper()).idle();
		AppHost.waitFor(() -> list.getAdapter().getCount() == 7);
		assertEquals("Travel with advance parole", text(6, R.id.txt_news_title));

		// Position 1 opens the second item's link, ending in /2, as a VIEW intent rather than an
		// in-app screen.
		list.performItemClick(null, 1, 1);
		Intent article = shadowOf(news).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, article.getAction());
		assertEquals("http://news.example/en/2", article.getDataString());
	}

	@Test
	public void inSpanishTheSpanishNewsAreShown() throws Exception {
		open(DialogInterface.BUTTON_POSITIVE);
		assertEquals("USCIS ampl\u00eda las renovaciones de DACA", text(0, R.id.txt_news_title));
	}

	@Test
	public void aStoryIsSharedOnFacebookAfterLoggingIn() throws Exception {
		open(DialogInterface.BUTTON_NEGATIVE);
		share(0, R.id.ibtn_fb_share);
		Intent login = shadowOf(news).getNextStartedActivity();
		// The login screen's result is fed back as RESULT_OK with no data, after which the feed
		// dialog must be showing.
		shadowOf(news).receiveResult(login, Activity.RESULT_OK, null);
		Dialog feed = ShadowDialog.getLatestDialog();
		assertTrue(feed.isShowing());
		tapFeedDialog("Share");
		assertEquals(news.getString(R.string.fb_share_success), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// The second share handles no login intent, and cancelling the feed dialog gives the
		// failed message.
		share(1, R.id.ibtn_fb_share);
		tapFeedDialog("Cancel");
		assertEquals(news.getString(R.string.fb_share_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void aStoryIsTweetedThroughTwittersPage() throws Exception {
		open(DialogInterface.BUTTON_NEGATIVE);
		share(0, R.id.ibtn_twitter_share);
		Dialog tweet = ShadowDialog.getLatestDialog();
		// The message is "From Pocket DACA: " plus the title, a CRLF, then the link. The tweet
		// page must carry the same text as its decoded text query parameter.
		String message = "From Pocket DACA: USCIS extends DACA renewals\r\nhttp://news.example/en/1";
		assertEquals(message, ((TextView) tweet.findViewById(R.id.txt_content_to_share)).getText().toString());
		tweet.findViewById(R.id.ibtn_share).performClick();
		Uri page = shadowOf(news).getNextStartedActivity().getData();
		assertEquals("twitter.com", page.getHost());
		assertEquals("/intent/tweet", page.getPath());
		assertEquals(message, page.getQueryParameter("text"));
	}

	@Test
	public void theDetailPagesLoadTheirLink() throws Exception {
		// Both screens are given the same source_link extra and must load exactly that URL.
		for (Class<? extends Activity> screen : new Class[] { NewsDetailActivity.class, ConnetUsDetailActivity.class }) {
			Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen)
					.putExtra("source_link", "http://news.example/en/3"));
			WebView page = (WebView) detail.findViewById(R.id.wv_news_detail);
			assertEquals("http://news.example/en/3", shadowOf(page).getLastLoadedUrl());
		}
	}

	@Test
	public void withTheNewsHostUnknownTheNetworkErrorIsShown() throws Exception {
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		// Called after Home is reached, so only the later news start runs under unknown hosts.
		AppHost.unknownHosts();
		news = AppHost.start(new Intent(home, DACANewsActivity.class).putExtra("is_tab_switch", true));
		AppHost.waitFor(() -> news.findViewById(R.id.txt_error_message) != null);
		assertEquals(news.getString(R.string.network_error), ((TextView) news.findViewById(R.id.txt_error_message)).getText());
	}
}

package com.alneren.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Tweets a message: hands it to Twitter's tweet page, where the user signs in
 * and sends it.
 */
public class GetTwitter {

	private Activity activity;
	private String tweetMessage;

	public GetTwitter(Activity activity) {
		this.activity = activity;
	}

	public void setTweetMessage(String tweetMessage) {
		this.tweetMessage = tweetMessage;
	}

	public void loginTwitter() {
		Uri tweetUri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
				.appendQueryParameter("text", tweetMessage).build();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, tweetUri));
	}
}

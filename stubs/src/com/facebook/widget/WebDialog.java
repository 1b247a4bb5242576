/* Stand-in for the Facebook SDK 3.x (a sign-in and sharing service, not rebuilt): plain, only the members Pocket DACA calls. */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * The feed dialog: the story, with Share (posts it: a post_id comes back) and
 * Cancel (nothing posted).
 */
public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		public void onComplete(Bundle values, FacebookException error);
	}

	private static int lastPostId = 0;

	WebDialog(Context context, Bundle params, final OnCompleteListener listener) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView story = new TextView(context);
		story.setText(params.getString("name") + "\n" + params.getString("caption") + "\n" + params.getString("link"));
		layout.addView(story);
		addButton(layout, "Share", listener, true);
		addButton(layout, "Cancel", listener, false);
		setContentView(layout);
	}

	/** A button that closes the dialog and completes it, posting the story or not. */
	private void addButton(LinearLayout layout, String text, final OnCompleteListener listener, final boolean posts) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Bundle values = new Bundle();
				if (posts) {
					values.putString("post_id", String.valueOf(++lastPostId));
				}
				listener.onComplete(values, null);
			}
		});
		layout.addView(button);
	}

	public static class FeedDialogBuilder {
		private Context context;
		private Bundle params;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}
}

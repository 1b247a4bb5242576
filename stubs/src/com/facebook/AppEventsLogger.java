/* Stand-in for the Facebook SDK 3.x (a sign-in and sharing service, not rebuilt): plain, only the members Pocket DACA calls. */
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	/** App analytics: nothing is sent. */
	public static void activateApp(Context context, String applicationId) {
	}
}

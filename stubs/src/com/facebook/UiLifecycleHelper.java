/* Stand-in for the Facebook SDK 3.x (a sign-in and sharing service, not rebuilt): plain, only the members Pocket DACA calls. */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	/** Makes an active session, not yet opened, when there is none. */
	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.setActiveSession(new Session());
		}
	}
}

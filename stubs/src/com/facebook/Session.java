/* Stand-in for the Facebook SDK 3.x (a sign-in and sharing service, not rebuilt): plain, only the members Pocket DACA calls. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Opening a session starts the login for a result, as the SDK does; the login
 * answers RESULT_OK when the user signed in.
 */
public class Session {

	public interface StatusCallback {
		public void call(Session session, SessionState state, Exception exception);
	}

	public static final int LOGIN_REQUEST_CODE = 0xface;
	private static Session activeSession;
	private SessionState state = SessionState.CREATED;
	private StatusCallback callback;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		session.callback = callback;
		activeSession = session;
		activity.startActivityForResult(new Intent("com.facebook.LOGIN"), LOGIN_REQUEST_CODE);
		return session;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE) {
			return false;
		}
		state = resultCode == Activity.RESULT_OK ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED;
		if (callback != null) {
			callback.call(this, state, null);
		}
		return true;
	}

	public boolean isOpened() {
		return state.isOpened();
	}
}

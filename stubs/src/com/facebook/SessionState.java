/* Stand-in for the Facebook SDK 3.x (a sign-in and sharing service, not rebuilt): plain, only the members Pocket DACA calls. */
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED_LOGIN_FAILED;

	public boolean isOpened() {
		return this == OPENED;
	}
}

/* Stand-in for the Facebook SDK 3.x (a sign-in and sharing service, not rebuilt): plain, only the members Pocket DACA calls. */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}

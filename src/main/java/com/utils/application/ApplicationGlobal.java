/*
 * Lazily creates one shared ApplicationGlobal on the first getInstance call and returns that same
 * object on every later call.
 */
package com.utils.application;

/**
 * Singleton class.
 * 
 */
public class ApplicationGlobal {
	private static ApplicationGlobal instance = null;

	protected ApplicationGlobal() {
	}

	public static ApplicationGlobal getInstance() {
		if (instance == null) {
			instance = new ApplicationGlobal();
		}
		return instance;
	}


}

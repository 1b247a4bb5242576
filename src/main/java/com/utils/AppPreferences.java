/*
 * Reads and writes string and boolean values in a single private preferences file of the
 * application.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper of the app's SharedPreferences.
 * 
 */
public class AppPreferences {

	private static final String PREFERENCES_NAME = "pocket_daca_preferences";
	private SharedPreferences preferences;

	private AppPreferences(Context context) {
		// The application context is used so the wrapper holds no activity, and every instance
		// from getAppPreferences opens the same file.
		preferences = context.getApplicationContext().getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static AppPreferences getAppPreferences(Context context) {
		return new AppPreferences(context);
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		// commit writes synchronously, so the value is stored by the time the call returns.
		preferences.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}

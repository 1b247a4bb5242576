/*
 * Writes the app's log lines under one tag, with debug output only in debug builds.
 */
package com.utils;

import android.util.Log;

import com.alneren.BuildConfig;

/**
 * Logs of the app, under one tag.
 * 
 */
public class Logger {

	private static final String TAG = "PocketDACA";

	public static void debug(String message) {
		if (BuildConfig.DEBUG) {
			// String.valueOf turns a null message into the text null.
			Log.d(TAG, String.valueOf(message));
		}
	}

	public static void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}
}

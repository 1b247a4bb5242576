package com.utils;

import android.app.Activity;
import android.os.Environment;

import java.util.Stack;

/**
 * Constants shared by the screens of the app.
 * 
 */
public interface AppConstants {

	/** The screens opened on top of the current tab, in order. */
	Stack<Activity> activityStack = new Stack<Activity>();

	/** The folder on external storage the content files are downloaded to. */
	String APP_DOWNLOAD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/PocketDACA/";
}

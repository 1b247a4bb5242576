/*
 * Shows the app's dialogs: a plain message with an OK button, and a language choice that stores
 * the picked language, switches the locale and reopens the given screen in it. AlertMessage is
 * created once, on first request, and reused; each language listener carries the activity, target
 * screen, extras and language code it needs.
 */
package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alneren.R;

/**
 * Singleton class.
 * 
 */
public class AlertMessage implements AppConstants {
	private static AlertMessage instance = null;

	protected AlertMessage() {
	}

	/**
	 * Created on the first call and returned again on every later call.
	 */
	public static AlertMessage getInstance() {
		if (instance == null) {
			instance = new AlertMessage();
		}
		return instance;
	}

	public void showAlert(Context context, String title, String message,
			boolean isCancellable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// When false, the back key cannot close the dialog, and only the OK button dismisses it.
		builder.setCancelable(isCancellable);
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Asks the language, English or Spanish, and opens the screen again in it.
	 */
	public void showAlertForLanguageChange(final Activity activity,
			final Class<? extends Activity> activityClass, final Bundle extras) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getResources().getString(
				R.string.language_selection_message));
		// English sits on the negative button and Spanish on the positive one, passing the codes
		// "en" and "es".
		builder.setNegativeButton(
				activity.getResources().getString(R.string.english),
				new LanguageClickListener(activity, activityClass, extras, "en"));
		builder.setPositiveButton(
				activity.getResources().getString(R.string.spanish),
				new LanguageClickListener(activity, activityClass, extras, "es"));
		builder.create().show();
	}

	private class LanguageClickListener implements DialogInterface.OnClickListener {
		private Activity activity;
		private Class<? extends Activity> activityClass;
		private Bundle extras;
		private String language;

		LanguageClickListener(Activity activity,
				Class<? extends Activity> activityClass, Bundle extras,
				String language) {
			this.activity = activity;
			this.activityClass = activityClass;
			this.extras = extras;
			this.language = language;
		}

		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
			// The choice is saved under current_language before the locale switch, so the stored
			// and the active language agree.
			AppPreferences.getAppPreferences(activity).putString(
					"current_language", language);
			// The locale changes before the screen restarts, so the new instance loads its strings
			// in the chosen language.
			Utils.switchLanguage(activity, language);
			// The activity is removed from the shared activityStack before it finishes, so the
			// stack holds no finished screen; the new screen receives the same extras.
			activityStack.remove(activity);
			UiUtils.getInstance().goToActivity(activity, activityClass, extras);
			activity.finish();
		}
	}
}

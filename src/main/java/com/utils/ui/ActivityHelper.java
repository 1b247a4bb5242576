package com.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * What every screen of the app can do; the base activities hand it to
 * {@link ActivityHelperImpl}.
 * 
 */
public interface ActivityHelper {

	public void hideKeyboard(View view);

	public Typeface createTypeFace(String fontName);

	public Drawable createRepeatableDrawable(int imageId);

	public boolean isNetworkAvailable(Activity activity);

	/**
	 * Opens the other screen in place of the current one.
	 */
	public void switchToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras);

	/**
	 * Opens the other screen over the current one.
	 */
	public void goToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras);

	public void showAlert(Context context, String title, String message,
			boolean isCancellable);

	/**
	 * The state of the external storage, Environment.MEDIA_MOUNTED when it can
	 * be written.
	 */
	public String writeToSdCard();

	public boolean createDirIfNotExists(String path);

	public boolean createFileIfNotExists(String path);

	public boolean checkFileOrDirIfExists(String path);

	public DisplayMetrics getDisplayMetrisc(Activity acitivity);

	public int dpToPixle(float dp, Activity acitvity);

	public String dateWithClientTimezone(Date date, SimpleDateFormat dateFormat);

	public String getDeviceLanguage(Activity activity);
}

package com.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.utils.AppConstants;
import com.utils.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Base activity implementing {@link ActivityHelper} by delegating to
 * {@link ActivityHelperImpl}.
 */
public class AbstractActivity extends Activity implements ActivityHelper,
		AppConstants {

	private ActivityHelper ah = new ActivityHelperImpl(this);
	private Activity activity = this;
	protected Typeface tfSanchezregular;
	public AppPreferences appPreferences;

	/**
	 * {@link ActivityHelper#hideKeyboard(View)} implements interface
	 * ActivityHelper {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#hideKeyboard(View)} which actually implemented.
	 */
	public void hideKeyboard(View view) {

		ah.hideKeyboard(view);
	}

	/**
	 * {@link ActivityHelper#createTypeFace(String)} implements interface
	 * {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#createTypeFace(String)} which actually
	 * implemented.
	 */
	public Typeface createTypeFace(String fontName) {
		return ah.createTypeFace(fontName);
	}

	/**
	 * {@link ActivityHelper#createRepeatableDrawable(int)} implements interface
	 * {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#createRepeatableDrawable(int)} which actually
	 * implemented.
	 */
	public Drawable createRepeatableDrawable(int imageId) {
		return ah.createRepeatableDrawable(imageId);
	}

	/**
	 * {@link ActivityHelper#isNetworkAvailable(Activity)} implements interface
	 * {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#isNetworkAvailable(Activity)} which actually
	 * implemented.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		return ah.isNetworkAvailable(activity);

	}
	

	/**
	 * This method is used to switch one activity's screen with another activity
	 * screen
	 * 
	 * @param current
	 *            : current class object
	 * @param otherActivityClass
	 *            : class to be switched
	 */
	public void switchToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		ah.switchToActivity(current, otherActivityClass, extras);
	}

	public void goToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		ah.goToActivity(current, otherActivityClass, extras);
	}

	public void initUI() {
		tfSanchezregular = createTypeFace("Sanchezregular.otf");

	}

	public void showAlert(Context context, String title, String message,
			boolean isCancellable) {
		ah.showAlert(context, title, message, isCancellable);

	}

	public String writeToSdCard() {
		return ah.writeToSdCard();
	}

	public boolean createDirIfNotExists(String path) {
		return ah.createDirIfNotExists(path);
	}

	public boolean createFileIfNotExists(String path) {
		return ah.createFileIfNotExists(path);
	}

	public boolean checkFileOrDirIfExists(String path) {
		return ah.checkFileOrDirIfExists(path);
	}

	public DisplayMetrics getDisplayMetrisc(Activity acitivity) {

		return ah.getDisplayMetrisc(acitivity);
	}

	public int dpToPixle(float dp, Activity acitvity) {

		return ah.dpToPixle(dp, acitvity);
	}

	public String dateWithClientTimezone(Date date, SimpleDateFormat dateFormat) {
		return ah.dateWithClientTimezone(date, dateFormat);
	}

	public String getDeviceLanguage(Activity activity) {
		return ah.getDeviceLanguage(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPreferences = AppPreferences.getAppPreferences(activity
				.getApplication());
	}
}

/*
 * Carries out the helper calls for the activity given at construction, handing some to the shared
 * UiUtils, NetworkUtils, AlertMessage and DeviceUtils instances and doing keyboard, tiled image,
 * storage, file, display and date work directly. The stored activity serves only the keyboard,
 * typeface and drawable calls; the other methods use the activity passed to them.
 */
package com.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.utils.AlertMessage;
import com.utils.DeviceUtils;
import com.utils.NetworkUtils;
import com.utils.UiUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Does what {@link ActivityHelper} says for the activity it is made for.
 * 
 */
public class ActivityHelperImpl implements ActivityHelper {

	private Activity activity;

	/**
	 * Package-private, so only code in com.utils.ui can create one.
	 */
	ActivityHelperImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 leaves HIDE_IMPLICIT_ONLY unset, so the keyboard is hidden even if it was shown
		// explicitly.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public Typeface createTypeFace(String fontName) {
		return UiUtils.getInstance().createTypeFace(activity, fontName);
	}

	@Override
	public Drawable createRepeatableDrawable(int imageId) {
		BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
				BitmapFactory.decodeResource(activity.getResources(), imageId));
		// REPEAT on both axes tiles the bitmap over the drawable's bounds instead of stretching
		// it.
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return drawable;
	}

	@Override
	public boolean isNetworkAvailable(Activity activity) {
		return NetworkUtils.getInstance().isNetworkAvailable(activity);
	}

	@Override
	public void switchToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		// The new activity starts first, then the current one finishes, so Back does not return to
		// it.
		goToActivity(current, otherActivityClass, extras);
		current.finish();
	}

	@Override
	public void goToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		UiUtils.getInstance().goToActivity(current, otherActivityClass, extras);
	}

	@Override
	public void showAlert(Context context, String title, String message,
			boolean isCancellable) {
		AlertMessage.getInstance().showAlert(context, title, message,
				isCancellable);
	}

	@Override
	public String writeToSdCard() {
		String state = Environment.getExternalStorageState();
		// Both branches give the state itself, so callers compare the result with MEDIA_MOUNTED;
		// nothing is written.
		return Environment.MEDIA_MOUNTED.equals(state) ? Environment.MEDIA_MOUNTED
				: state;
	}

	@Override
	public boolean createDirIfNotExists(String path) {
		File dir = new File(path);
		// mkdirs runs only when the path is missing and also makes missing parents; an existing
		// plain file at the path also gives true.
		return dir.exists() || dir.mkdirs();
	}

	@Override
	public boolean createFileIfNotExists(String path) {
		File file = new File(path);
		try {
			// An existing file or directory counts as success; an IOException, such as from a
			// missing parent directory, gives false.
			return file.exists() || file.createNewFile();
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public boolean checkFileOrDirIfExists(String path) {
		return new File(path).exists();
	}

	@Override
	public DisplayMetrics getDisplayMetrisc(Activity acitivity) {
		DisplayMetrics metrics = new DisplayMetrics();
		acitivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	@Override
	public int dpToPixle(float dp, Activity acitvity) {
		// applyDimension multiplies dp by the density, e.g. 10.4 dp at density 2.0 is 20.8 px,
		// rounded to 21.
		return Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrisc(acitvity)));
	}

	@Override
	public String dateWithClientTimezone(Date date, SimpleDateFormat dateFormat) {
		// This changes the caller's formatter, which keeps the device zone afterwards.
		dateFormat.setTimeZone(TimeZone.getDefault());
		return dateFormat.format(date);
	}

	@Override
	public String getDeviceLanguage(Activity activity) {
		return DeviceUtils.getInstance().getDeviceLanguage(activity);
	}
}

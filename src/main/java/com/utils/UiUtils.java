package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import com.alneren.arcmenu.ArcMenu;

import java.util.Stack;

/**
 * Singleton class.
 * 
 */
public class UiUtils {
	private static UiUtils instance = null;

	protected UiUtils() {
	}

	public static UiUtils getInstance() {
		if (instance == null) {
			instance = new UiUtils();
		}
		return instance;
	}

	/**
	 * The font of the app's assets, or the default one when it can't be read.
	 */
	public Typeface createTypeFace(Context context, String fontName) {
		try {
			return Typeface.createFromAsset(context.getAssets(), fontName);
		} catch (RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}

	/**
	 * Opens the other screen over the current one.
	 */
	public void goToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		Intent intent = new Intent(current, otherActivityClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		current.startActivity(intent);
	}

	/**
	 * Closes the screens of the stack.
	 */
	public void clearActivityStack(Stack<Activity> activityStack) {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	public void hideArcMenu(ArcMenu arcMenu) {
		if (arcMenu != null) {
			arcMenu.itemDidDisappear();
		}
	}
}

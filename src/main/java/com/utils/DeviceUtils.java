package com.utils;

import android.app.Activity;

/**
 * Singleton class.
 * 
 */
public class DeviceUtils {
	private static DeviceUtils instance = null;

	protected DeviceUtils() {
	}

	public static DeviceUtils getInstance() {
		if (instance == null) {
			instance = new DeviceUtils();
		}
		return instance;
	}

	/**
	 * The language of the device: "es" for Spanish, "en" for any other.
	 */
	public String getDeviceLanguage(Activity activity) {
		String language = activity.getResources().getConfiguration().locale
				.getLanguage();
		return language.equals("es") ? "es" : "en";
	}
}

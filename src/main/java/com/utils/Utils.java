package com.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for language, dates and encoding.
 * 
 */
public class Utils {

	/** The format of the dates in the feeds, e.g. 2014-05-01. */
	private static final String FEED_DATE_FORMAT = "yyyy-MM-dd";
	/** The format of the daily times of the events, e.g. 18:30:00. */
	private static final String FEED_TIME_FORMAT = "HH:mm:ss";

	/**
	 * Switches the app's locale to the given language.
	 */
	public static void switchLanguage(Activity activity, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		updateLocale(activity.getResources(), locale);
		updateLocale(activity.getApplicationContext().getResources(), locale);
	}

	private static void updateLocale(Resources resources, Locale locale) {
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * Date of an event's start or end, or now when it can't be read.
	 */
	public static Date getFormattedDateForObj(String date) {
		try {
			return new SimpleDateFormat(FEED_DATE_FORMAT, Locale.US).parse(date);
		} catch (Exception e) {
			return new Date();
		}
	}

	public static String getFormattedDateForCal(String date) {
		return reformat(date, FEED_DATE_FORMAT, "MMM dd, yyyy");
	}

	public static String getFormattedTime(String time) {
		return reformat(time, FEED_TIME_FORMAT, "h:mm a");
	}

	public static String getFormattedDateonly(String date) {
		return reformat(date, FEED_DATE_FORMAT, "MMM dd, yyyy");
	}

	private static String reformat(String value, String from, String to) {
		if (value == null) {
			return "";
		}
		try {
			Date date = new SimpleDateFormat(from, Locale.US).parse(value.trim());
			return new SimpleDateFormat(to, Locale.getDefault()).format(date);
		} catch (ParseException e) {
			return value;
		}
	}

	public static String concatUserNameNPasswordForEncode(String userName,
			String password) {
		return userName + ":" + password;
	}

	/**
	 * Base64 without line breaks, for the Basic authorization header.
	 */
	public static String encode(String value) {
		return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
	}
}

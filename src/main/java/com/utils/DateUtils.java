package com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Singleton class.
 * 
 */
public class DateUtils {
	private static DateUtils instance = null;

	protected DateUtils() {
	}

	public static DateUtils getInstance() {
		if (instance == null) {
			instance = new DateUtils();
		}
		return instance;
	}

	/**
	 * Reads the date in the given format, or null when it can't be read.
	 */
	public Date dateFromString(String date, SimpleDateFormat dateFormat) {
		try {
			return dateFormat.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}

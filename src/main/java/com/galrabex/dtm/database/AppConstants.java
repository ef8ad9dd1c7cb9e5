/*
 * Maps Calendar day-of-week numbers to English weekday names.
 */
package com.galrabex.dtm.database;

public class AppConstants {

	private static final String[] WEEK_NAMES = { "Sunday", "Monday", "Tuesday",
			"Wednesday", "Thursday", "Friday", "Saturday" };

	/**
	 * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
	 */
	public static String getWeekName(int dayOfWeek) {
		// For example, 1 gives Sunday and 7 gives Saturday; 0 or 8 throws
		// ArrayIndexOutOfBoundsException.
		return WEEK_NAMES[dayOfWeek - 1];
	}
}

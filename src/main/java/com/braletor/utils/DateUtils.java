/*
 * Returns a yyyyMMdd string for January 1 of the year that lies age years before the current year;
 * an age of zero or less gives the epoch instant instead.
 */
package com.braletor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

	public static String getBirthday(int age) {
		final String BIRTHDAY_PATTERN = "yyyyMMdd";
		Calendar cal = Calendar.getInstance();
		if (age > 0) {
			int year = cal.get(Calendar.YEAR);
			cal.set(year - age, 0, 1);
		}else {
			cal.setTimeInMillis(0);
		}
		SimpleDateFormat sdf = new SimpleDateFormat(BIRTHDAY_PATTERN);
		return sdf.format(cal.getTime());
	}
}

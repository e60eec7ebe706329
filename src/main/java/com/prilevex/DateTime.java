package com.prilevex;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTime {
	private final Calendar calendar = Calendar.getInstance();

	public DateTime(long millis) {
		calendar.setTimeInMillis(millis);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	// 1 to 12
	public int getMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public TimeSpan subtract(DateTime other) {
		return new TimeSpan(calendar.getTimeInMillis() - other.calendar.getTimeInMillis());
	}

	@Override
	public String toString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
	}
}

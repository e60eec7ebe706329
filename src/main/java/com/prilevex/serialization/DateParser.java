/*
 * Picks a pattern from a date string's shape and parses the string into a DateTime in
 * milliseconds.
 */
package com.prilevex.serialization;

import com.prilevex.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateParser
{
	private final String pattern;

	private DateParser(String pattern)
	{
		this.pattern = pattern;
	}

	// "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss" or "yyyy-MM-dd HH:mm:ss"
	public static DateParser getParserForDate(String date)
	{
		// Ten characters or fewer means date only; for longer text the eleventh character decides:
		// 'T' picks the ISO form, anything else the form with a space.
		if (date.length() <= 10)
		{
			return new DateParser("yyyy-MM-dd");
		}
		return new DateParser(date.charAt(10) == 'T' ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss");
	}

	public DateTime deserialize(String date) throws ParseException
	{
		// A new format is made for each call, and it reads the text in the device's default time
		// zone.
		return new DateTime(new SimpleDateFormat(pattern, Locale.US).parse(date).getTime());
	}
}

/*
 * Converts an enum constant's name or ordinal to the constant. A wrong name throws
 * IllegalArgumentException; an ordinal out of range throws ArrayIndexOutOfBoundsException.
 */
package com.prilevex.tools;

public class DataConvert {
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object stringToEnum(Class<?> type, String name) {
		return Enum.valueOf((Class) type, name);
	}

	public static Object intToEnum(Class<?> type, int ordinal) {
		return type.getEnumConstants()[ordinal];
	}
}

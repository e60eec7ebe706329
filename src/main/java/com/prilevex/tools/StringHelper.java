/*
 * True for null or "", while text of only spaces counts as not empty.
 */
package com.prilevex.tools;

public class StringHelper {
	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}
}

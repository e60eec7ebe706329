/*
 * Reads the display's width and height in pixels; each get returns a new snapshot that does not
 * follow a later rotation.
 */
package com.prilevex.tools;

import android.util.DisplayMetrics;

import com.prilevex.AppContext;

public class ScreenInfo {
	public int widthPixel;
	public int heightPixel;

	public static ScreenInfo get() {
		DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
		ScreenInfo info = new ScreenInfo();
		info.widthPixel = metrics.widthPixels;
		info.heightPixel = metrics.heightPixels;
		return info;
	}
}

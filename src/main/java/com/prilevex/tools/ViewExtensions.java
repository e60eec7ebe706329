package com.prilevex.tools;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class ViewExtensions {
	// Inflates the layout as the view's content.
	public static void loadLayout(ViewGroup view, int layoutId) {
		LayoutInflater.from(view.getContext()).inflate(layoutId, view, true);
	}
}

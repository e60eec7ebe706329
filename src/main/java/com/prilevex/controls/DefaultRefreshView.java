package com.prilevex.controls;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** The indicator a ListBox shows above its cells while it is pulled down or refreshing. */
public class DefaultRefreshView extends TextView {
	public static final int PULL = 0, RELEASE = 1, REFRESHING = 2;
	private static final String[] texts = { "下拉刷新", "松开刷新", "正在刷新…" };

	public DefaultRefreshView(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		setTextColor(0xff666666);
		setState(PULL);
	}

	public void setState(int state) {
		setText(texts[state]);
	}
}

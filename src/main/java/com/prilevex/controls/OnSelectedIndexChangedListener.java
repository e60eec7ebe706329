package com.prilevex.controls;

/** Told when a control's selected index changes. */
public interface OnSelectedIndexChangedListener {
	void onSelectedIndexChanged(int selectedIndex);
}

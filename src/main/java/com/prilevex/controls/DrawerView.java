package com.prilevex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the content as its first child and the left drawer as its second. The drawer stays hidden
 * until expandLeftDrawer(); a tap on the dimmed content beside it hides it again.
 */
public class DrawerView extends FrameLayout {
	private View leftDrawer;
	private View mask;

	public DrawerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftDrawer = getChildAt(1);
		leftDrawer.setVisibility(GONE);
		mask = new View(getContext());
		mask.setBackgroundColor(0x80000000);
		mask.setVisibility(GONE);
		mask.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mask.setVisibility(GONE);
				leftDrawer.setVisibility(GONE);
			}
		});
		addView(mask, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void expandLeftDrawer() {
		mask.setVisibility(VISIBLE);
		leftDrawer.setVisibility(VISIBLE);
	}
}

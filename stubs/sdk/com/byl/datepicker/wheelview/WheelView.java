// Stand-in for the wheel picker library: a column of the adapter's items around the current one; a tap or a drag changes it.
package com.byl.datepicker.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.byl.datepicker.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	private boolean scrolling;
	private float lastY;
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		setCurrentItem(currentItem);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		showItems();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		showItems();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count > 0) {
			// A non-cyclic index outside the items is clamped to the nearest end here, and an
			// index set with no adapter is kept as given; the library's wheel instead ignores an
			// out-of-range index, or any index when there is no adapter, and leaves the current
			// item unchanged.
			index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		showItems();
	}

	/** One row per visible item, the current item in the middle and in bold black. */
	private void showItems() {
		removeAllViews();
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			}
			TextView row = new TextView(getContext());
			row.setGravity(Gravity.CENTER);
			row.setPadding(0, 12, 0, 12);
			row.setText(index >= 0 && index < count ? adapter.getItemText(index) : "");
			row.setTextColor(i == 0 ? Color.BLACK : Color.GRAY);
			row.setTextSize(i == 0 ? 18 : 14);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rows = getChildCount();
		if (rows == 0 || getHeight() == 0) {
			return super.onTouchEvent(event);
		}
		float rowHeight = (float) getHeight() / rows;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// a drag up by one row moves to the next item
			int steps = (int) ((lastY - event.getY()) / rowHeight);
			if (steps != 0) {
				startScrolling();
				setCurrentItem(currentItem + steps);
				lastY -= steps * rowHeight;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!scrolling) {
				// a tap on a row makes that row's item the current one
				int row = (int) (event.getY() / rowHeight) - rows / 2;
				if (row != 0) {
					startScrolling();
					setCurrentItem(currentItem + row);
				}
				performClick();
			}
			finishScrolling();
			break;
		case MotionEvent.ACTION_CANCEL:
			finishScrolling();
			break;
		}
		return true;
	}
}

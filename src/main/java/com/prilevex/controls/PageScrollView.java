package com.prilevex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows its children side by side, each as large as the view, one page at a time. A drag over a
 * third of the width or a fling turns the page; going back is allowed after setCanScrollBack(true).
 */
public class PageScrollView extends ViewGroup {
	private final Scroller scroller;
	private final int touchSlop;
	private final float flingVelocity;
	private VelocityTracker velocityTracker;
	private OnSelectedIndexChangedListener onSelectedIndexChangedListener;
	private boolean canScrollBack;
	private boolean dragging;
	private int selectedIndex;
	private float downX, lastX;

	public PageScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		flingVelocity = 400 * context.getResources().getDisplayMetrics().density;
	}

	public void setCanScrollBack(boolean canScrollBack) {
		this.canScrollBack = canScrollBack;
	}

	public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener listener) {
		onSelectedIndexChangedListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (changed) {
			scroller.abortAnimation();
			scrollTo(selectedIndex * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		track(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		track(ev);
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int min = canScrollBack ? 0 : selectedIndex * getWidth();
				int max = Math.max(0, (getChildCount() - 1) * getWidth());
				scrollTo(Math.max(min, Math.min(max, getScrollX() + (int) (lastX - x))), 0);
				lastX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			float dx = x - downX;
			int index = selectedIndex;
			if (dx < -getWidth() / 3 || (dx < -touchSlop && velocity < -flingVelocity)) {
				index++;
			} else if (canScrollBack && (dx > getWidth() / 3 || (dx > touchSlop && velocity > flingVelocity))) {
				index--;
			}
			showPage(Math.max(0, Math.min(getChildCount() - 1, index)));
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			showPage(selectedIndex);
			endDrag();
			break;
		}
		return true;
	}

	private void track(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void endDrag() {
		dragging = false;
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private void showPage(int index) {
		scroller.startScroll(getScrollX(), 0, index * getWidth() - getScrollX(), 0, 300);
		invalidate();
		if (index != selectedIndex) {
			selectedIndex = index;
			if (onSelectedIndexChangedListener != null) {
				onSelectedIndexChangedListener.onSelectedIndexChanged(index);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}
}

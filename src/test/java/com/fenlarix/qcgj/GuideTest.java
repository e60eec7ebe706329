/*
 * Tests for the first-run guide swipe through its four pages and check that the dot row marks the
 * current page. The entry button shows only on the last page, opens home in a cleared task, and
 * back closes the guide. The helpers are package-private and static, so they can serve other tests
 * in the package.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.YinDaoYeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GuideTest extends AppTestBase {

	/**
	 * Sends a synthetic left drag at mid height, from 90% to 10% of the width: DOWN, two MOVEs 50
	 * ms apart, then UP. All events share the downTime t.
	 */
	static void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		float from = view.getWidth() * 0.9f, to = view.getWidth() * 0.1f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
	}

	/** The index of the white (selected) dot. */
	static int selectedDot(ViewGroup dots) {
		int selected = -1;
		for (int i = 0; i < dots.getChildCount(); i++)
			if (((GradientDrawable) dots.getChildAt(i).getBackground()).getColor().getDefaultColor() == 0xFFFFFFFF)
				selected = selected == -1 ? i : -2;
		return selected;
	}

	@Test
	public void fourPagesWithDotsAndEntryOnLastPageOpensHome() {
		Activity guide = Robolectric.buildActivity(YinDaoYeActivity.class).setup().get();
		ViewGroup pages = guide.findViewById(R.id.lunbotuPageScrollView);
		ViewGroup dots = guide.findViewById(R.id.dibuLinearLayout);
		View entry = guide.findViewById(R.id.huanyingClickLinearLayout);
		assertEquals(4, pages.getChildCount());
		assertEquals(4, dots.getChildCount());
		assertEquals(0, selectedDot(dots));
		// On each of the first three pages the entry stays hidden. After the third swipe the dot
		// index is 3 and the last page's 立即体验 text is present.
		for (int page = 1; page < 4; page++) {
			assertEquals(View.GONE, entry.getVisibility());
			swipeLeft(pages);
			assertEquals(page, selectedDot(dots));
		}
		assertTrue(texts(guide), texts(guide).contains("立即体验"));
		entry.performClick();
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		// CLEAR_TASK on the started intent means the guide is not left below home.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		follow(ShouyeActivity.class);
	}

	@Test
	public void backClosesGuide() {
		Activity guide = Robolectric.buildActivity(YinDaoYeActivity.class).setup().get();
		guide.onBackPressed();
		assertTrue(guide.isFinishing());
	}
}

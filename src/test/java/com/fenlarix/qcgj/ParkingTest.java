/*
 * Checks the parking lots listed around a location that locate sets through the host geocoder
 * shadow. openList builds the list screen and waits for an exact row count. It hands the activity
 * back through a one-slot array because its return value is the box. ids reads each row's CCID in
 * list order. Tests cover widening the radius with the spinner, a pull after moving, the toasts
 * for no location fix and for no lot, and the lot detail.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.tingchechang.CheWeiXiangQingActivity;
import com.fenlarix.qcgj.activity.tingchechang.TingCheChangActivity;
import com.fenlarix.qcgj.cellviewmodel.TingCheChangCellViewModel;
import com.prilevex.controls.ListBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Parking lots near the host's location: the seeded lots lie 100 m to 2.8 km from 116.40, 39.90. */
@Config(shadows = AppTestBase.HostGeocoder.class)
public class ParkingTest extends AppTestBase {

	private static List<String> ids(ListBox box) {
		List<String> ids = new ArrayList<>();
		// The ids come back in list order, so comparing the lists checks the nearest-first order
		// too.
		for (int i = 0; i < box.getCount(); i++) ids.add(((TingCheChangCellViewModel) box.getItemAtPosition(i)).CCID);
		return ids;
	}

	private static ListBox openList(TingCheChangActivity[] screen, int count) {
		screen[0] = Robolectric.buildActivity(TingCheChangActivity.class).setup().get();
		ListBox box = screen[0].findViewById(R.id.listbox);
		// The wait needs an exact count, so a list that is still growing can't pass early. The
		// count must match what the current location and radius give, or the wait doesn't succeed.
		waitUntil(() -> box.getCount() == count);
		return box;
	}

	@Test
	public void listsLotsNearestFirstByRadiusAndPullRequeries() {
		// This point is roughly 14 m from 116.40, 39.90 (0.0001° of latitude is about 11 m, and of
		// longitude about 8.5 m), so the starting range holds the two nearest lots.
		locate(116.4001, 39.9001, "北京市", "北京市东城区");
		TingCheChangActivity[] screen = new TingCheChangActivity[1];
		ListBox box = openList(screen, 2);
		assertEquals(List.of("P1001", "P1002"), ids(box));
		// The hint combines the district text given to locate with the count of lots found.
		assertEquals("北京市东城区\n附近共有 2 个停车场", text(screen[0], R.id.tishi_tv));
		// Row 0 is P1001, the nearest lot. Each view in the parallel arrays is checked against the
		// seeded value at the same index.
		View cell = box.getAdapter().getView(0, null, box);
		String[] shown = {"王府井大街地下停车场", "2", "320", "45", "东城区王府井大街88号"};
		int[] views = {R.id.TextView06, R.id.typetv, R.id.TextView05, R.id.TextView04, R.id.dizhi};
		for (int i = 0; i < views.length; i++)
			assertEquals(shown[i], ((TextView) cell.findViewById(views[i])).getText().toString());
		assertEquals(R.drawable.wodecheku_morentupian, shadowOf(((ImageView) cell.findViewById(R.id.ImageBox02)).getDrawable()).getCreatedFromResId());

		((Spinner) screen[0].findViewById(R.id.title_fanwei)).setSelection(5);
		waitUntil(() -> box.getCount() == 7);
		assertEquals(List.of("P1001", "P1002", "P1003", "P1004", "P1005", "P1006", "P1007"), ids(box));
		// every answer for the old position is in before the move
		settle();

		// moved to the lot by 天坛, then pulled down
		locate(116.4000, 39.8750, "北京市", "北京市东城区");
		// The new point is 0.025° further south, about 2.8 km. Only four lots are in range from
		// there, ordered P1007 first and P1001 last, which shows the pull used the new fix.
		pullDown(box);
		waitUntil(() -> box.getCount() == 4);
		assertEquals(List.of("P1007", "P1003", "P1002", "P1001"), ids(box));
	}

	@Test
	public void noFixSaysSoAndNoLotInRangeSaysSo() {
		TingCheChangActivity screen = Robolectric.buildActivity(TingCheChangActivity.class).setup().get();
		// No locate call has been made, so no fix is found and the screen toasts 定位失败.
		waitUntil(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
		settle();
		// The toast count is read after settle, so late toasts from the start aren't counted; the
		// pull must add exactly one.
		int shown = ShadowToast.shownToastCount();
		// one listener, so one answer to the fix that a pull asks for
		pullDown(screen.findViewById(R.id.listbox));
		settle();
		assertEquals(shown + 1, ShadowToast.shownToastCount());

		// This point is far from every seeded lot, so a newly built screen finds none and toasts
		// 暂无停车场信息.
		locate(121.47, 31.23, "北京市", "北京市东城区");
		Robolectric.buildActivity(TingCheChangActivity.class).setup();
		waitUntil(() -> "暂无停车场信息".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void tapShowsTheLotsDetail() {
		locate(116.4001, 39.9001, "北京市", "北京市东城区");
		ListBox box = openList(new TingCheChangActivity[1], 2);
		// Row 1 is P1002, the second nearest lot.
		box.performItemClick(null, 1, 1);
		CheWeiXiangQingActivity detail = follow(CheWeiXiangQingActivity.class);
		TextView name = detail.findViewById(R.id.ccmc);
		waitUntil(() -> name.length() > 0);
		// The screen text is cut up to and including the 停车场名称 label, and each field label line is
		// removed. What remains are the values in screen order, so the expected string checks both
		// the values and their order.
		assertEquals("东单公园停车场\n开放中\n120\n8\n东城区东单北大街1号\n1--地面停车场\n6元/小时\n1元/小时\n07:00\n22:00\n",
				texts(detail).replaceAll("(?s).*停车场名称\n", "").replaceAll("(开放状态|总车位|空车位|地址|类型|白天价格|夜间价格|营业开始|营业结束)\n", ""));
	}
}

/*
 * Drives the signed-in user's order screens under Robolectric. openList logs in and builds the
 * order list. row finds an order's position by its autoId, and cell renders that order's cell.
 * openDetail taps a row and follows to the detail screen, and reload pulls the list down until new
 * data replaces the old. Tests always find rows by autoId, so other orders in the list don't shift
 * their checks. The tests change different orders: 1 is cancelled and 3 is rated, while 2 and the
 * rest are only read or rejected.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.DingdanxiangqingActivity;
import com.fenlarix.qcgj.activity.PayActivity;
import com.fenlarix.qcgj.activity.PingjiaActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.WodedingdanActivity;
import com.fenlarix.qcgj.cellviewmodel.WodedingdanCellViewModel;
import com.prilevex.controls.ListBox;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My orders of the seeded user (phone 13800000000): each test works on its own seeded order. */
public class OrdersTest extends AppTestBase {

	/**
	 * Only openList sets this; the tests work through the ListBox that openList returns.
	 */
	private WodedingdanActivity list;

	/** Logs in as the seeded user and opens my orders, waiting for the list. */
	private ListBox openList() {
		// Logging in comes before the build, so the list screen starts with this user's session.
		login("13800000000");
		list = Robolectric.buildActivity(WodedingdanActivity.class).setup().get();
		ListBox box = list.findViewById(R.id.listbox);
		// The orders load asynchronously, so the count is polled until the first rows arrive.
		waitUntil(() -> box.getCount() > 0);
		return box;
	}


	/**
	 * Scans every row and compares its view model's autoId. The position is looked up on each call
	 * because a reload can move items. A missing order throws AssertionError, so the failure names
	 * the id rather than an index.
	 */
	private static int row(ListBox box, int autoId) {
		for (int i = 0; i < box.getCount(); i++)
			if (((WodedingdanCellViewModel) box.getItemAtPosition(i)).autoId == autoId) return i;
		throw new AssertionError("no order " + autoId);
	}

	private static TextView cell(ListBox box, int autoId, int id) {
		// Renders a new view with no convertView, so the texts come from the adapter's current
		// item and not from a reused view.
		return box.getAdapter().getView(row(box, autoId), null, box).findViewById(id);
	}

	private DingdanxiangqingActivity openDetail(ListBox box, int autoId) {
		int i = row(box, autoId);
		// The row position is passed as both position and id, and a null view is enough to start
		// the detail.
		box.performItemClick(null, i, i);
		DingdanxiangqingActivity detail = follow(DingdanxiangqingActivity.class);
		TextView state = detail.findViewById(R.id.dingdanzhuangtai);
		// The detail fields fill in after a load, and a non-empty state text marks that load as
		// done.
		waitUntil(() -> state.length() > 0);
		return detail;
	}

	/** Pulls the list down from its top and waits for the reload. */
	private static void reload(ListBox box) {
		// The previous first item is kept by identity, so the wait below relies on the reload
		// putting new item objects in the list, even when they show the same order.
		Object first = box.getItemAtPosition(0);
		pullDown(box);
		waitUntil(() -> box.getCount() > 0 && box.getItemAtPosition(0) != first);
	}

	@Test
	public void listIsNewestFirstAndFinishedRatedOrdersHaveNoRating() {
		ListBox box = openList();
		// Only ids 1 to 5 are collected, so any other orders in the list don't change the
		// comparison; the expected list fixes the relative order of the seeded ones.
		List<Integer> seeded = new ArrayList<>();
		for (int i = 0; i < box.getCount(); i++) {
			int id = ((WodedingdanCellViewModel) box.getItemAtPosition(i)).autoId;
			if (id <= 5) seeded.add(id);
		}
		assertEquals(List.of(1, 2, 3, 4, 5), seeded);
		assertEquals("服务完成", cell(box, 4, R.id.zhuang_taitv).getText().toString());
		// Order 4 is finished and already rated, so its rating cell shows no text.
		assertEquals("", cell(box, 4, R.id.qupingjiatv).getText().toString());
		assertEquals("￥417.0", cell(box, 4, R.id.shifukuantv).getText().toString());
		assertEquals("已取消", cell(box, 5, R.id.zhuang_taitv).getText().toString());
	}

	@Test
	public void detailShowsTechnicianAndPaysUnpaid() throws Exception {
		DingdanxiangqingActivity detail = openDetail(openList(), 2);
		String texts = texts(detail);
		// Each failure message carries the whole screen text, which shows what was there instead.
		for (String s : new String[] {"待付款", "王建国", "13900000001", "担任4s店主修技师服务8年", "972.0", "大众 朗逸"})
			assertTrue(texts, texts.contains(s));
		ImageView star5 = detail.findViewById(R.id.pingjiaxingxing5), star4 = detail.findViewById(R.id.pingjiaxingxing4);
		// The technician's stars are checked by the resource each drawable was created from.
		assertEquals(R.drawable.xiaoxingxing_ban, shadowOf(star5.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.xiaoxingxing_yes, shadowOf(star4.getDrawable()).getCreatedFromResId());
		// Order 2 awaits payment and has no cancel, unlike order 1 in the cancel test.
		assertEquals(View.GONE, detail.findViewById(R.id.quxiaodingdan).getVisibility());

		detail.findViewById(R.id.quzhifu_tv).performClick();
		PayActivity pay = follow(PayActivity.class);
		// The pay screen keeps the server's answer in its private field map, which no view shows,
		// so the field is read by reflection and polled until it is set.
		Field f = PayActivity.class.getDeclaredField("map");
		f.setAccessible(true);
		waitUntil(() -> {
			try {
				return f.get(pay) != null;
			} catch (IllegalAccessException e) {
				// Field.get throws a checked exception that the lambda cannot throw, so it is
				// rethrown unchecked.
				throw new RuntimeException(e);
			}
		});
		Map<?, ?> answer = (Map<?, ?>) f.get(pay);
		assertEquals("NOTPAY", answer.get("trade_state"));
		assertNotNull(answer.get("prepay_id"));
		pay.findViewById(R.id.appay_btn).performClick();
		// Starting the payment toasts at once, so no wait is needed here.
		assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.check_pay_btn).performClick();
		// The order stays unpaid, so the check toasts the text false and the pay screen stays
		// open.
		assertEquals("false", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
	}

	@Test
	public void pendingOrderIsCancelledOnceAndListShowsIt() {
		ListBox box = openList();
		DingdanxiangqingActivity detail = openDetail(box, 1);
		View cancel = detail.findViewById(R.id.quxiaodingdan);
		assertEquals(View.VISIBLE, cancel.getVisibility());
		// The first cancel succeeds and hides the button.
		cancel.performClick();
		waitUntil(() -> "订单取消成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, cancel.getVisibility());
		// performClick runs the listener even on a hidden view, so this second request reaches the
		// server, which refuses an order that is already cancelled.
		cancel.performClick();
		waitUntil(() -> "订单取消失败！".equals(ShadowToast.getTextOfLatestToast()));

		TextView state = detail.findViewById(R.id.dingdanzhuangtai);
		// Clearing the state first lets the wait below see the text that the title_youceimageview
		// refresh writes, not the old text.
		state.setText("");
		detail.findViewById(R.id.title_youceimageview).performClick();
		waitUntil(() -> state.length() > 0);
		assertEquals("已取消", state.getText().toString());

		// Leaving the detail and pulling the list must show the cancel in order 1's cell as well.
		detail.findViewById(R.id.title_fanhuiview).performClick();
		reload(box);
		assertEquals("已取消", cell(box, 1, R.id.zhuang_taitv).getText().toString());
	}

	@Test
	public void finishedOrderIsRatedAndLosesRating() {
		ListBox box = openList();
		// The adapter-rendered cell is clicked directly, and its listener opens the rating screen
		// for order 3.
		TextView qupingjia = cell(box, 3, R.id.qupingjiatv);
		assertEquals("去评价", qupingjia.getText().toString());
		qupingjia.performClick();
		PingjiaActivity pingjia = follow(PingjiaActivity.class);
		assertTrue(texts(pingjia).contains("服务技师：赵强"));
		// Picking star 4 leaves star 5 on the daxingxing_no drawable.
		pingjia.findViewById(R.id.pingjiaxingxing4).performClick();
		ImageView star5 = pingjia.findViewById(R.id.pingjiaxingxing5);
		assertEquals(R.drawable.daxingxing_no, shadowOf(star5.getDrawable()).getCreatedFromResId());
		// Submitting toasts thanks and finishes the rating screen. After the reload, order 3's
		// rating label is blank, like order 4's.
		pingjia.findViewById(R.id.title_youcetextview).performClick();
		waitUntil(() -> "感谢您宝贵的意见！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(pingjia.isFinishing());
		reload(box);
		assertEquals("", cell(box, 3, R.id.qupingjiatv).getText().toString());
	}

	@Test
	public void unfinishedOrderIsNotRated() {
		ListBox box = openList();
		// Order 2 is not finished, so submitting a rating for it fails.
		com.prilevex.lib.L.push(PingjiaActivity.class, box.getItemAtPosition(row(box, 2)));
		PingjiaActivity pingjia = follow(PingjiaActivity.class);
		pingjia.findViewById(R.id.title_youcetextview).performClick();
		waitUntil(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}

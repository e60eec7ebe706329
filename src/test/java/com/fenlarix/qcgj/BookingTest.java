/*
 * Robolectric tests drive the car maintenance booking flow through its screens. They cover picking
 * a model from all cars or from my cars, package totals, the time and place pickers, choosing a
 * technician, and the resulting order in my orders and its detail view. They also cover the year
 * rollover on the last day of the year, falling back to door service when no technician matches,
 * and ordering without login. The shared steps live in pickModel, pickPlace and pushFuwuxuanze.
 * The rows and clickText helpers read list rows and click views by their visible text, so the
 * tests depend on the Chinese labels shown on screen.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.*;
import com.fenlarix.qcgj.servicemodel.DingdanSM;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends AppTestBase {

	@Test
	public void carModelFromAllCarsThenFromMyCars() {
		login("13900080001");
		ActivityController<QichebaoyangActivity> baoyang = Robolectric.buildActivity(QichebaoyangActivity.class).setup();
		pickModel(baoyang, "2016");
		assertEquals("大众,朗逸,1.6L,2016", text(baoyang.get(), R.id.chexing));
		baoyang.get().findViewById(R.id.xuanzechexing).performClick();
		XuanzechexingActivity xuanze = follow(XuanzechexingActivity.class);
		xuanze.findViewById(R.id.chexing_wodecheku).performClick();
		tap(xuanze, R.id.wodechekulistbox, "大众");
		assertTrue(xuanze.isFinishing());
		// pause().resume() puts the maintenance screen through the lifecycle steps it gets when
		// the picker closes, so the model text is checked after that refresh.
		baoyang.pause().resume();
		assertEquals("大众,朗逸,1.6L,2016", text(baoyang.get(), R.id.chexing));
	}

	@Test
	public void bookingEndsInMyOrders() {
		login("13900080003");
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		home.findViewById(R.id.shouye_qichebaoyang).performClick();
		ActivityController<QichebaoyangActivity> baoyang = open(QichebaoyangActivity.class);
		pickModel(baoyang, "2017");
		waitUntil(() -> clickText(baoyang.get().findViewById(R.id.baoyang_cantainer), "常规保养"));
		ActivityController<TaocanActivity> screen = open(TaocanActivity.class);
		TaocanActivity taocan = screen.get();
		// 套餐A: 4 × 78 + 45 (its part priced 0 is left out) + the fee 80
		waitUntil(() -> "￥437.00".equals(text(taocan, R.id.zongjia)));
		// rows() renders every adapter row, so the service fee must be a row of its own, with its
		// name and price on separate lines.
		assertTrue(rows(taocan, R.id.listbox).contains("服务费\n80.0"));
		clickText(taocan.getWindow().getDecorView(), "套餐B");
		// 套餐B: 4 × 98 + 45 + 60 + 80
		waitUntil(() -> "￥577.00".equals(text(taocan, R.id.zongjia)));
		// Tapping next before a time and a place are chosen only shows a toast and does not leave
		// the screen.
		taocan.findViewById(R.id.xiyibu_tv).performClick();
		assertEquals("时间地点不能为空！", ShadowToast.getTextOfLatestToast());

		// the day wheel stays on tomorrow; a tap on the slot wheel's row below the middle
		taocan.findViewById(R.id.shijianxuanze).performClick();
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView(), slots = picker.findViewById(R.id.min);
		// The wheel has zero height before layout, and a touch at 9/14 of zero would land at the
		// top, so the test waits for layout first.
		waitUntil(() -> slots.getHeight() > 0);
		// DOWN then UP at the same point makes a tap, not a drag. 9/14 of the height is the centre
		// of the fifth of seven equal bands, one band below the middle. The slot wheel starts at
		// 08:30 (as the year-end test shows), and one row down gives 09:00.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, 10, slots.getHeight() * 9 / 14f, 0);
			slots.dispatchTouchEvent(event);
		}
		picker.findViewById(R.id.queding).performClick();
		String shijian = text(taocan, R.id.shijian);
		// Only the suffix is checked, because the day is tomorrow relative to the clock the test
		// runs under.
		assertTrue(shijian, shijian.endsWith("日09:00"));
		pickPlace(screen, "海淀区", "中关村大街1号");

		taocan.findViewById(R.id.xiyibu_tv).performClick();
		// the task that the system reports: home and the three booking screens
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.numActivities = 4;
		shadowOf(home.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
		FuwuxuanzeActivity fuwu = follow(FuwuxuanzeActivity.class);
		// Choosing 李明 brings up a two-button dialog. dialog_one dismisses it and keeps the
		// technician screen open, so a second choice can be made.
		tap(fuwu, R.id.listbox, "李明");
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_one).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing() || fuwu.isFinishing());
		tap(fuwu, R.id.listbox, "王建国");
		waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
		// dialog_two places the order. The technician, package and maintenance screens must all
		// finish while home stays, which leaves my orders to be opened next.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two).performClick();
		assertTrue(fuwu.isFinishing() && taocan.isFinishing() && baoyang.get().isFinishing());
		assertFalse(home.isFinishing());

		WodedingdanActivity orders = follow(WodedingdanActivity.class);
		// The list fills after the screen opens, so the test polls for the package name before
		// reading the whole row.
		waitUntil(() -> rows(orders, R.id.listbox).contains("套餐B"));
		String order = rows(orders, R.id.listbox);
		// The order row holds the status, car, package, technician and the amount, which matches
		// the package total of 577.
		assertTrue(order, order.contains("待分配\n大众 朗逸\n套餐B\n李明\n订单金额\n￥577.0"));
		tap(orders, R.id.listbox, "套餐B");
		Activity detail = follow(DingdanxiangqingActivity.class);
		waitUntil(() -> texts(detail).contains("中关村大街1号"));
		// The chosen time, such as "M月D日09:00", splits on 月 and 日 into month, day and time. Month
		// and day are then padded to two digits, so month 3 becomes 03, to match the detail's
		// "-MM-DD 09:00:00".
		String[] md = shijian.split("[月日]");
		assertTrue(texts(detail).contains(String.format("-%02d-%02d 09:00:00", Integer.valueOf(md[0]), Integer.valueOf(md[1]))));
	}

	@Test
	public void allCarsAfterAddingACarShowsTheSeriesPickedHere() {
		login("13900080005");
		// adding a car in my cars goes through the same displacement screen
		XuanzeaicheActivity add = Robolectric.buildActivity(XuanzeaicheActivity.class).setup().get();
		tap(add, R.id.listbox, "丰田");
		tap(add, R.id.suoyouqicheleixinglistbox, "卡罗拉");
		// The displacement screen is closed without a choice, and the add-car screen is closed
		// too, before the maintenance screen is built.
		follow(QicheDetailActivity.class).finish();
		add.finish();
		QichebaoyangActivity baoyang = Robolectric.buildActivity(QichebaoyangActivity.class).setup().get();
		baoyang.findViewById(R.id.xuanzechexing).performClick();
		XuanzechexingActivity xuanze = follow(XuanzechexingActivity.class);
		// 丰田, then 大众 before 丰田's series arrive: only 大众's are listed
		ListBox brands = xuanze.findViewById(R.id.suoyouqichelistbox);
		// The brand list fills after the picker opens, so 丰田's row is awaited before row() is used
		// to click it.
		waitUntil(() -> row(brands, "丰田") >= 0);
		brands.performItemClick(null, row(brands, "丰田"), 0);
		brands.performItemClick(null, row(brands, "大众"), 0);
		tap(xuanze, R.id.suoyouqicheleixinglistbox, "朗逸");
		// settle() runs before the check, so a late series reply for 丰田 has had its chance to
		// overwrite the list.
		settle();
		assertEquals(-1, row((ListBox) xuanze.findViewById(R.id.suoyouqicheleixinglistbox), "卡罗拉"));
		assertEquals("大众 一    朗逸", text(follow(QicheDetailActivity.class), R.id.carname));
	}

	@Test
	public void onTheLastDayOfTheYearTheDaysGoOnInJanuary() throws Exception {
		login("13900080006");
		Robolectric.buildActivity(QichebaoyangActivity.class).setup();
		L.push(TaocanActivity.class, "1", 80.0, "89");
		ActivityController<TaocanActivity> taocan = open(TaocanActivity.class);
		// Each string holds a field name and a value separated by "=". The fields are set after
		// setup and before the picker opens, so the picker is built from the forced date.
		for (String f : new String[] {"currentYear=2026", "currentMonth=12", "currentDay=31"}) {
			java.lang.reflect.Field field = TaocanActivity.class.getDeclaredField(f.split("=")[0]);
			field.setAccessible(true);
			field.setInt(taocan.get(), Integer.parseInt(f.split("=")[1]));
		}
		taocan.get().findViewById(R.id.shijianxuanze).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
		assertEquals("1月1日08:30", text(taocan.get(), R.id.shijian));
		pickPlace(taocan, "朝阳区", "建国路1号");
		taocan.get().findViewById(R.id.xiyibu_tv).performClick();
		follow(FuwuxuanzeActivity.class);
		// The stored time carries the following year with month 1 and day 1 unpadded, unlike the
		// padded form shown in the order detail.
		assertEquals("2027-1-1 08:30:00", ((DingdanSM) L.getData()).yysj);
	}

	@Test
	public void noTechnicianThereSwitchesToDoorService() {
		login("13900080004");
		FuwuxuanzeActivity fuwu = pushFuwuxuanze("2030-1-2 09:00:00", "上海　黄浦区　南京东路1号");
		waitUntil(() -> "暂无匹配站点信息。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, fuwu.findViewById(R.id.shangmenfuwu_linear).getVisibility());
		assertEquals(View.GONE, fuwu.findViewById(R.id.listbox).getVisibility());
	}

	@Test
	public void orderWithoutLoginOpensLoginFirst() {
		AppStore.clear();
		FuwuxuanzeActivity fuwu = pushFuwuxuanze("2030-1-2 15:00:00", "北京　朝阳区　建国路1号");
		tap(fuwu, R.id.listbox, "赵强");
		open(ZhuceActivity.class);
		assertEquals("xiadan", L.getData());
	}

	// ---- helpers ----

	/** 大众 朗逸 1.6L and the year through the all-cars tab, back on the maintenance screen. */
	private static void pickModel(ActivityController<QichebaoyangActivity> baoyang, String year) {
		baoyang.get().findViewById(R.id.xuanzechexing).performClick();
		XuanzechexingActivity xuanze = follow(XuanzechexingActivity.class);
		tap(xuanze, R.id.suoyouqichelistbox, "大众");
		tap(xuanze, R.id.suoyouqicheleixinglistbox, "朗逸");
		tap(follow(QicheDetailActivity.class), R.id.listbox, "1.6L");
		tap(follow(QicheDetailSonActivity.class), R.id.listbox, year);
		// The toast confirms that the car was saved to my cars. The maintenance screen is then
		// resumed so it shows the picked model.
		waitUntil(() -> "已成功加入我的爱车！".equals(ShadowToast.getTextOfLatestToast()));
		baoyang.pause().resume();
	}

	/**
	 * The city is filled in by the address screen itself, so the test waits for 北京 before it
	 * chooses the area from the dialog list. The shown place joins city, area and detail with
	 * full-width spaces.
	 */
	private static void pickPlace(ActivityController<TaocanActivity> taocan, String area, String detail) {
		taocan.get().findViewById(R.id.didianxuanze).performClick();
		Activity dizhi = follow(TianjiadizhiActivity.class);
		waitUntil(() -> "北京".equals(text(dizhi, R.id.chengshi)));
		dizhi.findViewById(R.id.quyu).performClick();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.listbox, area);
		type(dizhi, R.id.jutiweizhi_et, detail);
		dizhi.findViewById(R.id.wancheng_tv).performClick();
		taocan.pause().resume();
		assertEquals("北京　" + area + "　" + detail, text(taocan.get(), R.id.didian));
	}

	/**
	 * A maintenance screen is set up first, so the technician screen opens above it. The order
	 * carries only a booking time and a service place.
	 */
	private static FuwuxuanzeActivity pushFuwuxuanze(String yysj, String fwdd) {
		Robolectric.buildActivity(QichebaoyangActivity.class).setup();
		DingdanSM dingdan = new DingdanSM();
		dingdan.yysj = yysj;
		dingdan.fwdd = fwdd;
		L.push(FuwuxuanzeActivity.class, dingdan);
		return follow(FuwuxuanzeActivity.class);
	}

	private static String rows(Activity activity, int listId) {
		return rows((ListBox) activity.findViewById(listId));
	}

	/**
	 * Builds each row fresh, passing a null convertView, and appends its texts followed by "|". An
	 * empty list gives "".
	 */
	private static String rows(ListBox list) {
		String out = "";
		for (int i = 0; i < list.getCount(); i++)
			out += texts(list.getAdapter().getView(i, null, list)) + "|";
		return out;
	}

	/** Clicks the clickable view that holds the text, if one is there. */
	private static boolean clickText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			while (!view.isClickable()) view = (View) view.getParent();
			return view.performClick();
		}
		// Searches depth-first through the children and stops at the first successful click. It
		// returns false when nothing under the view matches.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
		return false;
	}
}

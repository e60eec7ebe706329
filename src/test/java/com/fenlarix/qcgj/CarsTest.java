/*
 * Tests for my cars cover adding a car through the brand, series, displacement and year screens,
 * moving the default car, deleting a car and editing the plate number. The home screen's car label
 * is checked against the default car after each change. Cells are read through WodeaicheActivity's
 * static listBox. The static list must therefore be the one the current my-cars screen shows, and
 * a cell built from the adapter must carry the same views the screen has.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.BianjiaicheActivity;
import com.fenlarix.qcgj.activity.QicheDetailActivity;
import com.fenlarix.qcgj.activity.QicheDetailSonActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.WodeaicheActivity;
import com.fenlarix.qcgj.activity.XuanzeaicheActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CarsTest extends AppTestBase {

	/** Opens my cars from the home drawer. */
	private static WodeaicheActivity myCars() {
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		home.findViewById(R.id.daohang2).performClick();
		return follow(WodeaicheActivity.class);
	}

	/** Adds a car through the plus, brand, series, displacement and year; back on my cars. */
	private static void addCar(WodeaicheActivity cars, String brand, String series, String displacement, String year) {
		// The count is taken before adding, so the wait below can tell when the list has grown by
		// exactly one.
		int before = WodeaicheActivity.listBox.getCount();
		cars.findViewById(R.id.title_youceimageview).performClick();
		XuanzeaicheActivity pick = follow(XuanzeaicheActivity.class);
		tap(pick, R.id.listbox, brand);
		tap(pick, R.id.suoyouqicheleixinglistbox, series);
		QicheDetailActivity pl = follow(QicheDetailActivity.class);
		tap(pl, R.id.listbox, displacement);
		QicheDetailSonActivity nf = follow(QicheDetailSonActivity.class);
		// The year screen shows the chosen brand and series in the form "brand 一    series", with
		// four spaces after 一.
		assertTrue(texts(nf), texts(nf).contains(brand + " 一    " + series));
		tap(nf, R.id.listbox, year);
		waitUntil(() -> WodeaicheActivity.listBox.getCount() == before + 1);
		assertEquals("已成功加入我的爱车！", ShadowToast.getTextOfLatestToast());
		// After a year is picked, all three picking screens finish and the user is back on my
		// cars.
		assertTrue(nf.isFinishing() && pl.isFinishing() && pick.isFinishing());
		assertFalse(cars.isFinishing());
	}

	/**
	 * A fresh home screen starts with the bare label "车辆信息：" and is polled until the car is filled
	 * in. For a user with no car the wait would never end, so it is only called after a car has
	 * been added.
	 */
	private static String home() {
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		waitUntil(() -> !text(home, R.id.diyi_text).equals("车辆信息："));
		return text(home, R.id.diyi_text);
	}

	/** Clicks a view of the car's cell and waits for the reloaded list. */
	private static void cell(String brand, int viewId, int count) {
		ListView list = WodeaicheActivity.listBox;
		list.getAdapter().getView(row(list, brand), null, list).findViewById(viewId).performClick();
		waitUntil(() -> "修改爱车成功！".equals(ShadowToast.getTextOfLatestToast()) && list.getCount() == count);
	}

	/** The picture in the car's cell: its default circle, or the car's own picture. */
	private static int picture(String brand, int viewId) {
		ListView list = WodeaicheActivity.listBox;
		android.widget.ImageView v = list.getAdapter().getView(row(list, brand), null, list).findViewById(viewId);
		// Returns the resource id the cell's image was created from, so the test can compare it
		// against drawable ids.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void addedCarIsListedAndOnHome() {
		login("13900070001");
		WodeaicheActivity cars = myCars();
		addCar(cars, "丰田", "卡罗拉", "1.8L", "2016");
		// The only car added sits at row 0 and shows the default placeholder picture.
		assertEquals(0, row(WodeaicheActivity.listBox, "丰田"));
		assertEquals(R.drawable.wodecheku_morentupian, picture("丰田", R.id.wodecheku_cellimage));
		assertEquals("车辆信息：丰田 卡罗拉", home());
	}

	@Test
	public void defaultMovesAndDeletedCarLeaves() {
		login("13900070002");
		WodeaicheActivity cars = myCars();
		addCar(cars, "丰田", "卡罗拉", "1.8L", "2016");
		addCar(cars, "大众", "帕萨特", "2.0T", "2017");
		assertEquals("车辆信息：丰田 卡罗拉", home());
		// Tapping 大众's circle makes it the default. The count stays 2, and the circle images swap,
		// with 1_27 on the default and 1_21 on the other.
		cell("大众", R.id.quanquan, 2);
		waitUntil(() -> picture("大众", R.id.quanquan) == R.drawable.xuanzechexing1_27 && picture("丰田", R.id.quanquan) == R.drawable.xuanzechexing1_21);
		assertEquals("车辆信息：大众 帕萨特", home());
		// Deleting 丰田, which is not the default, leaves one car, and the home label still names
		// 大众.
		cell("丰田", R.id.laji, 1);
		assertEquals(-1, row(WodeaicheActivity.listBox, "丰田"));
		assertEquals("车辆信息：大众 帕萨特", home());
	}

	@Test
	public void plateIsCheckedThenSaved() {
		login("13900070003");
		WodeaicheActivity cars = myCars();
		addCar(cars, "本田", "雅阁", "1.5T", "2018");
		ListView list = WodeaicheActivity.listBox;
		list.getAdapter().getView(0, null, list).findViewById(R.id.xiugai_image).performClick();
		BianjiaicheActivity edit = follow(BianjiaicheActivity.class);
		assertTrue(texts(edit), texts(edit).contains("您当前选择的爱车是：本田"));
		TextView plate = (TextView) edit.findViewById(R.id.chepaihao);
		// "京A12" is rejected with a toast and the edit screen stays open. "京A12345" is accepted
		// and appears in the single row.
		plate.setText("京A12");
		edit.findViewById(R.id.tijiao).performClick();
		assertEquals("请输入合法车牌号！", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		plate.setText("京A12345");
		edit.findViewById(R.id.tijiao).performClick();
		waitUntil(() -> row(list, "京A12345") == 0);
		assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
	}

}

/*
 * Robolectric tests for the ChangyongdizhiActivity list and the TianjiadizhiActivity add/edit
 * screen. Each test first logs in with a different phone number. Helpers read the list through
 * ChangyongdizhiActivity's static listBox and build its cells from the adapter. They drive the
 * picker dialogs by tapping cells of the ListBox in the dialog shown last. Replies come from
 * another thread, so each step waits with waitUntil until the screen shows the expected state.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.ChangyongdizhiActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.TianjiadizhiActivity;
import com.prilevex.controls.ListBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTestBase {

	/** Taps the i-th cell of the picker dialog shown last. */
	static void pick(int i) {
		ListBox box = ShadowDialog.getLatestDialog().findViewById(R.id.listbox);
		// getView with a null convertView builds a new cell, and performClick runs the click
		// listener the adapter gave it, just as a tap would.
		box.getAdapter().getView(i, null, box).performClick();
	}

	static View cell(int i) {
		ListBox box = ChangyongdizhiActivity.listBox;
		// Each call builds a new view, so it shows that row's data as it is now, and a click on
		// one of its parts acts on that row.
		return box.getAdapter().getView(i, null, box);
	}

	static int count() {
		return ChangyongdizhiActivity.listBox.getAdapter().getCount();
	}

	static String cellTexts(int i) {
		View c = cell(i);
		return ((TextView) c.findViewById(R.id.dizhiView1)).getText() + " " + ((TextView) c.findViewById(R.id.dizhiView2)).getText()
				+ " " + ((TextView) c.findViewById(R.id.dizhiView3)).getText();
	}

	static boolean isDefault(int i) {
		ImageView q = cell(i).findViewById(R.id.quanquan);
		// A cell counts as the default when quanquan shows the xuanzechexing1_27 drawable.
		return shadowOf(q.getDrawable()).getCreatedFromResId() == R.drawable.xuanzechexing1_27;
	}

	static Activity openList() {
		Activity list = Robolectric.buildActivity(ChangyongdizhiActivity.class).setup().get();
		// The condition is true at once, so this only runs the main looper until it is idle.
		waitUntil(() -> true);
		return list;
	}

	/** Fills the add/edit screen: a city (or Beijing when -1), an area and the detail, then 完成. */
	static void fill(Activity screen, int city, int area, String detail) {
		// Waits until the city view shows 北京 before any pick is made.
		waitUntil(() -> "北京".equals(text(screen, R.id.chengshi)));
		// A city of -1 keeps that default city and skips the city picker.
		if (city >= 0) {
			screen.findViewById(R.id.chengshi).performClick();
			pick(city);
		}
		screen.findViewById(R.id.quyu).performClick();
		pick(area);
		type(screen, R.id.jutiweizhi_et, detail);
		screen.findViewById(R.id.wancheng_tv).performClick();
	}

	static void add(Activity list, int city, int area, String detail) {
		// The count is taken before the click, and the row appears only after the service has
		// replied.
		int n = count();
		list.findViewById(R.id.title_youceimageview).performClick();
		fill(follow(TianjiadizhiActivity.class), city, area, detail);
		waitUntil(() -> count() == n + 1);
	}

	@Test
	public void addedAddressesAreListedAndOneMadeDefaultOneDeleted() {
		login("13900100001");
		Activity list = openList();
		// Area 2 under the default city gives 朝阳区, as the first assertion below shows.
		add(list, -1, 2, "建国路1号");
		add(list, 1, 0, "南京路2号");
		assertEquals("北京 朝阳区 建国路1号", cellTexts(0));
		assertEquals("天津 和平区 南京路2号", cellTexts(1));

		cell(0).findViewById(R.id.quanquan).performClick();
		waitUntil(() -> isDefault(0));
		// Marking row 1 must take the mark off row 0, so only one row is the default.
		cell(1).findViewById(R.id.quanquan).performClick();
		waitUntil(() -> isDefault(1));
		assertFalse(isDefault(0));
		// laji removes row 0, which leaves a single row and shows the toast checked below.
		cell(0).findViewById(R.id.laji).performClick();
		waitUntil(() -> count() == 1);
		assertEquals("修改地址成功！", ShadowToast.getTextOfLatestToast());

		// A new list screen reloads from the service, so the deletion and the default mark must
		// have been saved.
		openList();
		waitUntil(() -> count() == 1);
		assertEquals("天津 和平区 南京路2号", cellTexts(0));
		assertTrue(isDefault(0));
	}

	@Test
	public void penEditsTheAddress() {
		login("13900100002");
		Activity list = openList();
		add(list, -1, 0, "东四1号");
		// xiugai opens TianjiadizhiActivity for that row, and its title text is then checked.
		cell(0).findViewById(R.id.xiugai).performClick();
		Activity edit = follow(TianjiadizhiActivity.class);
		assertTrue(texts(edit).contains("修改地址"));
		fill(edit, -1, 3, "中关村5号");
		// Editing replaces the row in place, so the count stays 1.
		waitUntil(() -> cellTexts(0).equals("北京 海淀区 中关村5号"));
		assertEquals(1, count());
	}

	@Test
	public void fourthAddressIsRefused() {
		login("13900100003");
		Activity list = openList();
		for (int i = 0; i < 3; i++) {
			add(list, -1, i, "路" + i);
		}
		// After three rows, the title button shows a toast and starts no screen.
		list.findViewById(R.id.title_youceimageview).performClick();
		assertEquals("只能添加三个常用地址..", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(list.getApplication()).getNextStartedActivity());
	}

	@Test
	public void doneChecksAreaAndDetail() {
		login("13900100004");
		// A static field, set before the screen is built without an intent.
		TianjiadizhiActivity.from_where = 1;
		Activity screen = Robolectric.buildActivity(TianjiadizhiActivity.class).setup().get();
		waitUntil(() -> text(screen, R.id.chengshi).length() > 0);
		// With no area picked, Done only shows the area toast; filling with an empty detail then
		// shows the detail toast, and the screen stays open.
		screen.findViewById(R.id.wancheng_tv).performClick();
		assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());
		fill(screen, -1, 1, "");
		assertEquals("请填写具体位置", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}

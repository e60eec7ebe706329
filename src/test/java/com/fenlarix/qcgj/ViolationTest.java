/*
 * Fills in the violation query form and checks the result screen. form waits until the fadongjihao
 * hint is set, which marks the form's setup as done. choose taps a row and picks an item in the
 * AlertDialog it opens. submit taps submit, follows to the result screen and waits for its toast,
 * and cell renders a result row's text. The hints, and which of the engine and frame rows show,
 * change with the picked province and city.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.ChaxunweizhangActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.weizhang.WeiZhangActivity;
import com.fenlarix.qcgj.activity.weizhang.WeiZhangInfoActivity;
import com.prilevex.controls.ListBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ViolationTest extends AppTestBase {

	static Activity form() {
		Activity form = Robolectric.buildActivity(WeiZhangActivity.class).setup().get();
		waitUntil(() -> hint(form, R.id.fadongjihao).equals("请输入发动机号码后6位"));
		return form;
	}

	static String hint(Activity a, int id) {
		// String.valueOf turns a missing hint into the text null, so comparing it never throws.
		return String.valueOf(((TextView) a.findViewById(id)).getHint());
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps a row and the item of the popup list it opens. */
	static void choose(Activity a, int row, int item) {
		a.findViewById(row).performClick();
		// The latest AlertDialog is the one this tap opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static WeiZhangInfoActivity submit(Activity form) {
		// Reset, so the wait below sees the result screen's toast, not a check on the form.
		ShadowToast.reset();
		form.findViewById(R.id.submit_tv).performClick();
		WeiZhangInfoActivity info = follow(WeiZhangInfoActivity.class);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return info;
	}

	static String cell(ListBox box, int i, int id) {
		return ((TextView) box.getAdapter().getView(i, null, box).findViewById(id)).getText().toString();
	}

	@Test
	public void recordedPlateWithEngineDigitsListsItsRecords() {
		Activity form = form();
		// The default region asks only for engine digits: the frame row is hidden and the engine
		// row shown.
		assertTrue(!shown(form, R.id.chejiahao_ll) && shown(form, R.id.fadongjihaoLL));
		// Plate 12345 with engine digits 203501 matches a seeded record set with two entries.
		type(form, R.id.chepaihao, "12345");
		type(form, R.id.fadongjihao, "203501");
		WeiZhangInfoActivity info = submit(form);
		assertEquals("查询成功", ShadowToast.getTextOfLatestToast());
		String texts = texts(info);
		assertTrue(texts, texts.contains("京A12345") && texts.contains("北京"));
		ListBox box = info.findViewById(R.id.listbox);
		assertEquals(2, box.getAdapter().getCount());
		assertEquals("长安街建国门内大街", cell(box, 0, R.id.TextView06));
		assertEquals("机动车违反禁止标线指示", cell(box, 0, R.id.TextView02));
		assertEquals("3", cell(box, 0, R.id.TextView03));
		assertEquals("200", cell(box, 0, R.id.TextView04));
		View unhandled = box.getAdapter().getView(0, null, box);
		TextView date = unhandled.findViewById(R.id.TextView01);
		assertEquals("2024-03-05 08:12:00", date.getText().toString());
		// The unhandled record's date is shown in red.
		assertEquals(Color.RED, date.getCurrentTextColor());
		// that cell reused for the handled record
		TextView handled = box.getAdapter().getView(1, null, box).findViewById(R.id.TextView01);
		// Row 1 is rendered into row 0's view. Its date color must equal that of a freshly built
		// handled cell, so a reused view doesn't keep the red.
		box.getAdapter().getView(1, unhandled, box);
		assertEquals(handled.getCurrentTextColor(), date.getCurrentTextColor());
	}

	@Test
	public void pickedProvinceCityAndLetterMakeThePlateAndFields() {
		Activity form = form();
		// Province item 1 fills in 广东, city 广州 and plate prefix 粤. It hides the engine row and
		// asks for the last six frame digits.
		choose(form, R.id.xuanzheshengfen_rl, 1);
		assertTrue(texts(form), texts(form).contains("省份\n广东\n城市\n广州\n车牌号\n粤\n"));
		assertTrue(!shown(form, R.id.fadongjihaoLL) && hint(form, R.id.chejiahao).equals("请输入车架号码后6位"));
		// City item 1 asks for the full engine and frame numbers.
		choose(form, R.id.xuanzhechengshi_rl, 1);
		assertEquals("请输入全部发动机号码", hint(form, R.id.fadongjihao));
		assertEquals("请输入全部车架号码", hint(form, R.id.chejiahao));
		choose(form, R.id.zimu_rl, 1);
		type(form, R.id.chepaihao, "6M821");
		// The missing numbers are reported one at a time, engine before frame, and these checks
		// toast at once, so no wait is needed.
		form.findViewById(R.id.submit_tv).performClick();
		assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());
		type(form, R.id.fadongjihao, "L18A74219");
		form.findViewById(R.id.submit_tv).performClick();
		assertEquals("请输入车架号", ShadowToast.getTextOfLatestToast());
		type(form, R.id.chejiahao, "LHGCM8268J8012345");
		WeiZhangInfoActivity info = submit(form);
		waitUntil(() -> ((ListBox) info.findViewById(R.id.listbox)).getAdapter().getCount() == 1);
		// The result lists one record, and the plate joins 粤, the picked letter and the typed
		// digits, with 广东 - 深圳 as its region.
		assertTrue(texts(info), texts(info).contains("粤B6M821\n广东 - 深圳"));
	}

	@Test
	public void wrongEngineDigitsOrMalformedPlateShowTheirMessageAndClose() {
		Activity form = form();
		// An empty plate is caught on the form before any query.
		form.findViewById(R.id.submit_tv).performClick();
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		// Two bad inputs: the seeded plate with wrong engine digits, and a two-character plate. In
		// each case the result screen toasts its message and then finishes.
		String[][] cases = {{"12345", "999999", "发动机号或车架号输入有误"}, {"12", "203501", "车牌号输入有误"}};
		for (String[] c : cases) {
			type(form, R.id.chepaihao, c[0]);
			type(form, R.id.fadongjihao, c[1]);
			WeiZhangInfoActivity info = submit(form);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			assertTrue(info.isFinishing());
		}
	}

	@Test
	public void webPageOpensAndLoads() {
		// The page is built with an explicit intent, and its WebView's last loaded address is read
		// from the shadow.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaxunweizhangActivity.class);
		Activity page = Robolectric.buildActivity(ChaxunweizhangActivity.class, intent).setup().get();
		assertTrue(texts(page).contains("查询违章"));
		WebView web = page.findViewById(R.id.webview);
		assertEquals("http://m.cheshouye.com/api/weizhang/", shadowOf(web).getLastLoadedUrl());
	}
}

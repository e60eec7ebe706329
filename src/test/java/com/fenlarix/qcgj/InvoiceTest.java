/*
 * Tests for the coupon list and the invoice flow. The coupon test checks that the usable and
 * expired cells differ in text and colour, including when a recycled cell is reused. The invoice
 * test fills in the content and the mailing address through their own screens, then tries each
 * missing or bad field in turn, so every submit brings up the next validation message. A
 * successful invoice must lower the quota shown by a fresh invoice screen.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.FapiaoActivity;
import com.fenlarix.qcgj.activity.FapiaoneirongActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.TianjiadizhiActivity;
import com.fenlarix.qcgj.activity.WoyaokaipiaoActivity;
import com.fenlarix.qcgj.activity.YouhuiquanActivity;
import com.prilevex.controls.ListBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Coupons and invoices of a new user (two coupons, one in its dates; a quota of 500). */
public class InvoiceTest extends AppTestBase {

	/**
	 * Clicks a list row by index, using the index as both position and id. It takes a ListBox and
	 * an int, unlike the tap calls that pick rows by text.
	 */
	private static void tap(ListBox box, int i) {
		box.performItemClick(null, i, i);
	}

	/**
	 * Builds the row's view fresh from the adapter, passing no convertView, and returns the
	 * TextView with the given id.
	 */
	private static TextView cell(ListBox box, int i, int id) {
		return box.getAdapter().getView(i, null, box).findViewById(id);
	}

	/**
	 * Clicks the title's right-hand text to submit, then waits until the expected toast is the
	 * latest one.
	 */
	private static void submit(WoyaokaipiaoActivity a, String toast) {
		a.findViewById(R.id.title_youcetextview).performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Opens a new invoice screen each time, so the quota is read as it stands after that screen's
	 * load.
	 */
	private static String quota() {
		FapiaoActivity fapiao = Robolectric.buildActivity(FapiaoActivity.class).setup().get();
		TextView yhfped = fapiao.findViewById(R.id.yhfped);
		waitUntil(() -> yhfped.length() > 0);
		return yhfped.getText().toString();
	}

	@Test
	public void couponsShowUsableInOrangeAndExpiredNot() {
		login("13900090011");
		YouhuiquanActivity a = Robolectric.buildActivity(YouhuiquanActivity.class).setup().get();
		ListBox box = a.findViewById(R.id.listbox);
		waitUntil(() -> box.getCount() == 2);
		// Row 0 is the coupon still within its dates and row 1 the expired one.
		TextView usable = cell(box, 0, R.id.keyong), expired = cell(box, 1, R.id.keyong);
		assertEquals("可用", usable.getText().toString());
		assertEquals(Color.parseColor("#F57607"), usable.getCurrentTextColor());
		assertEquals("￥20.0", cell(box, 0, R.id.value).getText().toString());
		assertEquals("不可用", expired.getText().toString());
		assertTrue(expired.getCurrentTextColor() != usable.getCurrentTextColor());
		assertEquals("有效期：2023-01-01至2023-02-28", cell(box, 1, R.id.youxianqi).getText().toString());
		// the usable coupon's cell reused for the expired one
		TextView reused = box.getAdapter().getView(1, box.getAdapter().getView(0, null, box), box).findViewById(R.id.keyong);
		assertEquals(expired.getCurrentTextColor(), reused.getCurrentTextColor());
	}

	@Test
	public void invoiceOf120IsDeductedFromTheQuota() {
		login("13900090012");
		assertEquals("￥500.0元", quota());
		ActivityController<WoyaokaipiaoActivity> c = Robolectric.buildActivity(WoyaokaipiaoActivity.class).setup();
		WoyaokaipiaoActivity a = c.get();
		assertTrue(texts(a).contains("￥500.0元"));

		a.findViewById(R.id.fapiaoneirong_rela).performClick();
		FapiaoneirongActivity neirong = follow(FapiaoneirongActivity.class);
		ListBox types = neirong.findViewById(R.id.listbox);
		waitUntil(() -> types.getCount() == 3);
		// Of the three content types, index 1 is 汽车配件. The invoice screen shows the choice after
		// resuming.
		tap(types, 1);
		c.pause().resume();
		assertEquals("汽车配件", text(a, R.id.fapiaoneirong));

		a.findViewById(R.id.youjidizhi_rela).performClick();
		TianjiadizhiActivity dizhi = follow(TianjiadizhiActivity.class);
		TextView chengshi = dizhi.findViewById(R.id.chengshi);
		waitUntil(() -> chengshi.length() > 0);
		dizhi.findViewById(R.id.quyu).performClick();
		// Index 2 in the area dialog's list is 朝阳区.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.listbox), 2);
		type(dizhi, R.id.jutiweizhi_et, "建国路1号");
		dizhi.findViewById(R.id.wancheng_tv).performClick();
		c.pause().resume();
		assertEquals("北京　朝阳区　建国路1号", text(a, R.id.youjidizhi));

		// The checks run in this order: empty amount, then an amount that is not a number ("."),
		// then an amount over the 500 quota (500.5), and then the remaining empty fields one by
		// one.
		submit(a, "开票金额不能为空。");
		type(a, R.id.kaipiaojine_et, ".");
		submit(a, "开票金额不合法。");
		type(a, R.id.kaipiaojine_et, "500.5");
		submit(a, "开票金额不能超出。");
		type(a, R.id.kaipiaojine_et, "120");
		submit(a, "发票不能为空。");
		type(a, R.id.kaipiaotaitou_et, "个人");
		submit(a, "收件人不能为空。");
		type(a, R.id.shoujianren_et, "张三");
		submit(a, "用户手机号不能为空。");
		type(a, R.id.lianxidianhua_et, "13900090012");
		submit(a, "邮编不能为空。");
		type(a, R.id.youbian_et, "100020");
		submit(a, "开票成功！");
		assertTrue(a.isFinishing());
		// The quota was 500 and the invoice was 120, so 500 − 120 leaves 380.
		assertEquals("￥380.0元", quota());
	}
}

/*
 * Tests for the home screen use the seeded user 13800000000, whose default car has a maintenance
 * mileage and a safety check, and new users who have neither. They check the three car labels, the
 * tiles and drawer entries that open other screens, the drawer's user name, phone and default
 * avatar, and the check report's thirteen values. The last test covers the report's two empty
 * cases: a logged-in user whose car has no check, and no login at all.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenlarix.qcgj.activity.ChangyongdizhiActivity;
import com.fenlarix.qcgj.activity.FapiaoActivity;
import com.fenlarix.qcgj.activity.GerenziliaoActivity;
import com.fenlarix.qcgj.activity.QichebaoyangActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShezhiActivity;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.WodeaicheActivity;
import com.fenlarix.qcgj.activity.WodedingdanActivity;
import com.fenlarix.qcgj.activity.YouhuiquanActivity;
import com.fenlarix.qcgj.activity.jiance.JianceXiangqingActivity;
import com.fenlarix.qcgj.activity.tingchechang.TingCheChangActivity;
import com.fenlarix.qcgj.activity.weizhang.WeiZhangActivity;
import com.fenlarix.qcgj.activity.xianxing.XianXingActivity;
import com.fenlarix.qcgj.util.AppStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

	@Test
	public void seededUserHomeShowsDefaultCarAndOpensItsScreens() {
		login("13800000000");
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		// The label "全车安全检查日期：" is 9 characters long, so a length over 9 means the date has
		// arrived. By then the other labels are checked too.
		waitUntil(() -> text(home, R.id.dier_text).length() > 9);
		assertEquals("车辆信息：大众 朗逸", text(home, R.id.diyi_text));
		assertEquals("下次保养里程：25000", text(home, R.id.disan_text));
		assertEquals("全车安全检查日期：2024-5-18", text(home, R.id.dier_text));
		opens(home, R.id.shouye2, WeiZhangActivity.class);
		opens(home, R.id.shouye3, XianXingActivity.class);
		opens(home, R.id.shouye4, TingCheChangActivity.class);
		opens(home, R.id.shouye_qichebaoyang, QichebaoyangActivity.class);
		opens(home, R.id.shouye1, JianceXiangqingActivity.class);
	}

	@Test
	public void newUserHomeShowsPlainLabels() {
		login("13900050001");
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		// settle() lets any pending load finish, so the bare labels are the final state rather
		// than one caught before loading.
		settle();
		assertEquals("车辆信息：", text(home, R.id.diyi_text));
		assertEquals("全车安全检查日期：", text(home, R.id.dier_text));
		assertEquals("下次保养里程：", text(home, R.id.disan_text));
	}

	@Test
	public void drawerShowsUserAndOpensItsEntries() {
		login("13800000000");
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		// The user info is hidden until the avatar button opens the drawer.
		assertFalse(home.findViewById(R.id.yonghuxingming).isShown());
		home.findViewById(R.id.gerenxinxiimage).performClick();
		assertTrue(home.findViewById(R.id.yonghuxingming).isShown());
		assertEquals("张伟", text(home, R.id.yonghuxingming));
		assertEquals("13800000000", text(home, R.id.yonghushoujihao));
		// The user has no picture of their own, so the avatar is the default drawable.
		assertEquals(R.drawable.moroutouxiang,
				shadowOf(((android.widget.ImageView) home.findViewById(R.id.yonghutouxiang)).getDrawable()).getCreatedFromResId());
		opens(home, R.id.daohang1, GerenziliaoActivity.class);
		opens(home, R.id.daohang2, WodeaicheActivity.class);
		opens(home, R.id.daohang3, ChangyongdizhiActivity.class);
		opens(home, R.id.daohang4, WodedingdanActivity.class);
		opens(home, R.id.daohang5, YouhuiquanActivity.class);
		opens(home, R.id.daohang6, FapiaoActivity.class);
		opens(home, R.id.daohang7, ShezhiActivity.class);
	}

	@Test
	public void reportListsTheDefaultCarsCheck() {
		login("13800000000");
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		home.findViewById(R.id.shouye1).performClick();
		JianceXiangqingActivity report = follow(JianceXiangqingActivity.class);
		// The report loads after opening, so TextView0 is polled before any value is read.
		waitUntil(() -> text(report, R.id.TextView0).length() > 0);
		assertEquals("( 2024-5-18 )", text(report, R.id.TextView0));
		// values and ids are parallel arrays: values[i] belongs in ids[i], so both must keep the
		// same order and length.
		String[] values = {"2.4 bar", "6.5 mm", "90 ℃", "110 N.m", "21.2 mm", "21.1 mm", "21.4 mm", "21.3 mm", "8.2 mm", "8.1 mm", "8.4 mm", "8.3 mm"};
		int[] ids = {R.id.TextView1, R.id.TextView2, R.id.TextView3, R.id.TextView4, R.id.TextView5, R.id.TextView6,
				R.id.TextView7, R.id.TextView8, R.id.TextView9, R.id.TextView10, R.id.TextView11, R.id.TextView12};
		for (int i = 0; i < ids.length; i++)
			assertEquals(values[i], text(report, ids[i]));
	}

	@Test
	public void reportWithoutDefaultCarOrLoginSaysSo() {
		login("13900050002");
		Robolectric.buildActivity(JianceXiangqingActivity.class).setup();
		// A logged-in user whose car has no check gets this toast only after a load, so it is
		// awaited.
		waitUntil(() -> "爱车尚未进行安全检查".equals(ShadowToast.getTextOfLatestToast()));
		AppStore.clear();
		JianceXiangqingActivity report = Robolectric.buildActivity(JianceXiangqingActivity.class).setup().get();
		// Without login, the toast is checked straight after setup with no wait, and the report
		// fields stay empty.
		assertEquals("请您登陆后查看车检信息", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(report, R.id.TextView1));
	}
}

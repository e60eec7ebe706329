/*
 * Tests for SMS-code login on the login screen, with the session kept in the "userphone"
 * preferences under yhsjh, yhToken and yhAutoID. They check the resend countdown, rejection of a
 * bad phone, an unticked agreement and a short code, a wrong code, and login pushed from an order
 * closing without starting home. The stored-session test restarts through the welcome screen and
 * reopens the login screen, both of which must use the saved session. The drawer test shows that
 * without a session a drawer entry sends the user to login. zhuce() clears AppStore so each screen
 * starts logged out.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.WelcomeActivity;
import com.fenlarix.qcgj.activity.WodedingdanActivity;
import com.fenlarix.qcgj.activity.YonghuxieyiActivity;
import com.fenlarix.qcgj.activity.ZhuceActivity;
import com.fenlarix.qcgj.util.AppStore;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.lib.L;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	static Activity zhuce() {
		AppStore.clear();
		return Robolectric.buildActivity(ZhuceActivity.class).setup().get();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userphone", Context.MODE_PRIVATE);
	}

	static Activity sendCode(Activity zhuce, String phone) {
		type(zhuce, R.id.shoujihao, phone);
		zhuce.findViewById(R.id.yanzhengma_btn).performClick();
		// String.valueOf turns a missing toast into "null", so startsWith never runs on null while
		// polling.
		waitUntil(() -> String.valueOf(toast()).startsWith("验证码已用短信的方式发送"));
		return zhuce;
	}

	static void enter(Activity zhuce, String code) {
		type(zhuce, R.id.zhuce_yanzhengma, code);
		zhuce.findViewById(R.id.denglu_btn).performClick();
	}

	@Test
	public void loginWithCodeFromOutboxStoresSessionAndOpensHome() {
		String phone = "13900040001";
		Activity zhuce = sendCode(zhuce(), phone);
		// After sending, the button is disabled and a countdown starting at 59 seconds is shown.
		assertTrue(texts(zhuce), texts(zhuce).contains("59秒"));
		assertFalse(zhuce.findViewById(R.id.yanzhengma_btn).isEnabled());
		enter(zhuce, smsCode(phone));
		waitUntil(() -> AppStore.yhToken != null);
		assertEquals(phone, prefs().getString("yhsjh", null));
		assertEquals(AppStore.yhToken, prefs().getString("yhToken", null));
		assertTrue(prefs().getInt("yhAutoID", -1) > 0);
		assertTrue(zhuce.isFinishing());
		ShouyeActivity home = follow(ShouyeActivity.class);
		assertEquals(phone, text(home, R.id.yonghushoujihao));
	}

	@Test
	public void badPhoneAgreementOffAndShortCodeBlockLogin() {
		Activity zhuce = zhuce();
		// "2390004000" has 10 digits and does not start with 1, so it is refused before any code
		// is sent.
		type(zhuce, R.id.shoujihao, "2390004000");
		zhuce.findViewById(R.id.yanzhengma_btn).performClick();
		assertEquals("手机号不合法。", toast());
		// The agreement image toggles on each click. The first click unticks it, shown by xieyino,
		// and login is then refused. The second click ticks it again, so "123" fails only on its
		// length.
		zhuce.findViewById(R.id.zhuce_dianjixieyi).performClick();
		ImageView xieyi = zhuce.findViewById(R.id.zhuce_dianjixieyi);
		assertEquals(R.drawable.xieyino, shadowOf(xieyi.getDrawable()).getCreatedFromResId());
		type(zhuce, R.id.shoujihao, "13900040002");
		enter(zhuce, "123456");
		assertEquals("请先同意用户协议。", toast());
		zhuce.findViewById(R.id.zhuce_dianjixieyi).performClick();
		enter(zhuce, "123");
		assertEquals("验证码不合法,请重新获取验证码", toast());
		assertNull(AppStore.yhToken);
	}

	@Test
	public void wrongCodeShowsMessage() {
		String phone = "13900040003";
		Activity zhuce = sendCode(zhuce(), phone);
		// Picks a six-digit code that is certain to differ from the one sent.
		enter(zhuce, smsCode(phone).equals("000000") ? "111111" : "000000");
		waitUntil(() -> "验证码错误".equals(toast()));
		assertNull(prefs().getString("yhToken", null));
	}

	@Test
	public void pushedFromOrderLoginJustCloses() {
		Robolectric.buildActivity(ShouyeActivity.class).setup();
		// The login screen is pushed with "xiadan" on top of home. After a successful login it
		// must finish and start no further screen.
		L.push(ZhuceActivity.class, "xiadan");
		Activity zhuce = sendCode(follow(ZhuceActivity.class), "13900040004");
		enter(zhuce, smsCode("13900040004"));
		waitUntil(() -> AppStore.yhToken != null);
		assertTrue(zhuce.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void agreementOpensFromLoginScreen() {
		Activity zhuce = zhuce();
		assertTrue(texts(zhuce).contains("<<用户协议>>"));
		zhuce.findViewById(R.id.zhuce_xieyi).performClick();
		assertTrue(texts(follow(YonghuxieyiActivity.class)).contains("用户协议"));
	}

	@Test
	public void storedSessionRestartGoesHomeLoggedIn() {
		// the seeded user, who has a default car
		String phone = "13800000000";
		login(phone);
		int car = AppStore.yhmracId;
		assertTrue(car > 0);
		// The current version code is stored under "scbbh" before the restart, and with it the
		// welcome screen is expected to go straight to a logged-in home.
		prefs().edit().putInt("scbbh", Integer.parseInt(AppUtil.getVersionCode())).commit();
		AppStore.clear();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		ShouyeActivity home = follow(ShouyeActivity.class);
		assertEquals(phone, AppStore.yhsjh);
		assertEquals(phone, text(home, R.id.yonghushoujihao));
		// With AppStore cleared again, opening the login screen restores the phone and default car
		// from the stored preferences, finishes at once and starts home.
		AppStore.clear();
		Activity zhuce = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
		assertEquals(phone, AppStore.yhsjh);
		assertEquals(car, AppStore.yhmracId);
		assertTrue(zhuce.isFinishing());
		follow(ShouyeActivity.class);
	}

	@Test
	public void drawerEntriesNeedLogin() {
		AppStore.clear();
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		// With no session, the drawer's orders entry shows a toast and opens the login screen.
		// After login, the same entry opens my orders.
		home.findViewById(R.id.daohang4).performClick();
		assertEquals("请先登陆", toast());
		follow(ZhuceActivity.class);
		login("13900040006");
		home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		opens(home, R.id.daohang4, WodedingdanActivity.class);
	}
}

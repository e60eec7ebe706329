/*
 * Covers the settings screen and the screens it leads to: the version check, logout, about us and
 * feedback. The settings screen runs a version check when it starts, so zaixianGengxin first waits
 * that check out. VersionTest supplies the code that makes a release count as newer and accepts
 * the install. Toasts are reset before each awaited action, so each wait sees only the reply it
 * expects.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.GuanyuwomenActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShezhiActivity;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.WelcomeActivity;
import com.fenlarix.qcgj.activity.YijianfankuiActivity;
import com.fenlarix.qcgj.activity.YonghuxieyiActivity;
import com.fenlarix.qcgj.activity.ZhuceActivity;
import com.fenlarix.qcgj.util.AppStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

	/** Taps 在线更新 until the check that the screen starts with is over, then waits for the reply to the tap. */
	static void zaixianGengxin(Activity shezhi) {
		// Each round resets the toast record and taps. The loop stops only when a tap leaves no
		// toast at once; that last tap is the one whose later reply the caller waits for.
		waitUntil(() -> {
			ShadowToast.reset();
			shezhi.findViewById(R.id.zaixiangengxin).performClick();
			return ShadowToast.getTextOfLatestToast() == null;
		});
	}

	/** Opens settings from the drawer of home. */
	static ShezhiActivity shezhi(Activity home) {
		// daohang7 is the settings entry of the drawer, and follow builds the started screen.
		home.findViewById(R.id.daohang7).performClick();
		return follow(ShezhiActivity.class);
	}

	@Test
	public void settingsShowsVersionAndIsUpToDate() {
		login("13900030001");
		ShezhiActivity shezhi = shezhi(Robolectric.buildActivity(ShouyeActivity.class).setup().get());
		// Lowercased, so the check holds whether the label is shown as v1.0 or V1.0.
		assertEquals("v1.0", text(shezhi, R.id.banben_textview).toLowerCase());
		zaixianGengxin(shezhi);
		// The reply to the tap arrives later, so it is polled for.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, shezhi.findViewById(R.id.hongdian111).getVisibility());
	}

	@Test
	public void settingsOffersNewerReleaseAndInstallsIt() throws Exception {
		// An installed versionCode of 0 makes the server's release count as newer, so the start
		// check shows hongdian111.
		VersionTest.installedVersion(0);
		login("13900030002");
		ShezhiActivity shezhi = Robolectric.buildActivity(ShezhiActivity.class).setup().get();
		waitUntil(() -> shezhi.findViewById(R.id.hongdian111).getVisibility() == View.VISIBLE);
		// Reset, so the wait below sees the dialog from this tap and not an earlier one.
		ShadowAlertDialog.reset();
		shezhi.findViewById(R.id.zaixiangengxin).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否更新？", shadowOf(dialog).getMessage().toString());
		VersionTest.acceptAndInstall(dialog);
	}

	@Test
	public void logoutEndsTheSession() {
		login("13900030003");
		Activity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		ShezhiActivity shezhi = shezhi(home);
		// Reset, so the awaited toast is the logout's.
		ShadowToast.reset();
		shezhi.findViewById(R.id.tuichudenglu).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(shezhi.isFinishing());
		// The logout also clears the token held in AppStore.
		assertNull(AppStore.yhToken);
		// a later start is logged out, and the drawer asks for a login
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// Welcome starts its next screen after a delay, so the started intent is polled for.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// logout clears the stored version too, so the guide comes first
		follow(com.fenlarix.qcgj.activity.YinDaoYeActivity.class).findViewById(R.id.huanyingClickLinearLayout).performClick();
		home = follow(ShouyeActivity.class);
		// The new start finds no token.
		assertNull(AppStore.yhToken);
		ShadowToast.reset();
		// Without a token, daohang7 toasts at once and starts ZhuceActivity rather than settings.
		home.findViewById(R.id.daohang7).performClick();
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		assertEquals(ZhuceActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutUsOpensTheAgreement() {
		Activity guanyu = Robolectric.buildActivity(GuanyuwomenActivity.class).setup().get();
		guanyu.findViewById(R.id.xieyi).performClick();
		assertTrue(texts(follow(YonghuxieyiActivity.class)).contains("用户协议"));
	}

	@Test
	public void feedbackChecksLengthAndIsSent() {
		login("13900030004");
		Activity fankui = Robolectric.buildActivity(YijianfankuiActivity.class).setup().get();
		TextView neirong = fankui.findViewById(R.id.fankuineirong);
		ShadowToast.reset();
		// Text made only of spaces counts as empty, so the content is checked after trimming.
		neirong.setText("   ");
		fankui.findViewById(R.id.tijiao).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		// These 6 characters fall short of the 10-character minimum. Both checks toast at once,
		// with no server call.
		neirong.setText("刹车有点软，");
		fankui.findViewById(R.id.tijiao).performClick();
		assertEquals("反馈内容至少10个字符", ShadowToast.getTextOfLatestToast());
		// These 12 characters pass, and the toast is reset, so the wait sees only the server's
		// answer to the send.
		neirong.setText("保养预约时间希望更灵活些");
		ShadowToast.reset();
		fankui.findViewById(R.id.tijiao).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(fankui.isFinishing());
	}
}

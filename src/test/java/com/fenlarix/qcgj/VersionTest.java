/*
 * Checks the update prompt that home shows when the installed versionCode is older than the
 * server's release. installedVersion changes Robolectric's package info in place. acceptAndInstall
 * presses the dialog's positive button, waits for the download toast and inspects the install
 * request; SettingsTest uses both.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.fenlarix.qcgj.activity.ShouyeActivity;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VersionTest extends AppTestBase {

	/** Gives the installed package another versionCode, as an older install would have. */
	static void installedVersion(int code) {
		Application app = RuntimeEnvironment.getApplication();
		// Edits the package info held by the shadow package manager, so later version reads by the
		// app see this code.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
	}

	/** Accepts the update: the apk comes from the server and the install screen is asked for. */
	static void acceptAndInstall(AlertDialog dialog) throws Exception {
		// Reset, so the awaited toast is the download's.
		ShadowToast.reset();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
		// The install screen is asked for with ACTION_VIEW and the apk MIME type on the downloaded
		// file. That file is opened as a zip to show that a real archive arrived, with 1.0 in its
		// manifest.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
			assertTrue(new String(apk.getInputStream(apk.getEntry("META-INF/MANIFEST.MF")).readAllBytes()).contains("1.0"));
		}
	}

	@Test
	public void homeOffersNewerReleaseAndInstallsIt() throws Exception {
		installedVersion(0);
		Robolectric.buildActivity(ShouyeActivity.class).setup();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog message includes the release's version name.
		assertEquals("检查到新版本 1.0，是否现在更新?", shadowOf(dialog).getMessage().toString());
		acceptAndInstall(dialog);
	}

	@Test
	public void homeShowsNoDialogForCurrentVersion() {
		Robolectric.buildActivity(ShouyeActivity.class).setup();
		// A dialog that never comes can't be waited for, so the test lets two seconds of wall time
		// pass; any dialog shown in that time fails it.
		long end = System.currentTimeMillis() + 2000;
		waitUntil(() -> System.currentTimeMillis() > end);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}

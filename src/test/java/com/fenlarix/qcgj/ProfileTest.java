/*
 * Tests the profile screen reached from the home drawer. open waits until the profile shows the
 * given phone, and save taps the title button and waits for the given toast. The first tap on that
 * button puts the screen into editing, with the label 保存, and a later tap saves, so each test taps
 * it once before typing. The picture test installs a process-wide ResponseCache that copies the
 * upload reply into answer, then downloads the path in that reply and compares the bytes. Each
 * test logs in with its own number, so edits from one test don't affect another.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenlarix.qcgj.activity.GerenziliaoActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.util.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {

	/** Opens the profile from the drawer of home and waits until it shows the user's phone. */
	private static GerenziliaoActivity open(String phone) {
		// A new home is built on each call, so a second open also reloads the profile from the
		// server.
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		home.findViewById(R.id.daohang1).performClick();
		GerenziliaoActivity p = follow(GerenziliaoActivity.class);
		// Polling the phone text shows that the profile's load has finished before any field is
		// read.
		waitUntil(() -> text(p, R.id.yonghushoujihao).equals(phone));
		return p;
	}

	private static void save(Activity p, String toast) {
		p.findViewById(R.id.title_youcetextview).performClick();
		// Succeeds only when the latest toast equals the expected text, so any other message keeps
		// the wait going.
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void editedNameEmailAndSexSurviveReopen() {
		login("13900050003");
		GerenziliaoActivity p = open("13900050003");
		// The fields stay disabled until the title button switches to editing.
		assertFalse(p.findViewById(R.id.yonghuxingming).isEnabled());
		p.findViewById(R.id.title_youcetextview).performClick();
		assertEquals("保存", text(p, R.id.title_youcetextview));
		type(p, R.id.yonghuxingming, "李娜");
		type(p, R.id.yonghuyouxiang, "lina@example.com");
		p.findViewById(R.id.sexnv).performClick();
		save(p, "修改用户信息成功！");
		GerenziliaoActivity again = open("13900050003");
		assertEquals("李娜", text(again, R.id.yonghuxingming));
		assertEquals("lina@example.com", text(again, R.id.yonghuyouxiang));
		assertEquals(R.drawable.sexyes, shadowOf(((ImageView) again.findViewById(R.id.sexnv)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void saveChecksNameBeforeEmail() {
		login("13900050004");
		GerenziliaoActivity p = open("13900050004");
		// This tap enters editing, and the tap inside save validates. With both fields empty the
		// name message comes first, and once a name is typed the email message follows.
		p.findViewById(R.id.title_youcetextview).performClick();
		save(p, "用户姓名不能为空");
		type(p, R.id.yonghuxingming, "王芳");
		save(p, "用户邮箱不能为空");
	}

	/** The last reply of doinsert, read as the app's connection receives it. */
	private static final ByteArrayOutputStream answer = new ByteArrayOutputStream();

	/** Chooses an entry of the avatar dialog, answers the started camera or gallery and waits for the preview. */
	private static String choose(GerenziliaoActivity p, int entry, String action, Intent result) {
		// Cleared first, so the reply read after the preview belongs to this upload only.
		answer.reset();
		p.findViewById(R.id.genghuantouxiang).performClick();
		ShadowDialog.getLatestDialog().findViewById(entry).performClick();
		// The dialog entry starts an activity for a result. Its intent is checked for the expected
		// action and then answered with result, as the camera or gallery would.
		Intent started = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(action, started.getAction());
		// The old drawable is kept by identity, so the wait can tell when the new preview has been
		// set.
		Object before = ((ImageView) p.findViewById(R.id.genghuantouxiang)).getDrawable();
		shadowOf(p).receiveResult(started, Activity.RESULT_OK, result);
		ImageView preview = p.findViewById(R.id.genghuantouxiang);
		waitUntil(() -> preview.getDrawable() != before);
		// Returns the file path that the preview bitmap was decoded from.
		return shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromPath();
	}

	private static byte[] get(String path) throws Exception {
		// AppUtil.getTpUrl turns a stored path into a URL, and the whole served file is read from
		// it.
		try (InputStream in = new URL(AppUtil.getTpUrl(path)).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void pickedAndTakenPicturesAreUploadedAndShown() throws Exception {
		// The default ResponseCache sees responses read through URLConnection. put returns answer
		// as the body only for paths ending in doinsert, so that reply's text is copied there as
		// the app reads it. get returns null, so nothing is served from the cache.
		ResponseCache.setDefault(new ResponseCache() {
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				return null;
			}

			public CacheRequest put(URI uri, URLConnection connection) {
				return !uri.getPath().endsWith("/doinsert") ? null : new CacheRequest() {
					public ByteArrayOutputStream getBody() {
						return answer;
					}

					public void abort() {
					}
				};
			}
		});
		try {
			login("13900050005");
			GerenziliaoActivity p = open("13900050005");
			p.findViewById(R.id.title_youcetextview).performClick();
			File picked = new File(p.getCacheDir(), "touxiang.png");
			// A small file whose bytes are compared later with what the server serves at the
			// uploaded path.
			Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
			String shown = choose(p, R.id.xiangcexuanzeTextView, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picked)));
			assertEquals(picked.getPath(), shown);
			// The doinsert reply text is used as the stored path, and fetching it must return the
			// bytes that were uploaded.
			assertArrayEquals(Files.readAllBytes(picked.toPath()), get(answer.toString("UTF-8")));

			// The camera answer carries an 8×8 bitmap in the data extra. The screen writes it to a
			// file named photo_ something under the cache dir, and those bytes must match the
			// uploaded file.
			Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
			shown = choose(p, R.id.paizhaoTextView, MediaStore.ACTION_IMAGE_CAPTURE, photo);
			assertTrue(shown, shown.startsWith(new File(p.getCacheDir(), "photo_").getPath()));
			assertArrayEquals(Files.readAllBytes(new File(shown).toPath()), get(answer.toString("UTF-8")));
		} finally {
			// Cleared in finally, so later tests in the process run without this hook even when an
			// assertion fails.
			ResponseCache.setDefault(null);
		}
	}
}

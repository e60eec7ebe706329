package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ZhuceActivity;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Drives the app's screens: runs the main looper until the service replies, follows started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** Runs the main looper until the condition holds (service replies come from another thread). */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the main looper until no service reply or picture load is on its way; ends each test, so none crosses into the next. */
	@After
	public void settle() {
		waitUntil(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey() != Thread.currentThread()
				&& Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().matches("com\\.(prilevex|fenlarix\\.qcgj\\.activity)\\..*")))
				&& shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Builds the screen that was started last, checking its class. */
	public static <T extends Activity> T follow(Class<T> type) {
		return open(type).get();
	}

	/** Builds the screen that was started last, checking its class, and hands back its controller. */
	public static <T extends Activity> ActivityController<T> open(Class<T> type) {
		Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Clicks a view and checks which screen it started. */
	public static void opens(Activity activity, int id, Class<?> screen) {
		activity.findViewById(id).performClick();
		assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	/** The text of a text view of a screen. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Sets the text of a text view of a screen, as typing it would. */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The texts of the visible text views of a screen, in order. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the visible text views in a view and below it, in order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	/** The first row of a list that shows the text, or -1. */
	public static int row(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++)
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
		return -1;
	}

	/** Taps the first row of a list of the screen that shows the text, once it shows. */
	public static void tap(Activity activity, int listId, String text) {
		tap(activity.getWindow().getDecorView(), listId, text);
	}

	/** Taps the first row of a list below the view that shows the text, once it shows. */
	public static void tap(View view, int listId, String text) {
		ListView list = view.findViewById(listId);
		waitUntil(() -> row(list, text) >= 0);
		int i = row(list, text);
		list.performItemClick(null, i, i);
	}

	/** Pulls a list down from its top. */
	public static void pullDown(ListBox box) {
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
			box.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
	}

	/** Logs in through the login screen with the code that the SMS stand-in wrote to its outbox. */
	public static void login(String phone) {
		AppStore.clear();
		Activity zhuce = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
		type(zhuce, R.id.shoujihao, phone);
		int sent = smsCodes(phone).size();
		zhuce.findViewById(R.id.yanzhengma_btn).performClick();
		waitUntil(() -> smsCodes(phone).size() > sent);
		type(zhuce, R.id.zhuce_yanzhengma, smsCode(phone));
		zhuce.findViewById(R.id.denglu_btn).performClick();
		waitUntil(() -> AppStore.yhToken != null);
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** The last code sent to the phone, from the outbox file that the test command names. */
	public static String smsCode(String phone) {
		List<String> codes = smsCodes(phone);
		return codes.isEmpty() ? null : codes.get(codes.size() - 1);
	}

	private static List<String> smsCodes(String phone) {
		List<String> codes = new ArrayList<String>();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("outbox"))))
				if (line.startsWith(phone + " ")) codes.add(line.substring(phone.length() + 1).trim());
		} catch (java.io.IOException e) {
			// no code sent yet
		}
		return codes;
	}

	/** The host's geocoder: every position is in the city and address that the test sets. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		static String city, address;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address a = new Address(Locale.CHINA);
			a.setLocality(city);
			if (address != null) a.setAddressLine(0, address);
			return Collections.singletonList(a);
		}
	}

	/** Sets the host's last known position, or none when city is null, and what its geocoder answers. */
	public static void locate(double longitude, double latitude, String city, String address) {
		HostGeocoder.city = city;
		HostGeocoder.address = address;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(longitude);
		l.setLatitude(latitude);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, city == null ? null : l);
	}
}

package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.xianxing.XianXingActivity;
import com.fenlarix.qcgj.util.DateUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = XianxingTest.CityGeocoder.class)
public class XianxingTest extends AppTestBase {

	/** A geocoder that names the city the test sets for any position. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		static String city;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address a = new Address(Locale.CHINA);
			a.setLocality(city);
			return Collections.singletonList(a);
		}
	}

	/** Tail numbers of the data file's rules by weekday (Calendar.DAY_OF_WEEK - 2 for Monday to Friday). */
	private static final String[] TIANJIN = {"3 和 8 ", "4 和 9 ", "5 和 0 ", "1 和 6 ", "2 和 7 "};
	private static final String[] BEIJING = {"1 和 6 ", "2 和 7 ", "3 和 8 ", "4 和 9 ", "5 和 0 "};

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The host's last known position, or none when city is null. */
	private static void locate(String city) {
		CityGeocoder.city = city;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(39.13);
		l.setLongitude(117.2);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, city == null ? null : l);
	}

	/** Opens the restrictions tile from home and waits until the weather is shown. */
	private static XianXingActivity open() {
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		home.findViewById(R.id.shouye3).performClick();
		XianXingActivity x = follow(XianXingActivity.class);
		waitUntil(() -> text(x, R.id.weather_pm).length() > 0);
		return x;
	}

	/** What the screen shows for the day that is days after today under the city's rule. */
	private static String expected(String[] rule, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		int d = c.get(Calendar.DAY_OF_WEEK);
		return d == Calendar.SATURDAY || d == Calendar.SUNDAY ? "不限行" : rule[d - Calendar.MONDAY];
	}

	@Test
	public void locatedCityShowsThreeDaysAndWeatherThenUsesTheCache() {
		login("13900140001");
		locate("天津市");
		XianXingActivity first = open();
		assertEquals("天津市实时空气质量", text(first, R.id.weather_city));
		assertEquals(expected(TIANJIN, 2), text(first, R.id.houtian_data_tv));
		assertTrue(text(first, R.id.weather_time).startsWith(DateUtil.getDate(new Date()) + "\n"));
		String weather = texts(first);
		assertTrue(weather, weather.contains("多云\n24°\n") && weather.contains("东南风:\n2级\n湿度\n48\n空气质量\n良\n紫外线\n中等\nPM2.5\n68\n空气质量可接受\n"));
		waitUntil(() -> first.getSharedPreferences("xianxing", 0).getAll().size() == 5);

		locate(null);
		XianXingActivity again = open();
		String day = "日一二三四五六".substring(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1).substring(0, 1);
		assertEquals("今天(周" + day + ")限行", text(again, R.id.jintian_tv));
		assertEquals(expected(TIANJIN, 0), text(again, R.id.jintian_data_tv));
		assertEquals(expected(TIANJIN, 1), text(again, R.id.mingtian_data_tv));
		assertEquals(expected(TIANJIN, 2), text(again, R.id.houtian_data_tv));
		assertEquals("天津市实时空气质量", text(again, R.id.weather_city));
	}

	@Test
	public void noLocationFallsBackToBeijing() {
		login("13900140002");
		locate(null);
		XianXingActivity x = open();
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		assertEquals("北京市实时空气质量", text(x, R.id.weather_city));
		assertEquals(expected(BEIJING, 2), text(x, R.id.houtian_data_tv));
	}

	@Test
	public void unlistedCityFallsBackToBeijing() {
		login("13900140003");
		locate("上海市");
		XianXingActivity x = open();
		assertEquals("北京市实时空气质量", text(x, R.id.weather_city));
		assertEquals(expected(BEIJING, 2), text(x, R.id.houtian_data_tv));
	}
}

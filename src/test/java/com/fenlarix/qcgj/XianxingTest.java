/*
 * Robolectric tests of the traffic-restriction screen opened from the home screen's shouye3 view.
 * Each test fakes a position and city with locate, opens the screen, waits for the weather, then
 * compares the three day rows with tail numbers that expected computes from today's calendar, so
 * the exact strings depend on the weekday the tests run on. A located, listed city shows its own
 * rule and air quality, while a missing or unlisted city falls back to Beijing. A second opening
 * after a successful one must still show the first city once the xianxing preferences hold five
 * entries.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.xianxing.XianXingActivity;
import com.fenlarix.qcgj.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = AppTestBase.HostGeocoder.class)
public class XianxingTest extends AppTestBase {

	/** Tail numbers of the data file's rules by weekday (Calendar.DAY_OF_WEEK - 2 for Monday to Friday). */
	private static final String[] TIANJIN = {"3 和 8 ", "4 和 9 ", "5 和 0 ", "1 和 6 ", "2 和 7 "};
	private static final String[] BEIJING = {"1 和 6 ", "2 和 7 ", "3 和 8 ", "4 和 9 ", "5 和 0 "};

	/** Opens the restrictions tile from home and waits until the weather is shown. */
	private static XianXingActivity open() {
		ShouyeActivity home = Robolectric.buildActivity(ShouyeActivity.class).setup().get();
		home.findViewById(R.id.shouye3).performClick();
		XianXingActivity x = follow(XianXingActivity.class);
		// The data fills in after the screen opens, so waiting on the PM field keeps the
		// assertions that follow from reading empty text.
		waitUntil(() -> text(x, R.id.weather_pm).length() > 0);
		return x;
	}

	/** What the screen shows for the day that is days after today under the city's rule. */
	private static String expected(String[] rule, int days) {
		Calendar c = Calendar.getInstance();
		// Adding to DAY_OF_MONTH rolls over month and year ends, so a Saturday plus two days gives
		// a Monday.
		c.add(Calendar.DAY_OF_MONTH, days);
		int d = c.get(Calendar.DAY_OF_WEEK);
		// Calendar.MONDAY is 2, so Monday maps to index 0 and Friday (6) to 4; a Wednesday (4)
		// gives index 2, which is "5 和 0 " in the Tianjin table.
		return d == Calendar.SATURDAY || d == Calendar.SUNDAY ? "不限行" : rule[d - Calendar.MONDAY];
	}

	@Test
	public void locatedCityShowsThreeDaysAndWeatherThenUsesTheCache() {
		locate(117.2, 39.13, "天津市", null);
		XianXingActivity first = open();
		assertEquals("天津市实时空气质量", text(first, R.id.weather_city));
		assertEquals(expected(TIANJIN, 2), text(first, R.id.houtian_data_tv));
		assertTrue(text(first, R.id.weather_time).startsWith(DateUtil.getDate(new Date()) + "\n"));
		String weather = texts(first);
		assertTrue(weather, weather.contains("多云\n24°\n") && weather.contains("东南风:\n2级\n湿度\n48\n空气质量\n良\n紫外线\n中等\nPM2.5\n68\n空气质量可接受\n"));
		// Today's and tomorrow's rows are asserted only after five entries are stored, and those
		// stored entries are what the second opening below has to work from.
		waitUntil(() -> first.getSharedPreferences("xianxing", 0).getAll().size() == 5);
		assertEquals(expected(TIANJIN, 0), text(first, R.id.jintian_data_tv));
		assertEquals(expected(TIANJIN, 1), text(first, R.id.mingtian_data_tv));

		// Same coordinates but no city, yet every expectation below still names Tianjin, so the
		// screen must reuse what the first opening kept.
		locate(117.2, 39.13, null, null);
		XianXingActivity again = open();
		// DAY_OF_WEEK counts from Sunday as 1, so a Sunday picks 日 and a Wednesday (4) picks 三.
		String day = "日一二三四五六".substring(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1).substring(0, 1);
		assertEquals("今天(周" + day + ")限行", text(again, R.id.jintian_tv));
		assertEquals(expected(TIANJIN, 0), text(again, R.id.jintian_data_tv));
		assertEquals(expected(TIANJIN, 1), text(again, R.id.mingtian_data_tv));
		assertEquals(expected(TIANJIN, 2), text(again, R.id.houtian_data_tv));
		assertEquals("天津市实时空气质量", text(again, R.id.weather_city));
	}

	@Test
	public void cityWithoutTailNumbersIsNotRestrictedOnWeekdays() {
		locate(103.83, 36.06, "兰州市", null);
		XianXingActivity x = open();
		for (int id : new int[] {R.id.jintian_data_tv, R.id.mingtian_data_tv, R.id.houtian_data_tv})
			assertEquals("不限行", text(x, id));
	}

	@Test
	public void noLocationFallsBackToBeijing() {
		// With no city the screen must toast 定位失败 and show Beijing's air quality and Beijing's
		// rule for the day after tomorrow.
		locate(117.2, 39.13, null, null);
		XianXingActivity x = open();
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		assertEquals("北京市实时空气质量", text(x, R.id.weather_city));
		assertEquals(expected(BEIJING, 2), text(x, R.id.houtian_data_tv));
	}

	@Test
	public void unlistedCityFallsBackToBeijing() {
		// A city outside the data falls back to Beijing just as a failed location does; only the
		// toast is left unchecked here.
		locate(117.2, 39.13, "上海市", null);
		XianXingActivity x = open();
		assertEquals("北京市实时空气质量", text(x, R.id.weather_city));
		assertEquals(expected(BEIJING, 2), text(x, R.id.houtian_data_tv));
	}
}

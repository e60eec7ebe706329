/*
 * Checks the first start. The first welcome start leads to the guide, and a second welcome start
 * then leads to home, which shows its vehicle, maintenance and parking sections.
 */
package com.fenlarix.qcgj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.WelcomeActivity;
import com.fenlarix.qcgj.activity.YinDaoYeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void firstRunShowsGuideThenWelcomeOpensHomeAfterTwoSeconds() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// Following the guide once is enough for the next welcome start to go to home.
		follow(YinDaoYeActivity.class);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		ShouyeActivity home = follow(ShouyeActivity.class);
		waitUntil(() -> true);
		String texts = texts(home);
		assertTrue(texts, texts.contains("车辆信息：") && texts.contains("汽车保养") && texts.contains("全国停车场"));
	}
}

package com.prilevex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.prilevex.lib.L;

import java.util.ArrayList;

public class AppContext {
	private static Application application;
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	public static void init(Application app) {
		application = app;
		activities = new ArrayList<Activity>();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activities.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
				if (activity.isFinishing()) {
					L.release(activity);
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/**
	 * The topmost activity that is not finishing, else the topmost one, else null.
	 */
	public static Activity getCurrentActivity() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (!activities.get(i).isFinishing()) {
				return activities.get(i);
			}
		}
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/**
	 * The current activity, or the application while there is none.
	 */
	public static Context getContext() {
		Activity activity = getCurrentActivity();
		return activity != null ? activity : application;
	}
}

/*
 * Runs once at process start, handing the application to AppContext and then initializing the
 * Baidu Map SDK before any screen opens.
 */
package com.fenlarix.qcgj.tools;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.prilevex.AppContext;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.init(this);
		// 百度地图初始化
		SDKInitializer.initialize(this);
	}
}

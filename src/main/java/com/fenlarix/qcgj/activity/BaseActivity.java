/*
 * Base for every screen here: hides the title bar before subclasses call setContentView, and logs
 * the task id on each creation.
 */
package com.fenlarix.qcgj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d("Mytest","current Activtiy----------is-------" +this.getTaskId());
	}
}

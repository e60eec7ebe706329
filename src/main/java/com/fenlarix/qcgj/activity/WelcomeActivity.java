/*
 * Shows a splash screen. After two seconds a timer task posts a message to a Handler, which
 * restores the signed-in user from the "userphone" preferences into AppStore and opens either the
 * guide or the home screen before closing itself. A hidden login button holds a second route that
 * restores the same fields but chooses home or registration by whether a token is stored.
 */
package com.fenlarix.qcgj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.fenlarix.qcgj.util.AppStore;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.lib.L;
import com.prilevex.tools.StringHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {
	private boolean first = false;
	private ImageView denglubtn;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		denglubtn = (ImageView) findViewById(R.id.denglu_btn);
		denglubtn.setVisibility(View.GONE);
		denglubtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences phonesp = getSharedPreferences("userphone",
						Context.MODE_PRIVATE);

				String yhtoken = phonesp.getString("yhToken", null);
				if (!StringHelper.isNullOrEmpty(yhtoken)) {
					AppStore.yhsjh = phonesp.getString("yhsjh", null);
					AppStore.kped = phonesp.getString("kped", null);
					AppStore.yhxm = phonesp.getString("yhxm", null);
					AppStore.yhtx = phonesp.getString("yhtx", null);
					AppStore.yhToken = phonesp.getString("yhToken", null);
					AppStore.yhId = phonesp.getInt("autoID", -1);
					AppStore.yhAutoId = phonesp.getInt("yhAutoID", -1);
					AppStore.yhmracId = phonesp.getInt("yhmracId", -1);
					L.push(ShouyeActivity.class);
					L.pop();
				} else {
					L.push(ZhuceActivity.class);
					L.pop();
				}
			}
		});

		// Created on the main thread during onCreate, so handleMessage runs there and may push
		// screens even though the message is sent from the Timer thread.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					SharedPreferences phonesp = getSharedPreferences(
							"userphone", Context.MODE_PRIVATE);

					String yhtoken = phonesp.getString("yhToken", null);
					if (!StringHelper.isNullOrEmpty(yhtoken)) {
						AppStore.yhsjh = phonesp.getString("yhsjh", null);
						AppStore.kped = phonesp.getString("kped", null);
						AppStore.yhxm = phonesp.getString("yhxm", null);
						AppStore.yhtx = phonesp.getString("yhtx", null);
						AppStore.yhToken = phonesp.getString("yhToken", null);
						AppStore.yhId = phonesp.getInt("autoID", -1);
						AppStore.yhAutoId = phonesp.getInt("yhAutoID", -1);
						AppStore.yhmracId = phonesp.getInt("yhmracId", -1);
					}
					// The stored value is -1 when no version was ever saved, so the first start
					// always differs from the current code. The current code is committed before
					// navigating, so the next start compares against it.
					int scbbh = phonesp.getInt("scbbh", -1);
					int dqbbh = Integer.parseInt(AppUtil.getVersionCode());
					phonesp.edit().putInt("scbbh", dqbbh).commit();
					// A first start or a new version opens the guide; otherwise home, whether or
					// not a token exists.
					L.push(scbbh != dqbbh ? YinDaoYeActivity.class : ShouyeActivity.class);
					L.pop();
				}

			}
		};
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

			}
		};
		// A one-shot delay of 2000 ms, run on the Timer's own thread.
		timer.schedule(task, 2000);

	}

}

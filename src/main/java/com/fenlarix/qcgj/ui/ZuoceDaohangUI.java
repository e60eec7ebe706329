/*
 * Left navigation drawer that shows the user's name, phone number and avatar from AppStore and
 * offers seven rows, each opening an account-related activity. Construction loads the layout,
 * finds and wires the rows, then fills the header. Every row click first checks for a stored
 * token; without one the user is sent to ZhuceActivity instead of the chosen screen.
 */
package com.fenlarix.qcgj.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.ChangyongdizhiActivity;
import com.fenlarix.qcgj.activity.FapiaoActivity;
import com.fenlarix.qcgj.activity.GerenziliaoActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShezhiActivity;
import com.fenlarix.qcgj.activity.WodeaicheActivity;
import com.fenlarix.qcgj.activity.WodedingdanActivity;
import com.fenlarix.qcgj.activity.YouhuiquanActivity;
import com.fenlarix.qcgj.activity.ZhuceActivity;
import com.fenlarix.qcgj.util.AppStore;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.controls.ImageBox;
import com.prilevex.lib.L;
import com.prilevex.tools.StringHelper;
import com.prilevex.tools.ViewExtensions;

public class ZuoceDaohangUI extends FrameLayout implements View.OnClickListener {

	private LinearLayout zuodaohang1View, zuodaohang2View, zuodaohang3View, zuodaohang4View, zuodaohang5View,
			zuodaohang6View,zuodaohang7View;

	/**
	 * Static so the static initData can reach them; each new instance overwrites them, so they
	 * point at the views of the most recently constructed drawer.
	 */
	private static ImageBox yonghutouxiang;
	private static TextView yonghuxingming, yonghushoujihao;

	public ZuoceDaohangUI(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewExtensions.loadLayout(this, R.layout.ui_zuocedaohang);

		init();
		initData();
	}

	private void init() {
		zuodaohang1View = (LinearLayout) findViewById(R.id.daohang1);
		zuodaohang2View = (LinearLayout) findViewById(R.id.daohang2);
		zuodaohang3View = (LinearLayout) findViewById(R.id.daohang3);
		zuodaohang4View = (LinearLayout) findViewById(R.id.daohang4);
		zuodaohang5View = (LinearLayout) findViewById(R.id.daohang5);
		zuodaohang6View = (LinearLayout) findViewById(R.id.daohang6);
		zuodaohang7View = (LinearLayout) findViewById(R.id.daohang7);

		zuodaohang1View.setOnClickListener(this);
		zuodaohang2View.setOnClickListener(this);
		zuodaohang3View.setOnClickListener(this);
		zuodaohang4View.setOnClickListener(this);
		zuodaohang5View.setOnClickListener(this);
		zuodaohang6View.setOnClickListener(this);
		zuodaohang7View.setOnClickListener(this);
		

		yonghutouxiang = (ImageBox) findViewById(R.id.yonghutouxiang);
		yonghuxingming = (TextView) findViewById(R.id.yonghuxingming);
		yonghushoujihao = (TextView) findViewById(R.id.yonghushoujihao);


	}

	/**
	 * Static and callable without an instance, but a constructor must have run first so the static
	 * views are set; it refreshes only the latest instance's header.
	 */
	public static void initData(){
		yonghuxingming.setText(AppStore.yhxm);
		yonghushoujihao.setText(AppStore.yhsjh);


		// A null or empty avatar value shows the bundled default picture instead of requesting a
		// URL.
		if (AppStore.yhtx == null || "".equals(AppStore.yhtx)) {
			yonghutouxiang.getSource().setImageResourceID(R.drawable.moroutouxiang);
		} else {
			// Any exception while building the URL or starting the load falls back to the default
			// picture.
			try {
				yonghutouxiang.getSource().setImageUrl(AppUtil.getTpUrl(AppStore.yhtx), null);
			} catch (Exception e) {
				yonghutouxiang.getSource().setImageResourceID(R.drawable.moroutouxiang);
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		// The token check comes before the switch, so every row, daohang7 included, is blocked
		// while no token is stored.
		if (StringHelper.isNullOrEmpty(AppStore.yhToken)) {
			L.showToast("请先登陆");
			L.pop();
			L.push(ZhuceActivity.class);
		} else {
			switch (arg0.getId()) {
				case R.id.daohang1:
					L.push(GerenziliaoActivity.class);
					break;
				case R.id.daohang2:
					/**
					 * 我的爱车
					 */
					L.push(WodeaicheActivity.class);
					break;
				case R.id.daohang3:
					/**
					 * 常用地址
					 */
					L.push(ChangyongdizhiActivity.class);
					break;
				case R.id.daohang4:
					/**
					 * 我的订单
					 */
					L.push(WodedingdanActivity.class);
					break;
				case R.id.daohang5:
					// The static from field is set to -1 before the push, so the value is already
					// in place when YouhuiquanActivity is opened from this menu.
					YouhuiquanActivity.from = -1;
					L.push(YouhuiquanActivity.class);
					break;
				case R.id.daohang6:
					L.push(FapiaoActivity.class);
					break;
				case R.id.daohang7:
					L.push(ShezhiActivity.class);
					break;
			}
		}
	}
}

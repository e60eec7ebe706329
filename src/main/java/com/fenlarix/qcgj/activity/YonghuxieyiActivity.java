/*
 * Shows the user agreement by setting the title bar and loading a fixed web page into the WebView.
 * The title bar's left tap pops this screen, and the right tap does nothing.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.lib.L;

//用户协议页面
public class YonghuxieyiActivity extends BaseActivity implements TitleBarListener{

	private TitleBarUI titleBarUI;//headBar
	private WebView webView;//网页控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghuxieyi);
		init();
		
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("用户协议");
		
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl("http://app.carservice.example/xy.html");
		
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {
	}
	
}

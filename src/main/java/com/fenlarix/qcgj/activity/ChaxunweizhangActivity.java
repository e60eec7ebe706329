/*
 * Shows a remote traffic-violation lookup page in a WebView under a title bar; the left title
 * button closes the screen and the right one does nothing.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.lib.L;

public class ChaxunweizhangActivity extends BaseActivity implements TitleBarListener {
	private TitleBarUI titleBarUI;
	private WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chaxunweizhang);
		init();
	}
	private void init() {
		titleBarUI = (TitleBarUI)findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("查询违章");
		webview = (WebView)findViewById(R.id.webview);
		webview.loadUrl("http://m.cheshouye.com/api/weizhang/");
	}
	@Override
	public void zuocedianji() {
		L.pop();
	}
	@Override
	public void youcedianji() {
	}
}

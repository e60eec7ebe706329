/*
 * Shows the user's remaining invoice allowance and links to the request-an-invoice screen. On
 * creation, initData fetches the user record and stores the allowance as a string in
 * AppStore.kped, where other screens can read it. It then displays that value as a yuan amount.
 * The fetch runs only in onCreate, so coming back from WoyaokaipiaoActivity leaves the shown
 * amount as it was.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TSLoveCarUserSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

public class FapiaoActivity extends BaseActivity implements TitleBarListener {
	private TitleBarUI titleBarUI;
	private TextView woyaokaipiao_tv;
	private TextView yhfped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fapiao);
		init();
		initData();
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("发票");
		woyaokaipiao_tv = (TextView) findViewById(R.id.woyaokaipiao_tv);
		woyaokaipiao_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				L.push(WoyaokaipiaoActivity.class);
			}
		});
		yhfped = (TextView) findViewById(R.id.yhfped);
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {
	}

	private void initData(){
		ServiceShell.getYonghuXinxi(AppStore.yhId+"",new DataCallback<TSLoveCarUserSM>() {

			@Override
			public void run(ServiceContext context, TSLoveCarUserSM data) {
				if(context.isSucceeded()){
					if(data != null){
						// Concatenating with "" turns the value into text; an allowance that
						// prints as 200 is stored as "200" and shown as "￥200元".
						AppStore.kped = data.yhfped+"";
						yhfped.setText("￥"+AppStore.kped+"元");
					}
				}
			}
		});
	}
}

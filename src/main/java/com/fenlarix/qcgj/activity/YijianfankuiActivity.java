/*
 * Collects feedback text and submits it with the user's id from AppStore and a fixed type of "1".
 * Only a reply confirming success pops the screen; any other reply keeps it open so the text can
 * be resent.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

/**
 * 意见反馈
 * 
 */
public class YijianfankuiActivity extends BaseActivity implements
		TitleBarListener {

	private TitleBarUI titleBarUI;// headBar
	private EditText fankuineirong;// 意见反馈显示内容
	private TextView tijiao;// 提交按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijianfankui);
		init();
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("意见反馈");
		fankuineirong = (EditText) findViewById(R.id.fankuineirong);
		tijiao = (TextView) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is trimmed before both checks. For example, "  abcdefghi  " trims to 9
				// characters and is rejected by the 10-character minimum.
				String str = fankuineirong.getText().toString().trim();
				if (StringHelper.isNullOrEmpty(str)) {
					L.showToast("反馈内容不能为空");
				} else if(str.length() < 10){
					L.showToast("反馈内容至少10个字符");
				} else {
					ServiceShell.setYijianFankui(AppStore.yhId + "", "1", str,
							new DataCallback<String>() {

								@Override
								public void run(ServiceContext context,
										String data) {
									// Boolean.parseBoolean treats only "true" (any case) as
									// success. A failed request shows no toast at all.
									if (context.isSucceeded()) {
										if (Boolean.parseBoolean(data)) {
											L.showToast("提交成功！");
											L.pop();
										} else {
											L.showToast("提交失败！");
										}
									}
								}
							});
				}
			}
		});
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {
	}

}

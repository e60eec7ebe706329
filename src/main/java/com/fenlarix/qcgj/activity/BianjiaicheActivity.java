/*
 * Edits the plate number of the car object the previous screen handed over through L.getData().
 * The screen shows the currently chosen car and checks the typed plate against a fixed pattern. A
 * valid plate is written into that same object and sent with ServiceShell.setAiche. The screen
 * pops right after sending. The reply later refreshes the car list through
 * WodeaicheActivity.initData and shows a toast.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlarix.qcgj.cellview.WodechekuCellView;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BianjiaicheActivity extends BaseActivity implements TitleBarListener {

	private EditText chepaihao;
	private TextView tijiao,dangqianaiche;
	private TitleBarUI titleBarUI;
	private String prefix = "您当前选择的爱车是：";
	TPLoveCarCarSM sm = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bianjiaiche);
		// Cast assumes the pusher passed a TPLoveCarCarSM; the same instance is mutated and sent
		// on submit.
		sm = (TPLoveCarCarSM)L.getData();
		init();
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {
	}

	private void init() {
		titleBarUI = (TitleBarUI)findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("编辑爱车");
		chepaihao = (EditText)findViewById(R.id.chepaihao);
		
		tijiao = (TextView)findViewById(R.id.tijiao);
		dangqianaiche = (TextView)findViewById(R.id.dangqianaiche);
		dangqianaiche.setText(prefix + WodechekuCellView.currentCar);
		tijiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(jiaoyanChepai(chepaihao.getText().toString().trim())){
					sm.accph = chepaihao.getText().toString().trim();
					ServiceShell.setAiche(sm, new DataCallback<TPLoveCarCarSM>() {
						
						@Override
						public void run(ServiceContext context, TPLoveCarCarSM data) {
							if(context.isSucceeded()){
								if(data != null){
									// A positive autoId counts as success; zero or negative shows
									// the failure toast, while null data or a failed call shows
									// nothing.
									if(data.autoId > 0){
										WodeaicheActivity.initData();
										L.showToast("编辑成功！");
									}else{
										L.showToast("编辑失败！");
									}
								}
							}
						}
						
					});
					// Pops without waiting for the reply, so the callback runs after this screen
					// is gone and only touches static or L-level UI.
					L.pop();
				}else{
					L.showToast("请输入合法车牌号！");
				}
			}
		});
	}
	/**
	 * Accepts exactly seven characters: one character from the CJK range, one Latin letter, then
	 * five letters, digits or underscores. For example, a CJK character followed by "A12345"
	 * matches, "A123456" fails on the first character, and a six-character plate fails on length.
	 * The caller trims the input before checking.
	 */
	public boolean jiaoyanChepai(String chepai){
		Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{1}[A-Za-z]{1}[A-Za-z_0-9]{5}$");
		Matcher m = p.matcher(chepai);
		return m.matches();
	}
}

/*
 * Rating screen for one order, taken from L.getData(), that shows the technician name and the paid
 * amount. Tapping one of five star images sets the score. The right title-bar action sends the
 * order, technician and user ids with that score through ServiceShell.setPingjiaDingdan.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.cellviewmodel.WodedingdanCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.PingjiaSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

public class PingjiaActivity extends BaseActivity implements TitleBarListener,
		View.OnClickListener {
	private TitleBarUI titleBarUI;
	private TextView fuwujishi, zhifujine; // 服务技师
	private ImageView pingjiaxingxing1, pingjiaxingxing2, pingjiaxingxing3,
	pingjiaxingxing4, pingjiaxingxing5;
	/**
	 * Index 0 to 4 holds stars 1 to 5 in order, and is handed to AppUtil.selectXing.
	 */
	private ImageView[] xingxing = new ImageView[5];
	/**
	 * Score sent if the user never taps a star.
	 */
	private int currentXingxing=5;
	WodedingdanCellViewModel dingdan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia);
		dingdan = (WodedingdanCellViewModel)L.getData();
		init();
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("评价");
		titleBarUI.setRightText("提交");
		fuwujishi = (TextView) findViewById(R.id.fuwujishi);
		zhifujine = (TextView) findViewById(R.id.zhifujine);
		// Labels are filled only when an order object was received.
		if (dingdan!= null) {
			fuwujishi.setText("服务技师：" +dingdan.jsxm);
			zhifujine.setText(AppUtil.formatJine(dingdan.sfje)+ "元");
		}
		pingjiaxingxing1 = (ImageView) findViewById(R.id.pingjiaxingxing1);
		pingjiaxingxing2 = (ImageView) findViewById(R.id.pingjiaxingxing2);
		pingjiaxingxing3 = (ImageView) findViewById(R.id.pingjiaxingxing3);
		pingjiaxingxing4 = (ImageView) findViewById(R.id.pingjiaxingxing4);
		pingjiaxingxing5 = (ImageView) findViewById(R.id.pingjiaxingxing5);
		xingxing[0] = pingjiaxingxing1;
		xingxing[1] = pingjiaxingxing2;
		xingxing[2] = pingjiaxingxing3;
		xingxing[3] = pingjiaxingxing4;
		xingxing[4] = pingjiaxingxing5;
		pingjiaxingxing1.setOnClickListener(this);
		pingjiaxingxing2.setOnClickListener(this);
		pingjiaxingxing3.setOnClickListener(this);
		pingjiaxingxing4.setOnClickListener(this);
		pingjiaxingxing5.setOnClickListener(this);
	}

	public void zuocedianji() {
		L.pop();
	}

	/**
	 * Title-bar callback, registered through setListener(this), that builds the rating from the
	 * order's autoId, jdrId and ddrId and the current score.
	 */
	public void youcedianji() {
		PingjiaSM pingjia = new PingjiaSM();
		pingjia.ddId = dingdan.autoId;
		pingjia.jsId=dingdan.jdrId;  
		pingjia.yhId = dingdan.ddrId ;
		pingjia.pf1 = currentXingxing;
		ServiceShell.setPingjiaDingdan(pingjia, new DataCallback<String>() {
			@Override
			public void run(ServiceContext context, String data) {
				// When the call does not succeed, no toast is shown. On success, only the string
				// "true" closes the screen, and any other reply shows the failure toast.
				if (context.isSucceeded()) {
					if ("true".equals(data)) {
						L.showToast("感谢您宝贵的意见！");
						L.pop();
					}
					else{
						L.showToast("评价失败");
					}
				}
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		// Each star maps to its index, and the value AppUtil.selectXing returns becomes the score.
		switch (arg0.getId()) {
		case R.id.pingjiaxingxing1:

			currentXingxing = AppUtil.selectXing(xingxing, 0, true);
			break;

		case R.id.pingjiaxingxing2:
			currentXingxing = AppUtil.selectXing(xingxing, 1, true);
			break;

		case R.id.pingjiaxingxing3:
			currentXingxing = AppUtil.selectXing(xingxing, 2, true);
			break;

		case R.id.pingjiaxingxing4:
			currentXingxing = AppUtil.selectXing(xingxing, 3, true);
			break;

		case R.id.pingjiaxingxing5:

			currentXingxing = AppUtil.selectXing(xingxing, 4, true);
			break;

		default:
			break;
		}
	}
}

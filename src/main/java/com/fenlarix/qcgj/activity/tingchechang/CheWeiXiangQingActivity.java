/*
 * Shows the full record of one parking lot chosen on the previous screen. onCreate casts the
 * object from L.getData() to a TingCheChangCellViewModel, looks up the views, then requests that
 * lot's details by its CCID. The callback builds a new view model from the first returned record
 * and writes each field into its TextView, choosing either a bundled default drawable or the
 * record's image URL for the picture. The left title-bar tap calls L.pop() and the right tap does
 * nothing.
 */
package com.fenlarix.qcgj.activity.tingchechang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.TingCheChangCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangInfoListSM;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangInfoSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.controls.ImageBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

public class CheWeiXiangQingActivity extends Activity implements TitleBarListener {

	private TitleBarUI titleBarUI;
	/**
	 * The list row this screen was opened for; only its CCID is read, to request the full record.
	 */
	private TingCheChangCellViewModel lbvm;
	private TextView sfkf, ccmc, zongchewei, kongchewei, ccdz,
			ccType, btjiage, wsjiage, timeStart, timeEnd;
	private ImageBox tingchechangTupian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tingchechang_info);
		lbvm = (TingCheChangCellViewModel) L.getData();
		// initView must run first, because the callback started in initData writes into the views
		// it looks up.
		initView();
		initData();
	}

	private void initView() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("车位详情");
		
		sfkf = (TextView) findViewById(R.id.sfkf_tv);
		ccmc = (TextView) findViewById(R.id.ccmc);
		zongchewei = (TextView) findViewById(R.id.zongchewei);
		kongchewei = (TextView) findViewById(R.id.kongchewei);
		ccdz = (TextView) findViewById(R.id.ccdz);
		ccType = (TextView) findViewById(R.id.cc_type);
		btjiage = (TextView) findViewById(R.id.btjiage);
		wsjiage = (TextView) findViewById(R.id.wsjiage);
		timeStart = (TextView) findViewById(R.id.time_start);
		timeEnd = (TextView) findViewById(R.id.time_end);

		tingchechangTupian = (ImageBox) findViewById(R.id.ImageBox_cc);
	}

	private void initData() {
		// Success is judged by the reason text rather than a code; any other reason leaves every
		// view as it was, with no message shown.
		ServiceShell.getTingCheChangInfo(lbvm.CCID, "YOUR_API_KEY", new DataCallback<TingCheChangInfoListSM>() {

			@Override
			public void run(ServiceContext context, TingCheChangInfoListSM listSM) {
				if ("success".equals(listSM.reason)) {
					// Only the first entry of result is read, since the request names a single
					// CCID.
					TingCheChangInfoSM tingCheChangInfoSM = listSM.result
							.get(0);
					// A new view model is built from the detail record instead of reusing lbvm, so
					// the values shown come from this response and not from the list row.
					TingCheChangCellViewModel tingCheChangCellViewModel = new TingCheChangCellViewModel(
							tingCheChangInfoSM);
					sfkf.setText(tingCheChangCellViewModel.SFKF);
					ccmc.setText(tingCheChangCellViewModel.CCMC);
					zongchewei.setText(tingCheChangCellViewModel.ZCW);
					kongchewei.setText(tingCheChangCellViewModel.KCW);
					ccdz.setText(tingCheChangCellViewModel.CCDZ);
					ccType.setText(tingCheChangCellViewModel.CCType);
					btjiage.setText(tingCheChangCellViewModel.BTTCJG);
					wsjiage.setText(tingCheChangCellViewModel.WSTCJG);
					timeStart.setText(tingCheChangCellViewModel.YYKSSJ);
					timeEnd.setText(tingCheChangCellViewModel.YYJSSJ);
					// A null or empty CCTP gets the bundled default picture; otherwise the URL is
					// passed to setImageUrl with a null second argument.
					if (StringHelper
							.isNullOrEmpty(tingCheChangCellViewModel.CCTP)) {
						tingchechangTupian.getSource().setImageResourceID(
								R.drawable.wodecheku_morentupian);
					} else {
						tingchechangTupian.getSource().setImageUrl(
								tingCheChangCellViewModel.CCTP, null);
					}
				}
			}
		});
	}

	@Override
	public void zuocedianji() {
		L.pop();

	}

	/**
	 * The right title-bar button has no action on this screen.
	 */
	@Override
	public void youcedianji() {
		
	}	

}

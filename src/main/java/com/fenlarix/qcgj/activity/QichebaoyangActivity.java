/*
 * Maintenance screen that shows the chosen car and the maintenance package types. onCreate first
 * clears the static selections kept by the car-selection screens, then wires the views and loads
 * the package types from ServiceShell, adding one BaoyangView per item. Each onResume rebuilds the
 * car label from those static fields, so values picked on the pushed XuanzechexingActivity flow
 * show up when the user comes back. clearQicheStr and clearChekuStr are public and static so that
 * screens further down the flow can reset the shared selection.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarKeepComboSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.view.BaoyangView;
import com.fenlarix.qcgj.viewmodel.BaoyangVM;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

import java.util.ArrayList;

public class QichebaoyangActivity extends BaseActivity implements TitleBarListener, View.OnClickListener {

	private TitleBarUI titleBarUI;
	private TextView chexing_tv;
	private RelativeLayout xuanzechexing;

	private LinearLayout baoyang_cantainer;
	private String bytcId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qichebaoyang);
		// Clearing here, before onResume runs, means a fresh open shows an empty car label rather
		// than a selection left from an earlier visit.
		clearQicheStr();
		clearChekuStr();
		init();
		initData();
	}

	public static void clearQicheStr() {
		XuanzechexingActivity.pinpai = null;
		XuanzechexingActivity.chexi = null;
		QicheDetailActivity.pailiang = null;
		QicheDetailActivity.pailiang_ID = null;
		QicheDetailSonActivity.nianfen = null;
	}

	/**
	 * Kept apart from clearQicheStr; QicheDetailSonActivity calls it after saving a car when from
	 * is 1, so the label falls back to the brand, series, displacement and year text.
	 */
	public static void clearChekuStr() {
		XuanzechexingActivity.chekuche = null;
	}

	private void initBaoyang() {
		// Builds five placeholder entries with IDs "0" to "4" and tags alternating "0", "1"; for
		// example i = 3 gives name "3保养" and tag "1".
		for (int i = 0; i < 5; i++) {
			BaoyangView view = new BaoyangView(this);
			BaoyangVM vm = new BaoyangVM();
			vm.ID = i + "";
			vm.name = i + "保养";
			vm.tag = i % 2 + "";
			view.bind(vm);
			baoyang_cantainer.addView(view);
		}
	}

	private void init() {
		titleBarUI = (TitleBarUI) this.findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("汽车保养");

		chexing_tv = (TextView) this.findViewById(R.id.chexing);
		xuanzechexing = (RelativeLayout) this.findViewById(R.id.xuanzechexing);
		baoyang_cantainer = (LinearLayout) this.findViewById(R.id.baoyang_cantainer);

		xuanzechexing.setOnClickListener(this);

		chexing_tv.setText("");
	}

	public void initData() {
		chexing_tv.setText("");
		// Views are appended to the container without removing any, so each call adds another full
		// set of package rows.
		ServiceShell.getBaoyangTaocanLeixing(new DataCallback<ArrayList<TPLoveCarKeepComboSM>>() {

			@Override
			public void run(ServiceContext context, ArrayList<TPLoveCarKeepComboSM> data) {
				// A failed call or a null list leaves the container unchanged and shows no
				// message.
				if (context.isSucceeded() && data != null) {
					for (TPLoveCarKeepComboSM sm : data) {
						BaoyangView view = new BaoyangView(QichebaoyangActivity.this);
						BaoyangVM vm = new BaoyangVM();
						vm.name = sm.bytcmc;
						vm.ID = sm.autoId + "";
						vm.fwf = sm.fwf;
						view.bind(vm);
						baoyang_cantainer.addView(view);
					}
				}

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty chekuche string takes priority over the parts built from the separate
		// selections.
		if (!StringHelper.isNullOrEmpty(XuanzechexingActivity.chekuche)) {
			chexing_tv.setText(XuanzechexingActivity.chekuche);
		} else {
			// Joins the set parts in order brand, series, displacement, year, putting a comma
			// after each of the first three. For example, brand "A" and year "Y" with the others
			// empty gives "A,Y", and brand "A" alone gives "A,".
			StringBuffer sb = new StringBuffer();
			if (!StringHelper.isNullOrEmpty(XuanzechexingActivity.pinpai)) {
				sb.append(XuanzechexingActivity.pinpai).append(",");
			}
			if (!StringHelper.isNullOrEmpty(XuanzechexingActivity.chexi)) {
				sb.append(XuanzechexingActivity.chexi).append(",");
			}
			if (!StringHelper.isNullOrEmpty(QicheDetailActivity.pailiang)) {
				sb.append(QicheDetailActivity.pailiang).append(",");
			}
			if (!StringHelper.isNullOrEmpty(QicheDetailSonActivity.nianfen)) {
				sb.append(QicheDetailSonActivity.nianfen);
			}
			// When nothing is set, the label keeps its previous text, which init and initData set
			// to empty.
			if (!StringHelper.isNullOrEmpty(sb.toString())) {
				chexing_tv.setText(sb);
			}
		}
	}

	@Override
	public void zuocedianji() {
		L.pop();

	}

	@Override
	public void youcedianji() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.xuanzechexing:
			L.push(XuanzechexingActivity.class);
			break;
		default:
			break;
		}

	}
}

/*
 * Screen for picking an engine displacement. The static from field decides whether the header uses
 * the brand and series from XuanzechexingActivity or from XuanzeaicheActivity. The car object from
 * L.getData() supplies qccxId for ServiceShell.getQichePailiangLiebiao, and the results fill the
 * ListBox. Choosing an item records its name and ID in static fields, sets car.qcplId, and pushes
 * QicheDetailSonActivity with the header text and the car.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.cellviewmodel.QichedetailCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarDisplacementSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

public class QicheDetailActivity extends BaseActivity implements
		TitleBarListener {

	private TitleBarUI titleBarUI;
	/**
	 * Values other than 1 or 2 leave carName null.
	 */
	public static int from = 1; // 1. 选择车型跳转  2. 选择爱车跳转
	private ListBox listBox;
	private TextView carname;
	private String carName;
	/**
	 * Static fields set on item click, so they keep their values after this instance is gone.
	 */
	public static String pailiang;
	public static String pailiang_ID;
	private ArrayList<QichedetailCellViewModel> arrayList = new ArrayList<QichedetailCellViewModel>();

	public TPLoveCarCarSM car = null;
	private String ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qichedetail);
		init();
		if(from == 1)
			carName=XuanzechexingActivity.pinpai+" 一    "+XuanzechexingActivity.chexi;
		else if(from == 2)
			carName=XuanzeaicheActivity.pinpai+" 一    "+XuanzeaicheActivity.chexi;
		carname.setText(carName);
		car = (TPLoveCarCarSM) L.getData();
		ID=car.qccxId + "";
		initData(ID);
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		carname = (TextView) findViewById(R.id.carname);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("选择发动机排量");
		listBox = (ListBox) findViewById(R.id.listbox);
		listBox.setOnItemClickListener(new ListBox.OnItemClickListener() {
			@Override
			public void onItemClick(ListBox listBox, Object selectedItem) {
				QichedetailCellViewModel vm = (QichedetailCellViewModel) selectedItem;
				
				if(vm != null){
					pailiang = vm.name;
				}
				// Stores the ID as a decimal string.
				pailiang_ID = vm.ID + "";
				
				// Updates the same car object that is then passed on to QicheDetailSonActivity.
				car.qcplId = vm.ID;
				L.push(QicheDetailSonActivity.class,carName,car);
				
			}
		});
	}

	private void initData(String qccxId) {
		// Cleared before each request so repeated loads do not stack entries.
		arrayList.clear();
		ServiceShell.getQichePailiangLiebiao(qccxId, new DataCallback<ArrayList<TPLoveCarCarDisplacementSM>>() {
			@Override
			public void run(ServiceContext context,ArrayList<TPLoveCarCarDisplacementSM> data) {
				
				if (context.isSucceeded() && data != null) {
					 for (TPLoveCarCarDisplacementSM sm : data) {
						 QichedetailCellViewModel vm = new QichedetailCellViewModel(sm);
						 arrayList.add(vm);
					}
				}
				// Runs even on failure, in which case the list is shown empty.
				listBox.setItems(arrayList);
			}
		});
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	/**
	 * The right title-bar action does nothing on this screen.
	 */
	@Override
	public void youcedianji() {

	}
}

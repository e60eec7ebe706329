/*
 * Lets the user pick a production year for the car model and engine displacement chosen on earlier
 * screens, then saves that car to the user's list. It reads the car name and the car model object
 * from L.getData slots 0 and 1, and the displacement name and ID from static fields of
 * QicheDetailActivity. It then asks ServiceShell for the years of that displacement and shows them
 * in the ListBox. Tapping a year stores it in the static nianfen fields and writes it into the
 * shared car object. With a token the car is sent to ServiceShell.setAiche and screens are popped
 * when the reply arrives; without one, three screens are popped at once.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.cellviewmodel.QichedetailCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarYearsSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

import java.util.ArrayList;

public class QicheDetailSonActivity extends BaseActivity implements TitleBarListener {
	/**
	 * Static so that other screens can read the chosen year after this one is popped;
	 * QichebaoyangActivity.clearQicheStr resets nianfen but not nianfen_ID.
	 */
	public static String nianfen;
	public static String nianfen_ID;

	private TitleBarUI titleBarUI;
	private TextView hongse1_tv;
	private TextView carname;
	private ArrayList<QichedetailCellViewModel> arrayList = new ArrayList<QichedetailCellViewModel>();
	private ListBox listBox;
	private String ID;
	public TPLoveCarCarSM car = null;
	/**
	 * Static holder for the autoId the server returns after a successful save; it stays 0 until
	 * then.
	 */
	public static int aicheId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qichedetailson);
		// Reset on every creation so a value saved on an earlier visit is not mistaken for this
		// one.
		aicheId = 0;
		init();
		carname.setText(L.getData(0).toString());// 车品牌
		// The previous screen must fill slot 1 with a TPLoveCarCarSM before pushing this one,
		// otherwise the cast fails; the same object is changed in place when a year is tapped.
		car = (TPLoveCarCarSM) L.getData(1);
		// The displacement label and the ID used to load the years both come from static fields
		// set on the displacement screen.
		hongse1_tv.setText(QicheDetailActivity.pailiang);
		// 获取点击的发动机排量ID，传过来
		initData(QicheDetailActivity.pailiang_ID);
	}

	private void init() {
		titleBarUI = (TitleBarUI) this.findViewById(R.id.daohangView);
		hongse1_tv = (TextView) this.findViewById(R.id.hongse1_tv);
		carname = (TextView) findViewById(R.id.carname);

		titleBarUI.setListener(this);
		titleBarUI.setMidText("选择生产年份");

		listBox = (ListBox) this.findViewById(R.id.listbox);
		listBox.setOnItemClickListener(new ListBox.OnItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {
				QichedetailCellViewModel vm = (QichedetailCellViewModel) item;
				if (vm != null) {
					nianfen = vm.name;
				}
				nianfen_ID = "" + vm.ID;
				// Writes the year and user ID into the shared car object before sending it, so the
				// request carries the brand and model data filled in earlier plus this year.
				car.qcnfId = vm.ID;
				car.yhId = AppStore.yhId;//用户id
				// Only a non-empty token leads to a save; otherwise the tap just leaves the
				// selection in the static fields.
				if (!StringHelper.isNullOrEmpty(AppStore.yhToken)) {
					ServiceShell.setAiche(car, new DataCallback<TPLoveCarCarSM>() {
						@Override
						public void run(ServiceContext context, TPLoveCarCarSM data) {
							if (context.isSucceeded()) {
								if (data != null) {
									L.showToast("已成功加入我的爱车！");
									aicheId = data.autoId;
									// Pop count depends on where the flow started: by default 2,
									// but when QicheDetailActivity.from is 1 (cheku label cleared)
									// or 2 (WodeaicheActivity list reloaded) it is 3. For example,
									// from == 2 reloads that list and then closes three screens.
									int pop = 2;
									if (QicheDetailActivity.from == 1) {
										pop = 3;
										QichebaoyangActivity.clearChekuStr();
									} else if (QicheDetailActivity.from == 2) {
										pop = 3;
										WodeaicheActivity.initData();
									}
									L.pop(pop, null);

								} else {
									L.showToast("加入我的爱车失败！");
								}

							}

						}
					});
				} else {
					L.pop(3, null);
				}

			}

		});
	}

	private void initData(String pailiang_ID) {
		// Cleared before each request so a repeated load does not append the years twice.
		arrayList.clear();
		ServiceShell.getQicheNianfenLiebiao(pailiang_ID, new DataCallback<ArrayList<TPLoveCarYearsSM>>() {

			@Override
			public void run(ServiceContext context, ArrayList<TPLoveCarYearsSM> data) {
				if (context.isSucceeded()) {
					if (data != null) {
						for (TPLoveCarYearsSM sm : data) {
							QichedetailCellViewModel vm = new QichedetailCellViewModel(sm);
							arrayList.add(vm);
						}
					}
					// Runs on any successful reply, so a null list shows an empty ListBox; on
					// failure the list is left as it was.
					listBox.setItems(arrayList);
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

/*
 * Lists the user's cars: initData fetches them for AppStore.yhId, wraps each in a
 * WodechekuCellViewModel and hands the list to the ListBox. The list and the ListBox are static,
 * so initData can be called as WodeaicheActivity.initData() without an instance once init has
 * assigned listBox. The right title button opens XuanzeaicheActivity.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;

import com.fenlarix.qcgj.cellview.WodechekuCellView;
import com.fenlarix.qcgj.cellviewmodel.WodechekuCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

/**
 * 我的爱车
 */
public class WodeaicheActivity extends BaseActivity implements TitleBarListener {
	private static ArrayList<WodechekuCellViewModel> arrayList = new ArrayList<WodechekuCellViewModel>();
	public static ListBox listBox;
	private TitleBarUI titleBarUI;

	/**
	 * onCreate,在这里进行初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodeaiche);
		init();
		initData();
	}


	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(WodeaicheActivity.this);
		titleBarUI.setMidText("我的爱车");
		titleBarUI.setRightImage(R.drawable.jiahao);
		listBox = (ListBox) findViewById(R.id.listbox);
		listBox.setCellViewTypes(WodechekuCellView.class);
		WodechekuCellView.fromWhere = 2;
		listBox.removeLine();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebinds the current items on each return without fetching again; fresh data comes only
		// from initData.
		listBox.bind();

	}

	/***
	 * 获取爱车列表数据
	 */
	public static void initData() {
		// The list is cleared at once and refilled only when the request succeeds with data; a
		// failure or null result leaves it empty and skips setItems.
		arrayList.clear();
		ServiceShell.getAicheLiebiao(AppStore.yhId,
				new DataCallback<ArrayList<TPLoveCarCarSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TPLoveCarCarSM> data) {
						if (context.isSucceeded()) {
							if (data != null) {
								for (TPLoveCarCarSM sm : data) {
									WodechekuCellViewModel vm = new WodechekuCellViewModel(
											sm);
									arrayList.add(vm);
								}
								listBox.setItems(arrayList);
							}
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
		L.push(XuanzeaicheActivity.class);

	}



}

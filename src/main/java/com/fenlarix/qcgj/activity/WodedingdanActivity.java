/*
 * Shows the user's orders: initData requests them for AppStore.yhId and replaces the ListBox items
 * with one WodedingdanCellViewModel per order. It runs from onCreate, from every onResume and from
 * pull-to-refresh. Tapping a row opens the order details with its view model, and the cell's
 * evaluate action arrives through the WodedingdanCellView.Listener callback.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;

import com.fenlarix.qcgj.cellviewmodel.WodedingdanCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.DingdanLiebiaoSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.DefaultRefreshView;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class WodedingdanActivity extends BaseActivity implements
		TitleBarListener, WodedingdanCellView.Listener {
	private TitleBarUI titleBarUI;
	private ArrayList<WodedingdanCellViewModel> arrayList = new ArrayList<WodedingdanCellViewModel>();
	private ListBox listBox;

	/**
	 * onCreate,在这里进行初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodedingdan);
		init();
		initData();
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("我的订单");
		listBox = (ListBox) findViewById(R.id.listbox);
		 listBox.removeLine();  
		listBox.setOnItemClickListener(new ListBox.OnItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object data) {
				L.push(DingdanxiangqingActivity.class, data);
			}
		});

		
		
		listBox.setPullDownView(new DefaultRefreshView(this));
		listBox.setRefreshable(true);
		listBox.setOnRefreshListener(new ListBox.OnRefreshListener() {

			@Override
			public void onRefresh(ListBox listBox) {
				initData();
			}
		});

	}

	private void initData() {

		arrayList.clear();
		ServiceShell.getDingdanLiebiao(
				AppStore.yhId + "",
				new DataCallback<ArrayList<DingdanLiebiaoSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<DingdanLiebiaoSM> data) {
						if (context.isSucceeded()) {
							if (data != null) {
								// Cleared again here because onCreate and onResume each start a
								// request, so two responses can arrive. Clearing before adding
								// keeps the later response from being appended to the earlier one.
								arrayList.clear();
								for (int i = 0; i < data.size(); i++) {
									DingdanLiebiaoSM sm = data.get(i);

									WodedingdanCellViewModel vm = new WodedingdanCellViewModel(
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

	}

	@Override
	public void onClickQupingjia(WodedingdanCellViewModel vm) {
		L.push(PingjiaActivity.class, vm);

	}
	 
	@Override
	protected void onResume() {
		super.onResume();

		// Reloads each time the screen comes back, so changes made on screens pushed from here are
		// fetched again.
		initData();

	}

}

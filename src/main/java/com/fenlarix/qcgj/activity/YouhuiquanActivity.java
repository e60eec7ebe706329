/*
 * Lists the user's coupons, fetched once in onCreate. When the static from equals 1, tapping a
 * usable coupon returns it to the previous screen through L.pop. Otherwise taps do nothing.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;

import com.fenlarix.qcgj.cellviewmodel.YouhuiquanCellVM;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TFLoveCarDiscountCouponSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;
import com.prilevex.controls.ListBox.OnItemClickListener;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

// 优惠券列表页面
public class YouhuiquanActivity extends BaseActivity implements
		TitleBarListener {

	private TitleBarUI titleBarUI;
	private ListBox listBox;
	private ArrayList<YouhuiquanCellVM> arrayList = new ArrayList<YouhuiquanCellVM>();

	/**
	 * Static and read on each tap rather than at creation, so it keeps whatever value was last
	 * assigned, even from an earlier visit.
	 */
	public static int from;

	/**
	 * Static, so it holds the last tapped coupon even when that coupon was unusable and the screen
	 * stayed open.
	 */
	private static YouhuiquanCellVM xuanzhongVm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhuiquan);
		init();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("优惠券");

		listBox = (ListBox) findViewById(R.id.listbox);
		listBox.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object data) {
				if (from == 1) {
					xuanzhongVm = (YouhuiquanCellVM) data;
					// Only coupons with keyong true are returned through L.pop. Taps on other
					// coupons leave the screen open.
					if (xuanzhongVm.keyong) {// 可用
						L.pop(xuanzhongVm);
					}
				}
			}
		});
		listBox.removeLine();

	}

	/**
	 * Rows are appended without clearing. This works only because the method runs once, on the
	 * empty list of a new instance. A failed or null reply leaves the list empty.
	 */
	private void initData() {
		ServiceShell.getYouhuiquanLiebiao(AppStore.yhId + "",
				new DataCallback<ArrayList<TFLoveCarDiscountCouponSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TFLoveCarDiscountCouponSM> data) {
						if (context.isSucceeded()) {
							if (data != null) {
								for (TFLoveCarDiscountCouponSM sm : data) {
									YouhuiquanCellVM vm = new YouhuiquanCellVM(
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

}

/*
 * Lists the user's saved addresses and caps them at three. The list view and its backing list are
 * static, so other screens can call initData to reload this screen after an address is added or
 * changed. The right title button opens TianjiadizhiActivity with from_where set to 1, unless
 * three addresses are already loaded.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.fenlarix.qcgj.cellview.ChangyongdizhiCellView;
import com.fenlarix.qcgj.cellviewmodel.ChangyongdizhiCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarAddressSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

public class ChangyongdizhiActivity extends BaseActivity implements
		TitleBarListener {
	/**
	 * Static so the static initData can reach it; it is assigned in init, so initData must not run
	 * before this screen's onCreate has called init.
	 */
	public static ListBox listBox;
	public static ArrayList<ChangyongdizhiCellViewModel> arrayList = new ArrayList<ChangyongdizhiCellViewModel>();
	private TitleBarUI titleBarUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changyongdizhi);
		init();
		initData();
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {
		// Counts the last loaded list, so the cap reflects the server data as of the most recent
		// reload.
		if (arrayList.size() >= 3) {
			Toast.makeText(this, "只能添加三个常用地址..", Toast.LENGTH_SHORT).show();
		} else {
			TianjiadizhiActivity.from_where = 1;
			L.push(TianjiadizhiActivity.class);
		}

	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("常用地址");
		titleBarUI.setRightImage(R.drawable.selector_jiahao);
		listBox = (ListBox) findViewById(R.id.listbox);
		listBox.setCellViewTypes(ChangyongdizhiCellView.class);
		listBox.removeLine();
	}

	public static void initData() {
		// Cleared before the request returns; if the call fails, the list view keeps its old rows
		// while this list stays empty, and the add cap then lets a fourth entry through.
		arrayList.clear();
		ServiceShell.getChangyongDizhiLiebiao(AppStore.yhId + "",
				new DataCallback<ArrayList<TPLoveCarAddressSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TPLoveCarAddressSM> data) {
						if (context.isSucceeded()) {
							if (data != null) {

								for (TPLoveCarAddressSM sm : data) {
									ChangyongdizhiCellViewModel vm = new ChangyongdizhiCellViewModel(
											sm);
									arrayList.add(vm);
								}
								listBox.setItems(arrayList);
							}
						}
					}
				});
	}
}

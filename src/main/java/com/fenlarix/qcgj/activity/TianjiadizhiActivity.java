/*
 * Lets the user pick a city and an area from two bottom dialogs and type a detailed location, then
 * either saves the address through ServiceShell or, for from_where 3 or 4, only hands the text
 * back through the static dizhiall and yjdqId fields. onCreate resets those statics, takes any
 * address model passed by L.getData, wires the views and loads the region tree. That load fills
 * map with each city's areas and chengshiList with the cities. Area choices are rebuilt from map
 * each time the area field is tapped, and the chosen ids travel in id_chengshi and id_quyu to
 * checkNull and tijiaoDizhi.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlarix.qcgj.cellviewmodel.OnlyTextCellViewModel;
import com.fenlarix.qcgj.dialog.XuandiquDialog;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.QuyuSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarAddressSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ScreenInfo;
import com.prilevex.tools.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;

/*
 *  添加地址
 */
public class TianjiadizhiActivity extends BaseActivity implements
		TitleBarListener, View.OnClickListener {
	private EditText jutiweizhi_et;
	private TextView chengshi, wancheng_tv;
	/**
	 * Static so a caller can set it before pushing this screen: 2 switches the title to editing, 3
	 * and 4 skip the service call, and 1 or 2 refresh the common address list after a save.
	 */
	public static int from_where = -1;// 来自常用地址修改
	public static String dizhiall;
    public static int yjdqId;//yjdqId  一级区域id
	TPLoveCarAddressSM sm;
	/**
	 * Ids are strings built from autoId and parsed back with Integer.parseInt on submit; a null
	 * id_quyu means no area is chosen for the current city.
	 */
	private String str_chengshi, str_quyu, id_chengshi, id_quyu;
	ArrayList<OnlyTextCellViewModel> quyuList = new ArrayList<OnlyTextCellViewModel>();
	ArrayList<OnlyTextCellViewModel> chengshiList = new ArrayList<OnlyTextCellViewModel>();

	/**
	 * Keyed by city autoId; a later city with the same autoId replaces the earlier area list.
	 */
	private HashMap<Integer, ArrayList<QuyuSM>> map = new HashMap<Integer, ArrayList<QuyuSM>>();// 存放整个区域数据
	private TextView quyu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tianjiadizhi);
		// Reset on each open, so a caller reading dizhiall after this screen closes sees empty
		// text unless Done was pressed in mode 3 or 4.
		dizhiall = "";
        yjdqId = 1;

		sm = (TPLoveCarAddressSM) L.getData();

		init();
		getChengshiData();
	}

	private TitleBarUI titleBarUI;

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);

		String content;
		if (from_where == 2) {
			content = "修改地址";
		} else {
			content = "添加地址";
		}
		titleBarUI.setMidText(content);
		chengshi = (TextView) findViewById(R.id.chengshi);
		wancheng_tv = (TextView) findViewById(R.id.wancheng_tv);
		chengshi.setOnClickListener(this);
		wancheng_tv.setOnClickListener(this);
		quyu = (TextView) findViewById(R.id.quyu);
		quyu.setOnClickListener(this);
		jutiweizhi_et = (EditText) findViewById(R.id.jutiweizhi_et);

	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {

	}

	/**
	 * which picks the target: 1 writes the city fields, 2 the area fields; sure and cancel only
	 * close the dialog, so a choice takes effect only through selectOne.
	 */
	private <T> void showDialog(ArrayList<T> list, final int which) {
		XuandiquDialog dialogview = new XuandiquDialog(this);
		dialogview.setData(list);
		// Full screen width and a height of three fifths of it, e.g. 1080 px wide gives 648 px
		// high, anchored to the bottom.
		L.dialog.overlayContent(dialogview, ScreenInfo.get().widthPixel,
				ScreenInfo.get().widthPixel * 3 / 5, Gravity.BOTTOM, null);
		dialogview.setListener(new XuandiquDialog.DialogListener() {

			@Override
			public void sure() {
				L.dialog.closeDialog();
			}

			@Override
			public void cancel() {
				L.dialog.closeDialog();
			}

			@Override
			public void selectOne(Object data) {
				L.dialog.closeDialog();
				if (data != null) {
					OnlyTextCellViewModel vm = (OnlyTextCellViewModel) data;
					String selectedStr = vm.name;
					if (which == 1) {// 城市
						chengshi.setText(selectedStr);
						str_chengshi = selectedStr;
						id_chengshi = vm.autoId + "";
						quyu.setText("");// 区域属于原城市，需重选
						id_quyu = null;
					} else if (which == 2) {// 区域
						quyu.setText(selectedStr);
						str_quyu = selectedStr;
						id_quyu = vm.autoId + "";

					}

				}

			}
		});

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chengshi:
			showDialog(chengshiList, 1);
			break;
		case R.id.quyu:
			if (StringHelper.isNullOrEmpty(chengshi.getText().toString().trim())) {
				L.showToast("请先选择城市");
				return;
			}
			// Fills quyuList synchronously from map, so the dialog opens with the areas of the chosen
			// city; when the city has none, quyuList stays empty.
			getQuyuData(id_chengshi);

			showDialog(quyuList, 2);
			break;
		case R.id.wancheng_tv:
			if (checkNull()) {
				if (from_where == 3 || from_where == 4) {
					dizhiall = str_chengshi + "　" + str_quyu + "　"
							+ jutiweizhi_et.getText().toString();
					yjdqId = Integer.parseInt(id_chengshi);
					L.pop();
				} else {
					tijiaoDizhi(id_chengshi, id_quyu,
							jutiweizhi_et.getText().toString(), 0);
				}

			}

			break;
		default:
			break;
		}

	}

	/**
	 * Checks city, area and detail in that order and toasts only the first one missing.
	 */
	private boolean checkNull() {
		if (StringHelper.isNullOrEmpty(id_chengshi)) {
			L.showToast("请先选择城市");
			return false;
		}
		if (StringHelper.isNullOrEmpty(id_quyu)) {
			L.showToast("请先选择区域");
			return false;
		}
		if (StringHelper.isNullOrEmpty(jutiweizhi_et.getText().toString())) {
			L.showToast("请填写具体位置");
			return false;
		}

		return true;
	}

	private void tijiaoDizhi(String yjqyId, String ejqyID, String xxdz,
			int dzzt) {
		// When editing, sm is the address handed over by L.getData, so its other fields are kept
		// and sent back; otherwise a fresh model is made.
		if (sm == null) {
			sm = new TPLoveCarAddressSM();

		}
		sm.yhId = AppStore.yhId;
		sm.yjqyId = Integer.parseInt(yjqyId);
		sm.ejqyId = Integer.parseInt(ejqyID);
		sm.xxdz = xxdz;
		sm.dzzt = dzzt;
		ServiceShell.setChangyongDizhi(sm, new DataCallback<TPLoveCarAddressSM>() {

			@Override
			public void run(ServiceContext context, TPLoveCarAddressSM data) {
				// A failed request shows nothing; a success without data counts as a failure.
				if (context.isSucceeded()) {
					if (data != null) {
                        yjdqId = data.yjqyId;
						L.showToast("添加地址成功！");
						L.pop();
						if (from_where == 2 || from_where == 1) {// 修改

							ChangyongdizhiActivity.initData();

						}
					} else {
						L.showToast("添加地址失败！");
					}
				}

			}
		});

	}

	/***
	 * 获取 区域数据
	 */
	private void getQuyuData(final String id) {
		quyuList.clear();
		if (StringHelper.isNullOrEmpty(id)) {
			L.showToast("请先选择城市");
			return;
		}

		ArrayList<QuyuSM> arrayList = map.get(Integer.parseInt(id));

		if (arrayList == null) {
			L.showToast("暂无区域");
			return;
		}
		for (QuyuSM sm : arrayList) {
			OnlyTextCellViewModel vm = new OnlyTextCellViewModel(sm);
			quyuList.add(vm);
		}

	}

	/***
	 * 获取 城市数据
	 */
	public void getChengshiData() {
		chengshiList.clear();
		ServiceShell
				.getQuyuXinxi(new DataCallback<ArrayList<QuyuSM>>() {
					@Override
					public void run(ServiceContext context,
							ArrayList<QuyuSM> data) {
						if (context.isSucceeded()) {
							if (data != null) {
								for (QuyuSM sm : data) {
									OnlyTextCellViewModel vm = new OnlyTextCellViewModel(
											sm);
									map.put(sm.autoId, sm.children);

									chengshiList.add(vm);
								}
								// After loading, city id 1 is preselected but no area, so the user
								// still has to pick an area before Done passes checkNull.
								chengshi.setText("北京");
								str_chengshi = "北京";
								id_chengshi = "1";
							}
						}
					}
				});

	}

}

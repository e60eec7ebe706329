/*
 * Finds the device's position and lists the parking lots around it within a chosen range. onCreate
 * creates a Baidu LocationClient with one listener, starts it, and initData applies the options
 * and wires up the controls. Each non-null fix stops the client and queries lots around that point
 * with the current fanwei; the reply rebuilds arrayList, which then feeds the ListBox. Changing
 * the range or pulling to refresh only restarts the client, so the list updates after the next
 * fix's query returns. Tapping a row passes that row's view model on to CheWeiXiangQingActivity.
 */
package com.fenlarix.qcgj.activity.tingchechang;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.TingCheChangCellViewModel;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangListSM;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.prilevex.controls.DefaultRefreshView;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

public class TingCheChangActivity extends Activity {

	private ImageView titleFanhuiview;
	private Spinner fanweiSpinner;
	private ListBox listBox;
	private TextView tishi;

	/**
	 * Rebuilt on every query reply and handed to the list; it is cleared first so lots from an
	 * earlier query do not pile up across refreshes.
	 */
	private ArrayList<TingCheChangCellViewModel> arrayList = new ArrayList<TingCheChangCellViewModel>();
	/**
	 * Range sent to the parking query as a string; it starts at "500", matching spinner position
	 * 0, and only the spinner listener changes it.
	 */
	private String fanwei = "500";

	// 定位相关
	private LocationClient mLocationClient;
	private LatLng mCurrentLatLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tingchechang);
		L.showWaitBox("正在确定您的位置...");
		mLocationClient = new LocationClient(getApplicationContext());
		// One listener for the screen, so each fix queries once.
		mLocationClient.registerLocationListener(new MyLocationListener());
		mLocationClient.start();
		// initData calls location(), so the options are applied right after the client has been
		// started.
		initData();

	}

	private void initData() {
		/* 初始化标题栏 */
		titleFanhuiview = (ImageView) findViewById(R.id.title_fanhuiview);
		titleFanhuiview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.pop();

			}
		});

		/* 初始化定位 */
		location();

		// Filled after a successful query with the fix's address and the lot count.
		tishi = (TextView) findViewById(R.id.tishi_tv);

		/* 范围数据适配器 */
		fanweiSpinner = (Spinner) findViewById(R.id.title_fanwei);
		// Entries come from the fanwei array resource, and their order must match the position
		// cases below, because the position rather than the item text picks the range.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.fanwei, R.layout.text_view);
		fanweiSpinner.setAdapter(adapter);
		fanweiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// 实现范围选择器监听
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: position 2 sets fanwei to "1500"; a position outside 0 to 5 keeps the
				// previous value.
				switch (position) {
				case 0:
					fanwei = "500";
					break;
				case 1:
					fanwei = "1000";
					break;
				case 2:
					fanwei = "1500";
					break;
				case 3:
					fanwei = "2000";
					break;
				case 4:
					fanwei = "2500";
					break;
				case 5:
					fanwei = "3000";
					break;
				default:
					break;
				}
				Log.e("fanwei --> ", fanwei);
				// Restarting the client produces a new fix, and the listener then queries with the
				// updated fanwei; Android normally reports the initial selection as well, which
				// triggers another query at startup.
				mLocationClient.start();
				location();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// 停车场列表
		listBox = (ListBox) findViewById(R.id.listbox);
		listBox.removeLine();
		listBox.setOnItemClickListener(new ListBox.OnItemClickListener() {
			@Override
			public void onItemClick(ListBox parent, Object data) {
				// The detail screen casts what L.getData() returns to TingCheChangCellViewModel,
				// so rows must hold that type, which setItems(arrayList) ensures.
				L.push(CheWeiXiangQingActivity.class, data);
			}
		});

		listBox.setPullDownView(new DefaultRefreshView(this));
		listBox.setRefreshable(true);
		listBox.setOnRefreshListener(new ListBox.OnRefreshListener() {

			@Override
			public void onRefresh(ListBox list) {
				// Refresh does not call the service itself; it restarts location, and the list is
				// replaced once the next fix's query answers.
				mLocationClient.start();
				location();
			}
		});

	}

	/**
	 * 实现定位，更新位置
	 */
	private void location() {
		// A new option object is built on each call, so calls from the spinner and from refresh
		// reapply the same settings.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("gcj02");// 设置坐标系
		// With a 3000 ms interval the client keeps reporting until stopped; the listener stops it
		// after the first non-null fix, so each start yields one query.
		option.setScanSpan(3000);// 设置发起定位请求的时间间隔,ms
		option.setIsNeedAddress(true);// 返回地址信息
		option.setNeedDeviceDirect(true);// 返回的定位结果是否包含手机机头的方向
		option.setOpenGps(true);

		mLocationClient.setLocOption(option);
	}

	/*
	 * 监听位置信息获取
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			// Removed on every callback, including a failed fix, so the wait box never outlives
			// the first report.
			L.removeWaitBox();
			if (location == null) {
				Toast.makeText(TingCheChangActivity.this, "定位失败",
						Toast.LENGTH_SHORT).show();
			} else {
				mCurrentLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				Log.e("定位位置", location.getLatitude() + "----"
						+ location.getLongitude());
				// Stopping here limits each start() to one query; a null location skips this, so
				// the client keeps running and tries again at the next interval.
				mLocationClient.stop();
				// 1 定位结束 2 获取停车位 3 转到列表
				ServiceShell.getTingCheChang(location.getLongitude() + "",
						location.getLatitude() + "", "", fanwei, "1",
						new DataCallback<TingCheChangListSM>() {

							@Override
							public void run(ServiceContext context,
									TingCheChangListSM listSM) {
								Log.e("tingchewei", listSM.toString());
								// Cleared before reason is checked, so a failed query leaves an
								// empty list rather than the previous lots.
								arrayList.clear();
								if ("success".equals(listSM.reason)) {
									// The count shown is the server's count field, not the number
									// of rows added below.
									tishi.setText(location.getAddrStr() + "\n附近共有 " + listSM.count  +  " 个停车场");
									for (int i = 0; i < listSM.result.size(); i++) {
										TingCheChangSM tingCheChangSM = listSM.result
												.get(i);
										TingCheChangCellViewModel tingCheChangCellViewModel = new TingCheChangCellViewModel(
												tingCheChangSM);
										arrayList.add(tingCheChangCellViewModel);
									}
								} else {
									Toast.makeText(TingCheChangActivity.this,
											"暂无停车场信息", Toast.LENGTH_LONG)
											.show();
								}
								// Runs on both branches, so after a failure the list is set to the
								// empty arrayList.
								listBox.setItems(arrayList);
							}
						});
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping here also covers the case where no fix ever arrived and the client is still
		// running.
		mLocationClient.stop();
	}
}

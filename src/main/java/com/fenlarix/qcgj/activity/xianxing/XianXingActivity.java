/*
 * Shows three day labels, each with a tail-number text for today, tomorrow and the day after, and
 * the weather for a stored city. The SharedPreferences file "xianxing" caches the city, the date
 * of the last fetch and the three texts. When the stored date is not today or the third text is
 * empty, a Baidu LocationClient is started. Its first fix picks one of eight city names, or 北京
 * otherwise, clears the cache and requests all three days. Each answer stores its text and redraws
 * the labels, and the third answer also runs initData. Otherwise initData runs at once from the
 * cache.
 */
package com.fenlarix.qcgj.activity.xianxing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.WeatherCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.weather.WeatherSM;
import com.fenlarix.qcgj.servicemodel.xianxing.XianxingSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.util.DateUtil;
import com.fenlarix.qcgj.util.Trans2PinYin;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class XianXingActivity extends Activity implements TitleBarListener {

	/**
	 * Keys used: "city", "date", "jintian", "mingtian" and "houtian". Every read defaults to "",
	 * except the city, which defaults to 北京.
	 */
	private SharedPreferences xianxing;
	/**
	 * One editor serves every write, and each put is followed by its own commit.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Created only when a refetch is needed and stays null otherwise, which is why onDestroy
	 * checks it.
	 */
	private LocationClient mLocationClient;

	private ImageView title_fanhuiview;
	private TextView jintian, jintianData, mingtian, mingtianData, houtian, houtianData;
	private TextView city, time, tianqi, tianqiInfo, wind, windInfo, shidu, kongqizhiliang, zhiwaixian, pm,
			pmInfo;
	private ImageView tianqiImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xian_xing);
		init();
	}

	private void init() {
		jintian = (TextView) findViewById(R.id.jintian_tv);
		jintianData = (TextView) findViewById(R.id.jintian_data_tv);
		mingtian = (TextView) findViewById(R.id.mingtian_tv);
		mingtianData = (TextView) findViewById(R.id.mingtian_data_tv);
		houtian = (TextView) findViewById(R.id.houtian_tv);
		houtianData = (TextView) findViewById(R.id.houtian_data_tv);

		city = (TextView) findViewById(R.id.weather_city);
		time = (TextView) findViewById(R.id.weather_time);
		tianqi = (TextView) findViewById(R.id.weather_tianqi);
		tianqiImage = (ImageView) findViewById(R.id.weather_tianqi_image);
		tianqiInfo = (TextView) findViewById(R.id.weather_tianqi_info);

		wind = (TextView) findViewById(R.id.weather_wind);
		windInfo = (TextView) findViewById(R.id.weather_wind_info);
		shidu = (TextView) findViewById(R.id.weather_shidu);
		kongqizhiliang = (TextView) findViewById(R.id.weather_kongqizhiliang);
		zhiwaixian = (TextView) findViewById(R.id.weather_zhiwaixian);
		pm = (TextView) findViewById(R.id.weather_pm);
		pmInfo = (TextView) findViewById(R.id.weather_pm_info);

		xianxing = getSharedPreferences("xianxing", Context.MODE_PRIVATE);
		editor = xianxing.edit();
		// A missing date reads as "", so it never matches today. An empty "houtian" means the type
		// 3 answer was never stored, even if the date was already written.
		if (!xianxing.getString("date", "").equals(DateUtil.getDate(new Date()))
				|| TextUtils.isEmpty(xianxing.getString("houtian", ""))) {
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.start();
			location();
		} else {
			// Cached path: the labels are drawn from the stored texts and only the weather is
			// requested.
			initData();
		}

		title_fanhuiview = (ImageView) findViewById(R.id.title_fanhuiview);
		title_fanhuiview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				L.pop();
			}
		});
	}

	private void initData() {
		setXianXingData();
		// The stored city is the Chinese name, without pinyin conversion, as the location listener
		// saved it.
		String chengshi = xianxing.getString("city", "北京");
		ServiceShell.getWeather(chengshi, new DataCallback<WeatherSM>() {

			@Override
			public void run(ServiceContext context, WeatherSM data) {
				// Only this exact reason string counts as success; any other value shows a toast
				// and leaves the fields unchanged.
				if ("successed!".equals(data.reason)) {
					WeatherCellViewModel vm = new WeatherCellViewModel(data);
					setWeatherData(vm);
				} else {
					L.showToast("数据获取失败");
				}
			}

		});
	}

	protected void setWeatherData(WeatherCellViewModel vm) {
		city.setText(vm.city);
		time.setText(vm.time);
		tianqi.setText(vm.tianqi);
		// 晴 selects qing, and any text without 雨 selects duoyun. A text containing 雨 leaves the
		// background as it was.
		if ("晴".equals(vm.tianqi)) {
			tianqiImage.setBackgroundResource(R.drawable.qing);
		} else if (!vm.tianqi.contains("雨")) {
			tianqiImage.setBackgroundResource(R.drawable.duoyun);
		}
		tianqiInfo.setText(vm.tianqi_info);
		wind.setText(vm.wind);
		windInfo.setText(vm.windPower);
		shidu.setText(vm.shidu);
		kongqizhiliang.setText(vm.kongqiZhiliang);
		zhiwaixian.setText(vm.zhiWaiXian);
		pm.setText(vm.pm);
		pmInfo.setText(vm.pmInfo);

	}

	private void setXianXingData() {
		// The case labels map 0 to Sunday through 6 to Saturday. For example, 3 gives 今天(周三),
		// 明天(周四) and 周五. Any other value leaves all three labels empty. The data texts are read
		// from the cache either way.
		int dayOfWeek = DateUtil.getCurrentDayOfWeek();
		String jt = "";
		String mt = "";
		String ht = "";
		switch (dayOfWeek) {
		case 0:
			jt = "今天(周日)限行";
			mt = "明天(周一)限行";
			ht = "周二限行";
			break;
		case 1:
			jt = "今天(周一)限行";
			mt = "明天(周二)限行";
			ht = "周三限行";
			break;
		case 2:
			jt = "今天(周二)限行";
			mt = "明天(周三)限行";
			ht = "周四限行";
			break;
		case 3:
			jt = "今天(周三)限行";
			mt = "明天(周四)限行";
			ht = "周五限行";
			break;
		case 4:
			jt = "今天(周四)限行";
			mt = "明天(周五)限行";
			ht = "周六限行";
			break;
		case 5:
			jt = "今天(周五)限行";
			mt = "明天(周六)限行";
			ht = "周天限行";
			break;
		case 6:
			jt = "今天(周六)限行";
			mt = "明天(周日)限行";
			ht = "周一限行";
			break;
		default:
			break;
		}
		jintian.setText(jt);
		jintianData.setText(xianxing.getString("jintian", ""));
		mingtian.setText(mt);
		mingtianData.setText(xianxing.getString("mingtian", ""));
		houtian.setText(ht);
		houtianData.setText(xianxing.getString("houtian", ""));
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {

	}

	private void initXianXing() {
		xianxing = getSharedPreferences("xianxing", Context.MODE_PRIVATE);
		editor = xianxing.edit();
		if (!xianxing.getString("date", "").equals(DateUtil.getDate(new Date()))
				|| TextUtils.isEmpty(xianxing.getString("houtian", ""))) {
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.start();
			location();
		}
	}

	/**
	 * 百度定位
	 */
	private void location() {
		// Options: high-accuracy mode, gcj02 coordinates, a 3000 ms scan span, address lookup so
		// getCity can be filled, and GPS on. They are set before the listener is registered.
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setScanSpan(3000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setOpenGps(true);
		BDLocationListener myListener = new MyLocationListener();
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(myListener);
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			L.removeWaitBox();
			String city;
			if (location == null) {
				L.showToast("定位失败");
				// A null location and a null city both fall back to 北京市, but only the null
				// location shows a toast.
				city = "北京市";
			} else if (location.getCity() == null) {
				city = "北京市";
			} else {
				city = location.getCity();
			}
			// Drops the last character, for example 杭州市 becomes 杭州 and 北京市 becomes 北京, so the name
			// can match the set below.
			city = city.substring(0, city.length() - 1);

			Set<String> set = new HashSet<String>();
			set.add("北京");
			set.add("贵阳");
			set.add("杭州");
			set.add("兰州");
			set.add("天津");
			set.add("成都");
			set.add("南昌");
			set.add("长春");
			// Any name outside the eight, such as 上海, becomes 北京.
			if (!set.contains(city)) {
				city = "北京";
			}

			Log.e("city", "当前城市  -> " + city);
			// Clearing removes the date and all three old texts before the new city is written. A
			// redraw before the answers arrive therefore shows empty texts, not another city's
			// data.
			editor.clear().commit();
			editor.putString("city", city).commit();
			// The requests get the pinyin form, while the stored city keeps the Chinese form for
			// the weather call.
			String py = Trans2PinYin.trans2PinYin(city);

			// This calls the String overload, which starts the requests, not the no-argument
			// redraw.
			setXianXingData(py);

			// Stopping after the first callback means only one fix is used, even though the scan
			// span would repeat it.
			mLocationClient.stop();
		}
	}

	private void setXianXingData(String city) {
		// Today's date is saved before any answer arrives, so if the requests fail, only the empty
		// "houtian" check forces a new fetch next time.
		editor.putString("date", DateUtil.getDate(new Date())).commit();
		Log.e("date", xianxing.getString("date", "null"));

		// All three requests are in flight together, and their answers may come back in any order.
		// Each answer is handled on its own.
		getXianXingForInter(city, 1);
		getXianXingForInter(city, 2);
		getXianXingForInter(city, 3);
	}

	private void getXianXingForInter(String city, int type) {
		ServiceShell.getXianXingInfo(city, type, new DataCallback<XianxingSM>() {

			@Override
			public void run(ServiceContext context, XianxingSM data) {
				// Any other code is ignored: nothing is stored or redrawn and no toast appears.
				if ("0".equals(data.error_code)) {
					StringBuffer sb = new StringBuffer();
					// A weekend or a day without tail numbers gives "不限行  ", and a weekday gives e.g.
					// "1 和 6 和 ". The two deletions below remove the last two characters, leaving
					// "不限行" and "1 和 6 ".
					if ("星期六".equals(data.result.week) || "星期日".equals(data.result.week)
							|| data.result.xxweihao.isEmpty()) {
						sb.append("不限行  ");
					} else {
						for (int i = 0; i < data.result.xxweihao.size(); i++) {
							sb.append(data.result.xxweihao.get(i)).append(" 和 ");
						}
					}
					sb.deleteCharAt(sb.length() - 1).deleteCharAt(sb.length() - 1);
					// Types 1, 2 and 3 are today, tomorrow and the day after. Each answer redraws
					// the texts, and type 3 also loads the weather.
					if (type == 1) {
						editor.putString("jintian", sb.toString()).commit();
						setXianXingData();
					} else if (type == 2) {
						editor.putString("mingtian", sb.toString()).commit();
						setXianXingData();
					} else if (type == 3) {
						editor.putString("houtian", sb.toString()).commit();
						// On the refetch path this is the only weather request, so if the type 3
						// answer is missing or not "0", the weather fields stay unset.
						initData();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Left before the first location arrives, the client is stopped here.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}
}

/*
 * Shows combo packages and books one: on creation it reads a combo type id, a service fee and a
 * second id, fetches the combos for them and adds one label per combo, highlighting the first one
 * and loading its service items into a list with a total. The public static initFwx reloads the
 * items for any combo id, rebuilds the total and may append a service-fee row. A bottom dialog
 * with two cyclic wheels picks one of the next seven days and a half-hour slot and turns it into
 * sendTime. The address is read back from TianjiadizhiActivity's static field on resume. The
 * submit label needs both time and place, then fills a DingdanSM and passes it with
 * FuwuxuanzeActivity to L.push. Much state is static, so initFwx relies on init having bound
 * listbox and zongjia and, when resetting labels, on initData having filled viewarray.
 */
package com.fenlarix.qcgj.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.cellviewmodel.TaocanCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.DingdanSM;
import com.fenlarix.qcgj.servicemodel.TFLoveCarComboListSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarComboSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppUtil;
import com.fenlarix.qcgj.view.TaocanView;
import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.ArrayWheelAdapter;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ScreenInfo;
import com.prilevex.tools.StringHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 套餐详情
 */
public class TaocanActivity extends BaseActivity implements TitleBarListener {
	/**
	 * Static so the static initFwx callback can refill it; it is cleared on each successful load,
	 * so it holds only the latest combo's rows.
	 */
	private static ArrayList<TaocanCellViewModel> arrayList=new ArrayList<TaocanCellViewModel>();
	public static  ListBox listbox;
	/**
	 * One combo label per fetched combo, in server order; initFwx walks it to restore the
	 * unselected style.
	 */
	private static TextView[] viewarray;
	DingdanSM dingdan = null;
	private LayoutInflater inflater = null;
	private TitleBarUI titleBarUI;
	private int currentDay;
	private int currentMonth;
	private int currentYear;
	private int mMonth = 0;
	private WheelView month;
	private WheelView hourmin;
	private TextView shijian;
	private TextView didian;
	private String n_day = "";
	private String n_hour = "";
	private String sendTime;
	/**
	 * Id of the combo selected first by initData; it is copied into the order on submit.
	 */
	public static int tcId;
	private RelativeLayout shijianxuanze; // 时间选择
	private RelativeLayout didianxuanze; // 地点选择
	private TextView xiyibu_tv;
	View view = null;
	LinearLayout ll;
	// 是否选择了日期和时间
	boolean isMonthSetted = false;
	boolean isDaySetted = false;
	private AlertDialog timeAlertDialog;
	private boolean dialogisShow = false;
	private LinearLayout taocao_container;
	public static TextView zongjia;
	public static double zongjine = 0; // 服务项总价格
	public static String tcmc = "套餐A";
	private String bytcId = "1";
	private String nfAutoId = "87";
	/**
	 * Static because the static initFwx callback adds it as the last list row and to the total.
	 */
	static double fuwufei = 0;

	TextView tv1, tv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taocan);

		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		// The id is cast straight to String, while the fee and the other id are converted only
		// when present; otherwise the fee stays 0 and nfAutoId keeps "87".
		bytcId = (String) L.getData(0);

		Object fuwufeiData = L.getData(1);
		fuwufei = 0;
		if (fuwufeiData != null) {
			fuwufei = Double.parseDouble(fuwufeiData.toString());
		}

		Object nfAutoIdData = L.getData(2);
		if (nfAutoIdData != null) {
			nfAutoId = nfAutoIdData.toString();
		}
		
		// Created before init so the submit click always has an order object to fill.
		dingdan = new DingdanSM();
		init();
		initData(bytcId, nfAutoId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Mytest", "TaocanActivity resume");
		// Picks up the address chosen on the address screen; the address click clears dizhiall
		// before leaving, so an abandoned pick shows empty text.
		didian.setText(TianjiadizhiActivity.dizhiall);
	}

	private void showDialog() {
		// Guards against stacking dialogs on repeated taps; both buttons clear it, and
		// setCancelable(false) leaves them as the only way to close.
		if (!dialogisShow) {
			dialogisShow = true;
			// The wheels start afresh, so an earlier pick no longer holds.
			n_day = "";
			n_hour = "";
			timeAlertDialog = new AlertDialog.Builder(this).create();
			timeAlertDialog.setCancelable(false);
			timeAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
			timeAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			timeAlertDialog.show();
			WindowManager.LayoutParams lp = timeAlertDialog.getWindow()
					.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// 设置宽度充满屏幕，和高度为屏幕的1/3
			lp.width = dm.widthPixels;
			lp.height = (dm.heightPixels / 3); // 设置高度
			timeAlertDialog.getWindow().setAttributes(lp);

			view = inflater.inflate(R.layout.activity_test, null);
			timeAlertDialog.getWindow().setContentView(view);

			ll = (LinearLayout) view.findViewById(R.id.ll);
			TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
			quxiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					timeAlertDialog.dismiss();
					dialogisShow = false;
				}
			});
			TextView queding = (TextView) view.findViewById(R.id.queding);
			queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					timeAlertDialog.dismiss();
					// n_day and n_hour are set together when a wheel stops, so the string is empty
					// only if neither wheel was scrolled since the dialog opened.
					String time = n_day + n_hour;

					if ("".equals(time)) {
						// With no scroll, the wheels' current items are read directly, so
						// confirming right away books the initial positions.
						n_day = getSpecialDay()[month.getCurrentItem()];
						n_hour = getSpecialTime()[hourmin.getCurrentItem()];
						time = n_day + n_hour;
					}

					String str_month = n_day.split("月")[0];
					String str_day = n_day.split("月")[1].split("日")[0];
					// A month below the current one means the seven-day window wrapped past
					// December, so the year is bumped. Example: in December, "1月3日" and "09:30"
					// give (year+1)-1-3 09:30:00.
					sendTime = (Integer.parseInt(str_month) < currentMonth ? currentYear + 1 : currentYear) + "-" + str_month + "-" + str_day
							+ " " + n_hour.split(":")[0] + ":"
							+ n_hour.split(":")[1] + ":" + "00";
					// The time text is set only here, alongside sendTime, so a non-empty time
					// field at submit implies sendTime is set.
					shijian.setText(time);
					dialogisShow = false;
				}
			});
			ll.addView(getDataPickView());
		}

	}

	private void init() {
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);

		titleBarUI.setMidText("套餐");

		shijian = (TextView) findViewById(R.id.shijian);
		didian = (TextView) findViewById(R.id.didian);

		shijianxuanze = (RelativeLayout) findViewById(R.id.shijianxuanze);
		shijianxuanze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		didianxuanze = (RelativeLayout) findViewById(R.id.didianxuanze);
		didianxuanze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置来源从何处跳转至添加地址界面
				TianjiadizhiActivity.from_where = 4;
				// Cleared so onResume cannot show a stale address if the user returns without
				// choosing one.
				TianjiadizhiActivity.dizhiall = "";
				L.push(TianjiadizhiActivity.class);
			}
		});

		xiyibu_tv = (TextView) findViewById(R.id.xiyibu_tv);
		
		
		xiyibu_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String str_didian = didian.getText().toString().trim();
				String str_shijian = shijian.getText().toString().trim();
				// Checks the displayed texts rather than the fields they mirror: the time text is
				// written only when sendTime is, and the place text comes from dizhiall.
				if ((StringHelper.isNullOrEmpty(str_shijian))
						|| (StringHelper.isNullOrEmpty(str_didian))) {
					L.showToast("时间地点不能为空！");
				} else {
					dingdan.yysj = sendTime;
					dingdan.fwdd = TianjiadizhiActivity.dizhiall;
					// zje and fwf get the number, and zje1 and fwf1 get the same values as
					// strings.
					dingdan.zje = zongjine;
					dingdan.zje1 = zongjine +"";
					dingdan.tcId = tcId;
					dingdan.acId = QicheDetailSonActivity.aicheId ;
					dingdan.yjdq = TianjiadizhiActivity.yjdqId;
					dingdan.fwf = fuwufei ;
					dingdan.fwf1 = fuwufei +"";
					Log.d("Mytest", "---" + dingdan.toString());
					L.push(FuwuxuanzeActivity.class, dingdan);
				}
			}
		});

		listbox = (ListBox) findViewById(R.id.listbox);
		ViewGroup.LayoutParams params = listbox.getLayoutParams();
		// The list gets a fixed height of one third of the screen.
		params.height = ScreenInfo.get().heightPixel / 3;
		listbox.setLayoutParams(params);
		
		taocao_container = (LinearLayout) findViewById(R.id.taocao_container);
		zongjia = (TextView) findViewById(R.id.zongjia);
	}

	/**
	 * 计算两个日期相差的天数
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static int getGapCount(Date startDate, Date endDate) {
		// Both dates are cut to midnight so only the calendar days count, not the time of day.
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(startDate);
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);

		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(endDate);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);

		// The millisecond gap is divided by 86,400,000 and truncated; for example, Jan 1 23:00 to
		// Jan 3 01:00 gives 2, and an end date before the start gives a negative count.
		return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime()
				.getTime()) / (1000 * 60 * 60 * 24));
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {

	}

	private void initData(String bytcID, String nfAutoID) {
		ServiceShell.getTaocanLiebiao(bytcID, nfAutoID,
				new DataCallback<ArrayList<TPLoveCarComboSM>>() {

					@Override
					public void run(ServiceContext context,
							final ArrayList<TPLoveCarComboSM> data) {
						if (context.isSucceeded() && data != null) {
							
							// Replaced on every successful fetch, so it always matches the labels
							// added in this pass.
							viewarray=new TextView[data.size()];
							for (int m = 0; m < data.size(); m++) {
								TPLoveCarComboSM sm = data.get(m);

								
								TaocanView view = new TaocanView(
										getApplicationContext(), sm.tcmc,sm.autoId+"");

								TextView taocan = (TextView) view
										.findViewById(R.id.taocan);
								viewarray[m]=taocan;
								// The first combo starts selected: its id and name become current,
								// and its label gets the selected style.
								if (m == 0) {
									tcId = sm.autoId;
									tcmc=sm.tcmc;
									
									taocan.setBackgroundResource(R.drawable.taocan_yes);
									taocan.setTextColor(Color.WHITE);
								}						

								taocao_container.addView(view);
							}
							
							// No label reset is needed, since only the first label is styled as
							// selected.
							initFwx(tcId,false,tcmc);
							
						}

					}
				});

	}
	
	
/**
 * Static so it can run without an instance; it resets shared statics (tcmc, arrayList, zongjine),
 * so only one combo list is live at a time. When resetLabels is true, every combo label is first reset to
 * the unselected style, which needs viewarray to be filled by initData.
 */
public static void initFwx(final int autoId,final boolean resetLabels,final String _tcmc){	
	tcmc=_tcmc;
	if(resetLabels){
		for(int i=0;i<viewarray.length;i++){
			viewarray[i].setBackgroundResource(R.drawable.taocan_no);
			viewarray[i].setTextColor(Color.parseColor("#FF7F00"));
		}	
	}

		String tcId=autoId+"";
		ServiceShell.getTaocanFuwuxiangLiebiao(tcId,
				new DataCallback<ArrayList<TFLoveCarComboListSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TFLoveCarComboListSM> data) {
						if (context.isSucceeded() && data != null) {
							// Clearing and zeroing inside the callback means each reload starts
							// from scratch instead of adding to the previous combo's rows.
							arrayList.clear();
							zongjine=0;
							for (TFLoveCarComboListSM sm : data) {
								TaocanCellViewModel vm = new TaocanCellViewModel(
										sm);
								// Parts without a price or priced at 0 are left out of both the list and the total.
								if(vm.tpLoveCarPartsPrice==null || vm.tpLoveCarPartsPrice.csjg==0)continue;
									
								arrayList.add(vm);
								// Each part adds its price times its quantity; for example, 50 × 2
								// and 30 × 1 give 130, and a fee of 20 brings the total to 150.
								zongjine+=vm.tpLoveCarPartsPrice.csjg*vm.pjsl;
							}	
							
										
							//增加上门费那条
							if(!StringHelper.isNullOrEmpty(tcmc) && !"PM2.5套装".equals(tcmc)
									&& !"全车检测".equals(tcmc)){
								TaocanCellViewModel vm=new TaocanCellViewModel();	
								// The fee row is built with the no-argument constructor and marked
								// not clickable; it carries only the fee.
								vm.local_clickable=false;
								vm.local_fuwufei=fuwufei;
						
								arrayList.add(vm);
								zongjine+=fuwufei;
							}
							
							// The label and list are set only after the total is complete, so they
							// never show a partial sum.
							zongjia.setText("￥"+AppUtil.formatJine(zongjine));	
							listbox.setItems(arrayList);

						}

					}
				});

		
		
	}

	// 时间段
	private String[] getSpecialTime() {
		// Twenty-two half-hour slots: odd indexes give whole hours (1 → "09:00", 21 → "19:00"),
		// and even indexes give half hours (0 → "08:30", 20 → "18:30"). Only index 0 needs the
		// leading zero.
		String[] result = new String[22];
		for (int i = 0; i < 22; i++) {
			if (i % 2 == 1) {
				if (i == 1) {
					result[i] = "09:00";
				} else {
					result[i] = (i / 2 + 9) + ":00";
				}
			} else {
				if (i < 3) {
					result[i] = "0" + (i / 2 + 8) + ":30";
				} else
					result[i] = (i / 2 + 8) + ":30";
			}
		}
		return result;
	}

	// 日期
	private String[] getSpecialDay() {
		// Seven days starting tomorrow. Example: on Jan 30, index 0 is "1月31日" and index 1
		// overflows 31 days into "2月1日"; December rolls over to month 1 through currentMonth % 12
		// + 1.
		String[] result = new String[7];
		int daysInMonth = getDaysInMonth(currentYear, currentMonth);
		for (int i = 0; i < 7; i++) {
			if (currentDay + i + 1 <= daysInMonth) {
				result[i] = currentMonth + "月" + (currentDay + i + 1) + "日";
			} else {
				result[i] = (currentMonth % 12 + 1) + "月" + (currentDay + i + 1 - daysInMonth) + "日";
			}
		}
		return result;
	}

	/** 日期WheelView 分钟WheelView 初始化容器 */
	private View getDataPickView() {

		// mMonth stays 0 here, so the day wheel starts at index 0, which is tomorrow.
		int curMonth = (mMonth + 1);
		view = inflater.inflate(R.layout.wheel_date_picker, null);

		month = (WheelView) view.findViewById(R.id.month);
		ArrayWheelAdapter<String> arrayDayWheelAdapter = new ArrayWheelAdapter<String>(
				this, getSpecialDay());
		month.setViewAdapter(arrayDayWheelAdapter);
		month.setCyclic(true);
		// Both wheels share one listener, so a stop on either wheel re-reads both.
		month.addScrollingListener(scrollListener);

		hourmin = (WheelView) view.findViewById(R.id.min);
		String[] str_specialTime = getSpecialTime();

		ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(
				this, str_specialTime);
		hourmin.setViewAdapter(arrayWheelAdapter);
		hourmin.setCyclic(true);
		hourmin.addScrollingListener(scrollListener);

		month.setVisibleItems(7);
		hourmin.setVisibleItems(7);
		month.setCurrentItem(curMonth - 1);

		return view;
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Indexes into freshly built arrays with the same content and order as the wheel
			// adapters, so the index maps to the shown text.
			n_day = getSpecialDay()[month.getCurrentItem()];
			n_hour = getSpecialTime()[hourmin.getCurrentItem()];
		}
	};

	private String[] getTime() {
		Date date = new Date();
		// Splitting the formatted date on "-" yields year, month, day, hour and minute as five
		// strings.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
		String[] current_time = format.format(date).split("-");
		return current_time;
	}

	/**
	 * 计算某月的天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private int getDaysInMonth(int year, int month) {
		int day = 30;
		boolean flag = false;
		// Any year divisible by 4 sets the leap flag, which only matters for month 2; for example,
		// 2 with such a year returns 29.
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		// Any month outside the listed ones, including values outside 1–12, gets 30.
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * 初始化天
	 * 
	 * @param year
	 * @param monthOfYear
	 */
	private void initDay(int year, int monthOfYear) {
		int min = 1;
		int max = getDaysInMonth(year, monthOfYear);
		// Day
		new NumericWheelAdapter(this, min, max, "%02d").setLabel("日");
	}
}

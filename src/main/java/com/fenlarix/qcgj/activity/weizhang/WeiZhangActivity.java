/*
 * Collects a city and the vehicle details for a traffic-violation query, titled "违章查询", and hands
 * them to WeiZhangInfoActivity. After binding the views it fetches the province and city list; on
 * success the first province and its first city supply the defaults, and setView shows or hides
 * the engine-number and frame-number inputs according to that city's engineno and classno. Picking
 * a province, city, plate prefix or plate letter from popup lists updates the shared fields
 * cityId, engineno, classno, chepaiJiancheng and chepaiZimu. checkData reads those fields,
 * requires only the inputs that are visible, and builds the plate string before pushing the next
 * screen.
 */
package com.fenlarix.qcgj.activity.weizhang;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.weizhang.City;
import com.fenlarix.qcgj.servicemodel.weizhang.Province;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangCitySM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.WeiZhangUtils;
import com.prilevex.dialog.ItemsDialogListener;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;
import java.util.List;

public class WeiZhangActivity extends Activity implements View.OnClickListener, TitleBarListener{

	private TitleBarUI titleBarUI;
	
	/*********** 布局控件 ***********/
	
	//选择所在省市
	private RelativeLayout xuanzheshengfenRL, xuanzhechengshiRL;
	private TextView xuanzheshengfenTV, xuanzhechengshiTV;
	private ImageView xuanzheshengfenIV, xuanzhechengshiIV;
	
	// 车牌相关
	private RelativeLayout jianchengRL;
	private TextView jianchengTV;
	private RelativeLayout zimuRL;
	private TextView zimuTV;
	private EditText chepaihaoET;
	
	// 发动机号、车架号
	private EditText fadongjihaoET, chejiahaoET;
	private LinearLayout fadongjihaoLL, chejiahaoLL;
	
	//查询按钮
	private TextView submit;
	
	/******** 数据相关 *********/
	
	// 车牌简称、字母、省份和城市数据
	private ArrayList<String> jianchengList, zimuList;
	/**
	 * Replaced by the service's list rather than filled in; setProvince looks provinces up in it
	 * by name.
	 */
	private List<Province> provinceSMs;
	/**
	 * Cities of the province last picked in setProvince; it stays empty until then, so the city
	 * popup has no items before a province is chosen.
	 */
	private List<City> citySMs;
	/**
	 * cartype is fixed at "02" and passed on unchanged; chepaiZimu starts as "A", and
	 * chepaiJiancheng stays null until the city list arrives or a prefix is picked.
	 */
	private String cartype="02",chepaiJiancheng, chepaiZimu = "A";
	
	//根据城市ID车牌号获取违章信息所需参数
	private String cityId, engineno, classno;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wei_zhang);
		init();
		initData();
	}
	
	private void init(){
		provinceSMs = new ArrayList<Province>();
		citySMs = new ArrayList<City>();
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("违章查询");
		
		// The lists are referenced, not copied; this screen only reads them to fill popups.
		jianchengList = WeiZhangUtils.jiancheng;
		zimuList = WeiZhangUtils.zimu;
		
		xuanzheshengfenRL = (RelativeLayout) findViewById(R.id.xuanzheshengfen_rl);
		xuanzheshengfenTV = (TextView) findViewById(R.id.xuanzheshengfen_tv);
		xuanzheshengfenIV = (ImageView) findViewById(R.id.xuanzheshengfen_iv);
		
		xuanzhechengshiRL = (RelativeLayout) findViewById(R.id.xuanzhechengshi_rl);
		xuanzhechengshiTV = (TextView) findViewById(R.id.xuanzhechengshi_tv);
		xuanzhechengshiIV = (ImageView) findViewById(R.id.xuanzhechengshi_iv);
		
		jianchengRL = (RelativeLayout) findViewById(R.id.jiancheng_rl);
		jianchengTV = (TextView) findViewById(R.id.jiancheng_tv);
		
		zimuRL = (RelativeLayout) findViewById(R.id.zimu_rl);
		zimuTV = (TextView) findViewById(R.id.zimu_tv);
		
		chepaihaoET = (EditText) findViewById(R.id.chepaihao);
		
		
		fadongjihaoET = (EditText) findViewById(R.id.fadongjihao);
		fadongjihaoLL = (LinearLayout) findViewById(R.id.fadongjihaoLL);
		
		chejiahaoET = (EditText) findViewById(R.id.chejiahao);
		chejiahaoLL = (LinearLayout) findViewById(R.id.chejiahao_ll);
		
		submit = (TextView) findViewById(R.id.submit_tv);
		
		xuanzheshengfenRL.setOnClickListener(this);
		xuanzhechengshiRL.setOnClickListener(this);
		jianchengRL.setOnClickListener(this);
		zimuRL.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	
	private void initData(){
		ServiceShell.getWeizhangCitys(new DataCallback<WeiZhangCitySM>() {
			
			@Override
			public void run(ServiceContext context, WeiZhangCitySM citySM) {
				// error_code "0" means success; a success with an empty result changes nothing and
				// shows no message.
				if("0".equals(citySM.error_code)){
					if(citySM.result.size()>0){
						provinceSMs.clear();
						provinceSMs = citySM.result;
						// Defaults come from the first province's first city, so the inputs match
						// a real city before the user picks one; that province must have at least
						// one city.
						engineno = citySM.result.get(0).citys.get(0).engineno;
						classno = citySM.result.get(0).citys.get(0).classno;
						cityId = citySM.result.get(0).citys.get(0).cityId;
						chepaiJiancheng = citySM.result.get(0).provincePrefix;
						// setView has to come after these assignments, because it reads engineno
						// and classno.
						setView();
						Log.e("city", provinceSMs.toString());
					}
				}else{
					L.showToast("数据获取失败");
				}
				
			}
		});
	}

	/**
	 *  点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each tappable area is told apart by its view id; any other id is ignored.
		switch (v.getId()) {
		case R.id.xuanzheshengfen_rl:
				setProvince();
			break;
		case R.id.xuanzhechengshi_rl:
				setCity();
			break;
		case R.id.jiancheng_rl:
			setJianCheng();
			break;
		case R.id.zimu_rl:
			setZiMu();
			break;
		case R.id.submit_tv:
			checkData();
			break;

		default:
			break;
		}
	}
	
	/**
	 *  选择字母
	 */
	private void setZiMu() {
		// The chosen letter becomes the middle part of the plate string built in checkData.
		L.dialog.popupItems("选择英文", zimuList, android.R.id.button1, new ItemsDialogListener() {
			
			@Override
			public void onNothingSelected() {
			}

			@Override
			public void onItemSelected(Object item) {
				zimuTV.setText(item + "");
				chepaiZimu = item+"";
			}
		});
	}
	
	/**
	 *  选择简称
	 */
	private void setJianCheng() {
		L.dialog.popupItems("省份简称", jianchengList, android.R.id.button1,
				new ItemsDialogListener() {

					@Override
					public void onNothingSelected() {
					}

					@Override
					public void onItemSelected(Object item) {
						jianchengTV.setText(item+"");
						chepaiJiancheng = item+"";
					}
				});
	}
	
	/**
	 * 选择所在省份
	 */
	public void setProvince(){
		// Names are collected for display, and the choice is mapped back to a Province by
		// comparing names, so if two provinces share a name the first one wins.
		ArrayList<String> provinceList = new ArrayList<String>();
		for (Province province : provinceSMs) {
			provinceList.add(province.provinceName);
		}
		L.dialog.popupItems("选择省份", provinceList, android.R.id.button1, new ItemsDialogListener() {
			
			@Override
			public void onNothingSelected() {
			}

			@Override
			public void onItemSelected(Object item) {
				for (Province province : provinceSMs) {
					if(item.equals(province.provinceName)){
						citySMs.clear();
						// Switching province replaces the city list and resets city, prefix and
						// field lengths to its first city, so a city picked under another province
						// cannot stay selected.
						citySMs.addAll(province.citys);
						xuanzheshengfenTV.setText(item+"");
						xuanzhechengshiTV.setText(citySMs.get(0).cityName + "");
						jianchengTV.setText(province.provincePrefix);
						chepaiJiancheng = province.provincePrefix;
						engineno = citySMs.get(0).engineno;
						classno = citySMs.get(0).classno;
						cityId = citySMs.get(0).cityId;
						setView();
						break;
					}
				}
			}
		});
	}

	/**
	 * 选择所在城市
	 */
	private void setCity() {
		// Built from citySMs at tap time, so it reflects the province picked most recently.
		ArrayList<String> cityLists = new ArrayList<String>();
		for (City city : citySMs) {
			cityLists.add(city.cityName+"");
		}
		L.dialog.popupItems("选择城市", cityLists, android.R.id.button2, new ItemsDialogListener() {
			
			@Override
			public void onNothingSelected() {
			}

			@Override
			public void onItemSelected(Object item) {
				// Matched by name; the first city with that name is used.
				for (City city : citySMs) {
					if(item.equals(city.cityName)){
						xuanzhechengshiTV.setText(item + "");
						engineno = city.engineno;
						classno = city.classno;
						cityId = city.cityId;
						setView();
						break;
					}
				}
			}
		});
	}
	
	/**
	 * 根据所在城市的发动机号码和车架号码位数测量，设置布局
	 */
	private void setView(){
		// Example: engineno "6" shows the field with a hint asking for the last 6 characters, "99"
		// asks for the whole number, and "0" hides the field, which also makes checkData skip it.
		if("0".equals(engineno)){
			fadongjihaoLL.setVisibility(View.GONE);
		}else if("99".equals(engineno)){
			fadongjihaoET.setHint("请输入全部发动机号码");
			fadongjihaoLL.setVisibility(View.VISIBLE);
		}else{
			fadongjihaoET.setHint("请输入发动机号码后"+ engineno + "位");
			fadongjihaoLL.setVisibility(View.VISIBLE);
		}
		
		// classno follows the same three cases for the frame-number field.
		if("0".equals(classno)){
			chejiahaoLL.setVisibility(View.GONE);
		}else if("99".equals(classno)){
			chejiahaoET.setHint("请输入全部车架号码");
			chejiahaoLL.setVisibility(View.VISIBLE);
		}else{
			chejiahaoET.setHint("请输入车架号码后"+ classno + "位");
			chejiahaoLL.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * 判断信息是否输入
	 */
	private void checkData(){
		// Inputs that are hidden stay "" and are still passed on, so the next screen always gets
		// the same five arguments.
		String chepai = "", fadongji = "", chejia = "";
		String chepaihao = chepaihaoET.getText().toString();
		if(TextUtils.isEmpty(chepaihao)){
			L.showToast("请输入车牌号");
			return;
		}else if(cityId == null){
			// The city list has not arrived, so there is no prefix or city to query.
			L.showToast("数据获取失败");
			return;
		}else{
			// Example: the province prefix, letter "A" and input "12345" give the prefix followed
			// by "A12345".
			chepai = chepaiJiancheng + chepaiZimu + chepaihao;
		}
		
		// Visibility set by setView decides whether an input is required; its length is not
		// checked against engineno or classno.
		if(fadongjihaoLL.getVisibility() == View.VISIBLE){
			String fadongjihao = fadongjihaoET.getText().toString();
			if(TextUtils.isEmpty(fadongjihao)){
				L.showToast("请输入发动机号");
				return;
			}else{
				fadongji = fadongjihao;
			}
		}
		
		if(chejiahaoLL.getVisibility() == View.VISIBLE){
			String chejiahao = chejiahaoET.getText().toString();
			if(TextUtils.isEmpty(chejiahao)){
				L.showToast("请输入车架号");
				return;
			}else{
				chejia = chejiahao;
			}
		}
		Log.e("Submit", "城市Id" + cityId + "/n车牌号" + chepai + "/n发动机号:" + fadongji+"/n车架号:"+chejia);
		// Reached only once the plate and every visible input are non-empty and the city list has
		// loaded.
		L.push(WeiZhangInfoActivity.class, cityId, chepai, fadongji, chejia, cartype);
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	/**
	 * The right title-bar button has no action on this screen.
	 */
	@Override
	public void youcedianji() {
		
	}
}

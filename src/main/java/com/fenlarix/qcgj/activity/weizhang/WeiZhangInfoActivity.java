/*
 * Reads five strings passed through L.getData at indexes 0 to 4, sends them to
 * ServiceShell.getWeizhangData, and on error code "0" fills the plate and city labels and the list
 * box from the returned WeiZhangResult. Any other code shows its own toast and calls L.pop. The
 * title bar's left button calls L.pop and its right button does nothing.
 */
package com.fenlarix.qcgj.activity.weizhang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.WeiZhangCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangInfo;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangResult;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

public class WeiZhangInfoActivity extends Activity implements TitleBarListener {
	private TitleBarUI titleBarUI;
	private TextView carno,city;
	private ListBox listbox;
	private WeiZhangResult weiZhangResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wei_zhang_info);
		
		// init has to run first, because the response callback's setData writes into carno, city
		// and listbox, which init looks up.
		init();
		initData();
	}


	private void init() {
		weiZhangResult = new WeiZhangResult();
		titleBarUI = (TitleBarUI)findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("违章详情");
		
		carno = (TextView)findViewById(R.id.TextView01);
		city = (TextView)findViewById(R.id.TextView02);
		
		listbox = (ListBox)findViewById(R.id.listbox);
		listbox.removeLine();
	}
	private void initData() {
		// When L.getData() is null, none of the indexed reads run, and only the toast and L.pop
		// happen.
		if(L.getData() == null){
			L.showToast("数据获取失败");
			L.pop();
		}else{
			// Each slot is cast to String, so a slot holding another type throws
			// ClassCastException here.
			String cityId = (String) L.getData(0);
			String chepaihao = (String) L.getData(1);
			String fadongjihao = (String) L.getData(2);
			String chejiahao = (String) L.getData(3);
			String cartype = (String) L.getData(4);
			
			ServiceShell.getWeizhangData(cityId, chepaihao, fadongjihao, chejiahao, cartype, new DataCallback<WeiZhangSM>() {

				@Override
				public void run(ServiceContext context, WeiZhangSM data) {
					// The literal is compared first, so a null error_code does not throw and falls
					// through to the final else branch.
					if("0".equals(data.error_code)){
						L.showToast("查询成功");
						weiZhangResult = data.result;
						setData(data.result);
					}else if ("212601".equals(data.error_code)){
						L.showToast("车牌号输入有误");
						L.pop();
					}else if ("212606".equals(data.error_code)){
						L.showToast("发动机号或车架号输入有误");
						L.pop();
					}else if("212608".equals(data.error_code)){
						L.showToast("您所查询的城市正在维护或未开通查询");
						L.pop();
					}else{
						L.showToast("查询出错");
						L.pop();
					}
				}
				
			});
		}
	}
	/**
	 * The header labels come from one view model built on the whole result. Each element of lists
	 * then gets its own view model, added in order. An empty lists gives an empty list box, and a
	 * null lists throws on size().
	 */
	protected void setData(WeiZhangResult weiZhangResult) {
		WeiZhangCellViewModel vm = new WeiZhangCellViewModel(weiZhangResult);
		carno.setText(vm.carNo);
		city.setText(vm.city);
		
		ArrayList<WeiZhangCellViewModel> data = new ArrayList<WeiZhangCellViewModel>();
		for(int i=0;i<weiZhangResult.lists.size();i++){
			WeiZhangInfo weizhang = weiZhangResult.lists.get(i);
			WeiZhangCellViewModel cell = new WeiZhangCellViewModel(weizhang);
			data.add(cell);
		}
		listbox.setItems(data);
	}


	@Override
	public void zuocedianji() {
		L.pop();
	}


	@Override
	public void youcedianji() {
		
	}

}

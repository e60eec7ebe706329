/*
 * A list cell for one traffic record from a WeiZhangCellViewModel. bind fills five text views,
 * then uses the handled string to choose the date color and whether the marker image shows and
 * with which background. The views are found once in init, mostly by generic TextView IDs.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.WeiZhangCellViewModel;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class WeiZhangCellView extends FrameLayout implements IView, View.OnClickListener{

	private ImageView shifouChuli;
	private TextView date,area,act,fen,money;
	private WeiZhangCellViewModel vm;
	
	public WeiZhangCellView(Context context) {
		super(context);
		
		ViewExtensions.loadLayout(this, R.layout.cell_weizhang);
		init();
	}
	
	private void init(){
		// The generic IDs map in bind as TextView01 to date, TextView06 to area, TextView02 to
		// act, TextView03 to fen and TextView04 to money.
		shifouChuli = (ImageView) findViewById(R.id.shifou_chuli);
		date = (TextView) findViewById(R.id.TextView01);
		area = (TextView) findViewById(R.id.TextView06);
		act = (TextView) findViewById(R.id.TextView02);
		fen = (TextView) findViewById(R.id.TextView03);
		money = (TextView) findViewById(R.id.TextView04);
	}

	@Override
	public void bind(Object arg0) {
		vm = (WeiZhangCellViewModel) arg0;
		
		date.setText(vm.date);//违章日期
		area.setText(vm.area);//违章地点
		act.setText(vm.act);//违法行为
		fen.setText(vm.fen);//罚分值
		money.setText(vm.money);//罚款金额
		
		//根据处理状态设置日期颜色和处理标记
		// Each branch sets both, so a reused cell shows its own record's state.
		if("未处理".equals(vm.handled)){
			date.setTextColor(Color.RED);
			shifouChuli.setBackgroundResource(R.drawable.weizhang_info_wei_chuli);
			shifouChuli.setVisibility(View.VISIBLE);
		}else if("已处理".equals(vm.handled)){
			date.setTextColor(Color.parseColor("#333333"));
			// A resource ID of 0 removes the background, so the marker stays visible but no longer
			// shows the drawable used for the other state.
			shifouChuli.setBackgroundResource(0);
			shifouChuli.setVisibility(View.VISIBLE);
		}else{
			// Any other value, null included, lands here. Calling equals on the literals means a
			// null handled never causes a dereference.
			date.setTextColor(Color.BLUE);
			shifouChuli.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		default:
			break;
		}
	}

}

/*
 * A coupon cell for a YouhuiquanCellVM. bind shows the value with a currency sign, a usable or
 * unusable label, the validity period and two source lines. The keyong flag picks one color for
 * all five texts and the background drawable. The views are found once in init.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.YouhuiquanCellVM;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class YouhuiquanCellView extends FrameLayout implements IView{

	private TextView value,keyong,youxianqi,laiyuan1,laiyuan2;
	private YouhuiquanCellVM vm;
	private LinearLayout yuohuiquanbeijing;
	
	public YouhuiquanCellView(Context context) {
		super(context);
		
		ViewExtensions.loadLayout(this, R.layout.view_youhuiquan);
		init();
	}

	private void init() {
		value = (TextView) findViewById(R.id.value);
		keyong = (TextView) findViewById(R.id.keyong);
		youxianqi = (TextView) findViewById(R.id.youxianqi);
		laiyuan1 = (TextView) findViewById(R.id.laiyuan1);
		laiyuan2 = (TextView) findViewById(R.id.laiyuan2);
		
		yuohuiquanbeijing = (LinearLayout) findViewById(R.id.yuohuiquanbeijing);
		
	}
	
	@Override
	public void bind(Object arg0) {
		
		vm = (YouhuiquanCellVM) arg0;
		// Example: a value of 20 shows as ￥20.
		value.setText("￥"+ vm.value);
		
		// keyong is a boolean, so every bind shows exactly one of the two fixed labels.
		keyong.setText(vm.keyong ? "可用" : "不可用");
		// The label prefix is fixed, and youxiaoqi is appended as it stands.
		youxianqi.setText("有效期："+ vm.youxiaoqi);
		laiyuan1.setText(vm.laiyuan1);
		laiyuan2.setText(vm.laiyuan2);
		
		// Usable coupons get the orange text and the youhuiquan_yes background, unusable ones the
		// grey text and youhuiquan_no background, so a reused cell matches its coupon.
		int color = Color.parseColor(vm.keyong ? "#F57607" : "#888888");
		value.setTextColor(color);
		keyong.setTextColor(color);
		youxianqi.setTextColor(color);
		laiyuan1.setTextColor(color);
		laiyuan2.setTextColor(color);
		yuohuiquanbeijing.setBackgroundResource(vm.keyong ? R.drawable.youhuiquan_yes : R.drawable.youhuiquan_no);
		
	}

}

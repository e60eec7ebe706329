package com.fenlarix.qcgj.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.QicheDetailSonActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.TaocanActivity;
import com.fenlarix.qcgj.viewmodel.BaoyangVM;
import com.prilevex.lib.L;
import com.prilevex.tools.ViewExtensions;

/**
 * 汽车保养页的一行保养类型，点击进入该类型的套餐页。
 */
public class BaoyangView extends FrameLayout implements View.OnClickListener {
	private TextView baoyang_text;
	private BaoyangVM vm;

	public BaoyangView(Context context) {
		super(context);

		ViewExtensions.loadLayout(this, R.layout.view_baoyang);
		baoyang_text = (TextView) findViewById(R.id.baoyang_text);
		findViewById(R.id.baoyang).setOnClickListener(this);
	}

	public void bind(BaoyangVM vm) {
		this.vm = vm;
		baoyang_text.setText(vm.name);
	}

	@Override
	public void onClick(View v) {
		// 套餐页按位置读取：0 保养类型id，1 服务费，2 所选车型的年份id
		L.push(TaocanActivity.class, vm.ID, vm.fwf, QicheDetailSonActivity.nianfen_ID);
	}
}

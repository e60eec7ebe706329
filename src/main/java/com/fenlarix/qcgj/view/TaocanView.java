package com.fenlarix.qcgj.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.TaocanActivity;
import com.prilevex.tools.ViewExtensions;

/**
 * 套餐页的一个套餐标签，点击后选中它并重新加载该套餐的服务项。
 */
public class TaocanView extends FrameLayout implements View.OnClickListener {
	private TextView taocan;
	private String tcmc;
	private String autoId;

	public TaocanView(Context context, String tcmc, String autoId) {
		super(context);
		this.tcmc = tcmc;
		this.autoId = autoId;

		ViewExtensions.loadLayout(this, R.layout.view_taocancell);
		taocan = (TextView) findViewById(R.id.taocan);
		taocan.setText(tcmc);
		taocan.setBackgroundResource(R.drawable.taocan_no);
		taocan.setTextColor(Color.parseColor("#FF7F00"));
		taocan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = Integer.parseInt(autoId);
		TaocanActivity.tcId = id;
		// initFwx 先把所有标签置为未选中，再选中自己
		TaocanActivity.initFwx(id, true, tcmc);
		taocan.setBackgroundResource(R.drawable.taocan_yes);
		taocan.setTextColor(Color.WHITE);
	}
}

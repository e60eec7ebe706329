/*
 * Renders one order row from a WodedingdanCellViewModel: time, technician, state, car brand and
 * model, package name and an amount. The evaluate label forwards its tap to the current
 * AppContext, which must implement the nested Listener.
 */
package com.fenlarix.qcgj.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.cellviewmodel.WodedingdanCellViewModel;
import com.prilevex.AppContext;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

/**
 * 我的订单CellView
 */
public class WodedingdanCellView extends FrameLayout implements IView {

	private TextView timetv, jishimingtv, qupingjiatv, zhuangtaitv, chexingtv,
			fuwuxiangtv, shifukuantv,quankuan;
	private WodedingdanCellViewModel vm;

	private String[] zhuangtai = {"待分配", "待付款"," 待提现" ,"提现待审核 ","已提现"};

	public WodedingdanCellView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.cell_wodedingdan);
		init();
	}

	private void init() {

		timetv = (TextView) findViewById(R.id.timetv);
		jishimingtv = (TextView) findViewById(R.id.jishimingtv);
		qupingjiatv = (TextView) findViewById(R.id.qupingjiatv);
		zhuangtaitv = (TextView) findViewById(R.id.zhuang_taitv);
		chexingtv = (TextView) findViewById(R.id.chexingtv);
		fuwuxiangtv = (TextView) findViewById(R.id.fuwuxiangtv);
		shifukuantv = (TextView) findViewById(R.id.shifukuantv);
		quankuan = (TextView) findViewById(R.id.quanquan);
		

	}

	@Override
	public void bind(Object data) {

		vm = (WodedingdanCellViewModel) data;

		timetv.setText("下单时间:" + vm.xdsj);
		
		
		// 订单状态达到3且未评价时显示"去评价"
		qupingjiatv.setText(vm.ddzt >= 3 ? vm.sfpj == 0 ? "去评价" : "" : "");

		// Reads the vm field at click time, so after the cell is reused it acts on the order bound
		// last.
		qupingjiatv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The current context has to implement Listener, as WodedingdanActivity does, or
				// this cast throws ClassCastException.
				Listener listener = (Listener) AppContext.getContext();
				if (listener != null) {
					listener.onClickQupingjia(vm);
				}

			}
		});

		jishimingtv.setText(vm.jsxm);
		zhuangtaitv.setText(vm.state + "");
		// A null brand or model becomes empty text, e.g. brand null and model X give " X".
		chexingtv
				.setText((vm.acpp == null ? "" : vm.acpp)
						+ " "
						+ (vm.acxh == null ? "" : vm.acxh));
		fuwuxiangtv.setText(vm.tcmc + "");
		
	
		
		// Only the state text 服务完成 shows the paid amount sfje; any other state shows the order
		// total zje.
		if ("服务完成".equals(vm.state)) {
			quankuan.setText("实付款");
			shifukuantv.setText("￥" + vm.sfje );
		} else {
			quankuan.setText("订单金额");
			shifukuantv.setText("￥" + vm.zje);
		}

	}

	public static interface Listener {
		public void onClickQupingjia(WodedingdanCellViewModel vm);
	}

}

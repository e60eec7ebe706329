/*
 * A list cell for a TingCheChangCellViewModel. bind copies CCFL, CCMC, ZCW, KCW and CCDZ into five
 * text views and loads CCTP into an ImageBox. The views are found once in init, some by generic
 * IDs.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.TingCheChangCellViewModel;
import com.prilevex.controls.ImageBox;
import com.prilevex.model.IView;
import com.prilevex.tools.StringHelper;
import com.prilevex.tools.ViewExtensions;

public class TingCheChangCellView extends FrameLayout implements IView, View.OnClickListener{
	
	private TextView typetv,mingcheng,zongchewei,kongchewei,dizhi;
	private ImageBox tingchechangTupian;
	private TingCheChangCellViewModel vm;

	public TingCheChangCellView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.cell_tingchechang);
		init();
	}

	private void init() {
		
		typetv = (TextView) findViewById(R.id.typetv);
		// The generic IDs TextView06, TextView05 and TextView04 receive CCMC, ZCW and KCW in bind.
		mingcheng = (TextView) findViewById(R.id.TextView06);
		zongchewei = (TextView) findViewById(R.id.TextView05);
		kongchewei = (TextView) findViewById(R.id.TextView04);
		dizhi = (TextView) findViewById(R.id.dizhi);
		tingchechangTupian = (ImageBox) findViewById(R.id.ImageBox02);
		
	}

	@Override
	public void bind(Object arg0) {
		vm = (TingCheChangCellViewModel) arg0;
		
		typetv.setText(vm.CCFL);
		mingcheng.setText(vm.CCMC);
		zongchewei.setText(vm.ZCW);
		kongchewei.setText(vm.KCW);
		dizhi.setText(vm.CCDZ);
		
		// Both branches set the image source, so a reused cell never keeps the previous lot's
		// picture. A null or empty CCTP gets the bundled default drawable.
		if(StringHelper.isNullOrEmpty(vm.CCTP)){
			tingchechangTupian.getSource().setImageResourceID(R.drawable.wodecheku_morentupian);
		}else{
			tingchechangTupian.getSource().setImageUrl(vm.CCTP,null);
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

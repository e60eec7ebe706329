/*
 * A list cell for one car series row, showing the brand name and logo of a SuoyouChexingVM. When
 * cxmc equals the fixed marker text, the row acts as a header: llHead is shown, and the marker
 * text sits on a #F57607 fill. Any other cxmc hides llHead and shows the series name on white.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.SuoyouChexingVM;
import com.prilevex.controls.ImageBox;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class SuoyouchexingCellView extends FrameLayout implements IView {

	private TextView brandName,chexing;
	private ImageBox pinpaiImage;
	private SuoyouChexingVM vm;
	private LinearLayout llHead;

	
	
	public SuoyouchexingCellView(Context context) {
		super(context);
		
		ViewExtensions.loadLayout(this, R.layout.cell_suoyouchexing);
		init();
	}

	private void init() {
		
		chexing = (TextView) findViewById(R.id.chexing);
		llHead = (LinearLayout) findViewById(R.id.ll_head_cell_suoyouchexing);
		pinpaiImage = (ImageBox) findViewById(R.id.suoyouqiche_cellimage);
		brandName = (TextView) findViewById(R.id.brand_name);
	}
	@Override
	public void bind(Object instance) {
		vm = (SuoyouChexingVM) instance;
		// Logs each bind at error level under the class name.
		Log.e("SuoyouchexingCellView",vm.cxmc+"  "+vm.brand);
		
		
		// Prefixing the empty string turns any brand value, null included, into a String before it
		// reaches setText.
		brandName.setText(""+vm.brand);
		pinpaiImage.getSource().setImageUrl(vm.pptpUrl, null);
		
		// Both branches set visibility, text and background, so a recycled cell never keeps the
		// header look of the row it showed before.
		if ("选择车系".equals(vm.cxmc)) {
			llHead.setVisibility(View.VISIBLE);
			chexing.setText("选择车系");
			chexing.setBackgroundColor(Color.parseColor("#F57607"));
		}else{
			llHead.setVisibility(View.GONE);
			chexing.setText(vm.cxmc);
			chexing.setBackgroundColor(Color.WHITE);
		}
	}

}

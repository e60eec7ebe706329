/*
 * A list cell for one package line item from a TaocanCellViewModel. The name is the part type,
 * brand and model joined by slashes, or a fixed fee label when no type is set. The value is price
 * times quantity, or the local fee when no price is set. isSelect picks one of two check images.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.TaocanCellViewModel;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class TaocanCellView extends FrameLayout  implements IView{
	
	private TextView taocan_name,taocan_value;
	private RelativeLayout relative;
	private ImageView taocan_image;
	private TaocanCellViewModel vm;
	
	public TaocanCellView(Context context) {
		super(context);

		ViewExtensions.loadLayout(this, R.layout.cell_taocan);
		init();
	}
	
	private void init() {
		
		relative = (RelativeLayout) findViewById(R.id.relative);
		
		taocan_image = (ImageView) findViewById(R.id.taocan_image);
		taocan_name = (TextView) findViewById(R.id.taocan_name);
		taocan_value = (TextView) findViewById(R.id.taocan_value);
	}
	
	@Override
	public void bind(Object arg0) {
		vm = (TaocanCellViewModel) arg0;
		
		// When a parts type is present, the brand and price are read too, so all three must be set
		// together.
		if(vm.tpLoveCarPartsType != null){
			String fwxname = vm.tpLoveCarPartsType.lxmc
					+"/"+vm.tpLoveCarPartsBrand.ppmc
					+"/"+vm.tpLoveCarPartsPrice.pjxh;
			taocan_name.setText(fwxname);
		}else{
			taocan_name.setText("服务费");
		}
		
		if(vm.tpLoveCarPartsPrice != null){
			// Example: csjg 120 and pjsl 2 give the text ￥120X2.
			String jiage = "￥"+vm.tpLoveCarPartsPrice.csjg+"X"+vm.pjsl;
			taocan_value.setText(jiage);
		}else{
			// Concatenating with the empty string turns the fee into text without the currency
			// prefix used above.
			taocan_value.setText(vm.local_fuwufei+"");
		}
		
		// Both branches set an image, so a recycled cell shows its own item's selection.
		if(vm.isSelect){
			taocan_image.setImageResource(R.drawable.taocan_quanyes);
		}else{
			taocan_image.setImageResource(R.drawable.taocan_quanno);
		}
	}

}

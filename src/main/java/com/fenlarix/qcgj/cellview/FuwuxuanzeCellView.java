/*
 * A list cell that shows the name and value of a FuwuxuanzeCellViewModel in two TextViews found
 * once in init. Binding any other object type throws ClassCastException at the cast.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.FuwuxuanzeCellViewModel;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class FuwuxuanzeCellView extends FrameLayout implements IView{

	private FuwuxuanzeCellViewModel vm;
	private TextView name;
	private TextView value;
	
	public FuwuxuanzeCellView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.cell_fuwuxuanze);
		init();
	}

	private void init() {
		
		name = (TextView) findViewById(R.id.name);
		value = (TextView) findViewById(R.id.value);
		
	}
	
	@Override
	public void bind(Object arg0) {
		vm = (FuwuxuanzeCellViewModel) arg0;
		name.setText(vm.name);
		value.setText(vm.value);
	}

}

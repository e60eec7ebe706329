/*
 * A list cell that shows the name of a FapiaoneirongCellViewModel in one TextView; the layout is
 * loaded and the view looked up once at construction, so each bind only casts and sets the text.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.FapiaoneirongCellViewModel;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class FapiaoneirongCellView extends FrameLayout implements IView {

	private TextView name;
	private FapiaoneirongCellViewModel vm;
	
	public FapiaoneirongCellView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.cell_fapiaoneirong);
		init();
	}

	private void init() {
		
		name = (TextView) findViewById(R.id.name);
		
	}
	
	@Override
	public void bind(Object arg0) {
		vm = (FapiaoneirongCellViewModel) arg0;
		name.setText(vm.name);
	}

}

/*
 * A list cell with a single TextView that shows the name of an OnlyTextCellViewModel; the view is
 * found once in init, and each bind only casts and sets the text.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.OnlyTextCellViewModel;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class OnlyTextCellView extends FrameLayout implements IView{

	private TextView text;
	private OnlyTextCellViewModel vm;
	
	public OnlyTextCellView(Context context) {
		super(context);
		
		ViewExtensions.loadLayout(this, R.layout.cell_onlytext);
		
		init();
	}

	private void init() {
		text = (TextView) findViewById(R.id.text);
	}
	
	@Override
	public void bind(Object arg0) {
		vm = (OnlyTextCellViewModel)arg0;
		text.setText(vm.name);
	}

}

/*
 * A list cell that shows the name of a QichedetailCellViewModel. Unlike the sibling cells it has
 * no init step: the constructor finds the TextView directly after loading the layout.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.QichedetailCellViewModel;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

public class QichedetailCellView extends FrameLayout implements IView {

	public QichedetailCellView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.cell_qichedetail);
		
		name = (TextView) findViewById(R.id.name);
	}
	
	
	private QichedetailCellViewModel cellViewModel;
	private TextView name;

	@Override
	public void bind(Object instance) {
		cellViewModel = (QichedetailCellViewModel) instance;
		name.setText(cellViewModel.name);
	}

}

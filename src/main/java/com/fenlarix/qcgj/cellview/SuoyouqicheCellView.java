/*
 * A list cell for one car type, showing the type text of a SuoyouqicheCellViewModel and an image
 * loaded from its URL into an ImageBox. Only cheleixing and suoyouqiche_cellimage are used by
 * bind; both are found once in init after the layout loads.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.cellviewmodel.SuoyouChexingVM;
import com.fenlarix.qcgj.cellviewmodel.SuoyouqicheCellViewModel;
import com.prilevex.controls.ImageBox;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

import java.util.ArrayList;

public class SuoyouqicheCellView extends FrameLayout implements IView {

	private TextView cheleixing;
	private ImageBox suoyouqiche_cellimage;
	private SuoyouqicheCellViewModel cellViewModel;
	private String cheleixingstr;
	private LinearLayout suoyouqiche_linear;
	final ArrayList<SuoyouChexingVM> arraylist = new ArrayList<SuoyouChexingVM>();
	
	public SuoyouqicheCellView(Context context) {
		super(context);

		ViewExtensions.loadLayout(this, R.layout.cell_suoyouqiche);
		init();
	}

	private void init() {

		cheleixing = (TextView) findViewById(R.id.cheleixing);
		suoyouqiche_cellimage = (ImageBox) findViewById(R.id.suoyouqiche_cellimage);
		
	}
	
	@Override
	public void bind(Object instance) {
		cellViewModel = (SuoyouqicheCellViewModel) instance;
		cheleixing.setText(cellViewModel.cheleixing);
		// The URL goes straight to the image source. Unlike the cells that test for an empty URL,
		// no bundled fallback image is set here.
		suoyouqiche_cellimage.getSource().setImageUrl(cellViewModel.suoyouqiche_cellimageURL, null);
	}

}

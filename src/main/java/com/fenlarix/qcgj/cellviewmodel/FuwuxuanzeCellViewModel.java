/*
 * Turns a technician record into a selectable list row holding the record's id and the person's
 * name.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.FuwuxuanzeCellView;
import com.fenlarix.qcgj.servicemodel.TSLoveCarTechnicianSM;
import com.prilevex.model.IViewModel;

public class FuwuxuanzeCellViewModel implements IViewModel {
	public int ID;
	public String name, value;

	@Override
	public Class<?> getViewClass() {
		return FuwuxuanzeCellView.class;
	}

	/**
	 * Sets only ID and name from the record; value is left null by this constructor.
	 */
	public FuwuxuanzeCellViewModel(TSLoveCarTechnicianSM sm) {
		ID = sm.autoId;
		name = sm.yhxm;
	}
}

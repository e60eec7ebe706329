/*
 * Gives engine displacements and model years one shared id-and-name form, so QichedetailCellView
 * can list either kind of option.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.QichedetailCellView;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarDisplacementSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarYearsSM;
import com.prilevex.model.IViewModel;

public class QichedetailCellViewModel implements IViewModel {
	public int ID;
	public String name;

	@Override
	public Class<?> getViewClass() {
		return QichedetailCellView.class;
	}

	/**
	 * Shows a displacement option, taking its text from qcpl.
	 */
	public QichedetailCellViewModel(TPLoveCarCarDisplacementSM sm) {
		ID = sm.autoId;
		name = sm.qcpl;
	}

	/**
	 * Shows a model-year option, taking its text from qcnf; ID holds that year record's autoId.
	 */
	public QichedetailCellViewModel(TPLoveCarYearsSM sm) {
		ID = sm.autoId;
		name = sm.qcnf;
	}

}

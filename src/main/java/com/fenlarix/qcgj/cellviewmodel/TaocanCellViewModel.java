/*
 * Carries one item of a service package into a list row. It holds the part type, brand, price and
 * quantity ids and records of that item, plus local flags for display and selection. The
 * constructor copies each field from a package-list record. It passes the nested records along as
 * references, so the same objects are shared with the source.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.TaocanCellView;
import com.fenlarix.qcgj.servicemodel.TFLoveCarComboListSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarComboSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarPartsBrandSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarPartsPriceSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarPartsTypeSM;
import com.prilevex.model.IViewModel;

public class TaocanCellViewModel implements IViewModel {
	/**
	 * Both flags start true, and neither constructor changes them, so callers must clear them to
	 * mark an item as fixed or unchosen.
	 */
	public boolean local_clickable = true, isSelect = true;//是否可点，是否被选
	/**
	 * Starts at 0.0 and is not set by either constructor.
	 */
	public double local_fuwufei;

	public int autoId;
	public int pjlxId;
	public int pjppId;
	public int pjsl;
	public int pjxhId;
	public int tcId;
	public TPLoveCarComboSM tpLoveCarCombo;
	public TPLoveCarPartsBrandSM tpLoveCarPartsBrand;
	public TPLoveCarPartsPriceSM tpLoveCarPartsPrice;
	public TPLoveCarPartsTypeSM tpLoveCarPartsType;
	public int zt;

	public TaocanCellViewModel() {

	}

	/**
	 * Copies each value straight across without checks; null nested records stay null.
	 */
	public TaocanCellViewModel(TFLoveCarComboListSM sm) {

		autoId = sm.autoId;
		pjlxId = sm.pjlxId;
		pjppId = sm.pjppId;
		pjsl = sm.pjsl;
		pjxhId = sm.pjxhId;
		tcId = sm.tcId;
		tpLoveCarCombo = sm.tpLoveCarCombo;
		tpLoveCarPartsBrand = sm.tpLoveCarPartsBrand;
		tpLoveCarPartsPrice = sm.tpLoveCarPartsPrice;
		tpLoveCarPartsType = sm.tpLoveCarPartsType;
		zt = sm.zt;

	}

	@Override
	public Class<?> getViewClass() {
		return TaocanCellView.class;
	}
}

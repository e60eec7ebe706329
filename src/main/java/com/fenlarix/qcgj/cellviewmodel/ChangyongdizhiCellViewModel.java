/*
 * Turns a saved address record into the fields of an address list row. It keeps the record itself
 * and copies out its id, its city and area names, its detail text and its status.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.ChangyongdizhiCellView;
import com.fenlarix.qcgj.servicemodel.TPLoveCarAddressSM;
import com.prilevex.model.IViewModel;

public class ChangyongdizhiCellViewModel implements IViewModel {
	public TPLoveCarAddressSM dzsm;

	public int autoId;
	public String dizhi1, dizhi2, dizhi3;// dizhi3是详细地址
	public int state;// 地址状态

	@Override
	public Class<?> getViewClass() {
		return ChangyongdizhiCellView.class;
	}

	/**
	 * Reads sm.city and sm.area without a null check, so both must be set or a
	 * NullPointerException is thrown. The source record stays in dzsm for later use.
	 */
	public ChangyongdizhiCellViewModel(TPLoveCarAddressSM sm) {
		dzsm = sm;
		autoId = sm.autoId;
		dizhi1 = sm.city.dqmc;
		dizhi2 = sm.area.dqmc;
		state = sm.dzzt;
		dizhi3 = sm.xxdz;
	}
}

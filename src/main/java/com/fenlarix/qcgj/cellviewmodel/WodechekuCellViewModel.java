/*
 * Turns a user's car record into a garage list row: brand name, plate, mileage as text, brand
 * image URL and status. It keeps the full record for later actions.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.WodechekuCellView;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.model.IViewModel;

public class WodechekuCellViewModel implements IViewModel {
	public int id;// ACID
	public int aczt;// 车辆状态
	public String chepinpai, chepaihao, chegonglishu,
			wodecheku_cellimageURL;

	public TPLoveCarCarSM car;

	@Override
	public Class<?> getViewClass() {
		return WodechekuCellView.class;
	}

	public WodechekuCellViewModel() {

	}

	/**
	 * Reads sm.carBrand with no null check. Mileage becomes text by concatenation, so aclcs 12000
	 * gives "12000".
	 */
	public WodechekuCellViewModel(TPLoveCarCarSM sm) {

		car = sm;
		id = sm.autoId;
		chepinpai = sm.carBrand.ppmc;
		chepaihao = sm.accph;
		chegonglishu = sm.aclcs + "";
		// The brand image goes through AppUtil.getTpUrl, as in SuoyouqicheCellViewModel.
		wodecheku_cellimageURL = AppUtil.getTpUrl(sm.carBrand.pptpUrl);
		aczt = sm.aczt;
	}
}

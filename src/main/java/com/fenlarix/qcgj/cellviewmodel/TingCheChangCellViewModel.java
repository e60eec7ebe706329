/*
 * Turns parking lot data into list row fields. Images get a fixed base URL placed in front, and an
 * empty image name becomes an empty string. Of the two sources, only the detail record also fills
 * the open status label, the type text and the price and hours fields.
 */
package com.fenlarix.qcgj.cellviewmodel;

import android.text.TextUtils;

import com.fenlarix.qcgj.cellview.TingCheChangCellView;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangInfoSM;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangSM;
import com.prilevex.model.IViewModel;

public class TingCheChangCellViewModel implements IViewModel {

	public String CCID, SFKF;// SFKF状态（开放中，暂未开放）
	public String CCFL;
	public String CCMC, ZCW, KCW, CCDZ;// 名称,总车位,空车位,地址
	public String CCTP,CCType;// 停车场图片,类型
	public String BTTCJG,WSTCJG,YYKSSJ,YYJSSJ;

	@Override
	public Class<?> getViewClass() {

		return TingCheChangCellView.class;
	}

	/**
	 * Fills id, class, name, total spaces, free spaces, address and image only. SFKF, CCType and
	 * the price and hours fields stay null.
	 */
	public TingCheChangCellViewModel(TingCheChangSM sm) {

		this.CCID = sm.CCID;
		this.CCFL = sm.CCFL;
		this.CCMC = sm.CCMC;
		this.ZCW = sm.ZCW;
		this.KCW = sm.KCW;
		// TextUtils.isEmpty treats both null and "" as empty, so a missing image name gives an
		// empty CCTP and not a URL.
		if (!TextUtils.isEmpty(sm.CCTP)) {
			CCTP = "http://images.juheapi.com/park/" + sm.CCTP;
		} else {
			CCTP = "";
		}
		this.CCDZ = sm.CCDZ;

	}

	public TingCheChangCellViewModel(TingCheChangInfoSM sm) {
		CCID = sm.CCID;
		// Maps "0" to the not-open label and "1" to the open label. Any other value, null
		// included, leaves SFKF null.
		if ("0".equals(sm.SFKF)) {
			this.SFKF = "暂未开放";
		} else if ("1".equals(sm.SFKF)) {
			this.SFKF = "开放中";
		}
		this.CCFL = sm.CCFL;
		this.CCMC = sm.CCMC;
		this.ZCW = sm.ZCW;
		this.KCW = sm.KCW;
		this.CCDZ = sm.CCDZ;
		if (!TextUtils.isEmpty(sm.CCTP)) {
			CCTP = "http://images.juheapi.com/park/" + sm.CCTP;
		} else {
			CCTP = "";
		}
		// Joins class and type with "--": CCFL "A" and CCLX "B" give "A--B". A null part shows up
		// as the text "null".
		CCType=sm.CCFL+"--"+sm.CCLX;
		BTTCJG=sm.BTTCJG;
		WSTCJG=sm.WSTCJG;
		YYKSSJ=sm.YYKSSJ;
		YYJSSJ=sm.YYJSSJ;
	}

}

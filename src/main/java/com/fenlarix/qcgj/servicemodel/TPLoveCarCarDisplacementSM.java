/*
 * Data holder with no toString of its own, so when TPLoveCarCarSM.toString prints it, Object's
 * class-name-and-hash form appears.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarCarDisplacementSM {

	@JsonField(name = "autoId")
	public int autoId;

	/** 汽车系列Id */
	@JsonField(name = "cxId")
	public int cxId;

	/** 汽车排量 */
	@JsonField(name = "qcpl")
	public String qcpl;

	@JsonField(name = "tpLoveCarCarSeries", type = TPLoveCarCarSeriesSM.class)
	public TPLoveCarCarSeriesSM tpLoveCarCarSeries;

	/** 汽车排量状态 */
	@JsonField(name = "zt")
	public int zt;
}

/*
 * Data holder with an id, a plId, a String qcnf and an int zt, plus one nested
 * TPLoveCarCarDisplacementSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarYearsSM {
	@JsonField(name = "autoId")
	public int autoId;
	@JsonField(name = "plId")
	public int plId;

	@JsonField(name = "qcnf")
	public String qcnf;

	@JsonField(name = "zt")
	public int zt;

	/**
	 * Sits beside the integer plId with nothing here linking the two.
	 */
	@JsonField(name = "tpLoveCarCarDisplacement", type = TPLoveCarCarDisplacementSM.class)
	public TPLoveCarCarDisplacementSM tpLoveCarCarDisplacement;

}

/*
 * Data holder with an id, a pjlxId, a name string and an int zt, plus one nested
 * TPLoveCarPartsTypeSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarPartsBrandSM {
	@JsonField(name = "autoId")
	public int autoId;

	@JsonField(name = "pjlxId")
	public int pjlxId;
	@JsonField(name = "ppmc")
	public String ppmc;

	@JsonField(name = "zt")
	public int zt;

	/**
	 * Sits beside the integer pjlxId, and the class does not keep the two in step.
	 */
	@JsonField(name = "tpLoveCarPartsType", type = TPLoveCarPartsTypeSM.class)
	public TPLoveCarPartsTypeSM tpLoveCarPartsType;

}

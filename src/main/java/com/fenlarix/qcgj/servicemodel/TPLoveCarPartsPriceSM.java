/*
 * Data holder with integer ids pjlxId and pjppId, a String pjxh and a double csjg. It also nests
 * one TPLoveCarPartsBrandSM and one TPLoveCarPartsTypeSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarPartsPriceSM {
	@JsonField(name = "autoId")
	public int autoId;

	@JsonField(name = "pjlxId")
	public int pjlxId;
	@JsonField(name = "pjppId")
	public int pjppId;

	@JsonField(name = "pjxh")
	public String pjxh;
	@JsonField(name = "csjg")
	public double csjg;

	/**
	 * TPLoveCarPartsBrandSM nests its own TPLoveCarPartsTypeSM, so a parts type can be reached
	 * both here and through the brand.
	 */
	@JsonField(name = "tpLoveCarPartsBrand", type = TPLoveCarPartsBrandSM.class)
	public TPLoveCarPartsBrandSM tpLoveCarPartsBrand;
	@JsonField(name = "tpLoveCarPartsType", type = TPLoveCarPartsTypeSM.class)
	public TPLoveCarPartsTypeSM tpLoveCarPartsType;

	
}

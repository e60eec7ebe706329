/*
 * Data holder with an id, a pjlxId, a name string and an int zt. It also has a field of its own
 * type.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarPartsTypeSM {
	@JsonField(name = "autoId")
	public int autoId;

	@JsonField(name = "pjlxId")
	public int pjlxId;
	@JsonField(name = "lxmc")
	public String lxmc;
	@JsonField(name = "zt")
	public int zt;
	/**
	 * Because this field has the enclosing class's type, instances can chain to any depth, and a
	 * null field ends the chain.
	 */
	@JsonField(name = "tpLoveCarPartsType", type = TPLoveCarPartsTypeSM.class)
	public TPLoveCarPartsTypeSM tpLoveCarPartsType;
}

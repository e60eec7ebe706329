/*
 * Data holder with an id, two String fields and one nested TSysUserBasisInfoSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TSLoveCarAdminSM {
	@JsonField(name = "autoId")
	public int autoId;

	@JsonField(name = "glysjh")
	public String glysjh;
	@JsonField(name = "glyxm")
	public String glyxm;

	/**
	 * TSysUserBasisInfoSM has a tsLoveCarAdmin field of this type, so the two classes refer to
	 * each other.
	 */
	@JsonField(name = "tSysUserBasisInfo", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM tSysUserBasisInfo;
}

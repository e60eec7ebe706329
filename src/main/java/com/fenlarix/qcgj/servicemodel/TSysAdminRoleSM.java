/*
 * Link record that carries integer role and user ids plus one nested TSysRoleInfoSM and one nested
 * TSysUserBasisInfoSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TSysAdminRoleSM {
	/**
	 * The key here is autoID with a capital D, while the TPLoveCar and TSLoveCar classes use
	 * autoId.
	 */
	@JsonField(name = "autoID")
	public int autoID;

	@JsonField(name = "roleAutoID")
	public int roleAutoID;

	@JsonField(name = "userBasisAutoID")
	public int userBasisAutoID;

	/**
	 * The nested objects sit beside roleAutoID and userBasisAutoID, and the class does not keep
	 * them matched.
	 */
	@JsonField(name = "tSysRoleInfo", type = TSysRoleInfoSM.class)
	public TSysRoleInfoSM tSysRoleInfo;
	@JsonField(name = "tSysUserBasisInfo", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM tSysUserBasisInfo;
}

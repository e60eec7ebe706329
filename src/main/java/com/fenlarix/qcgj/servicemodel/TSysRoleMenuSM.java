/*
 * Link record with integer role and menu ids plus one nested TSysMenuSM and one nested
 * TSysRoleInfoSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TSysRoleMenuSM {
	@JsonField(name = "autoID")
	public int autoID;

	@JsonField(name = "roleAutoID")
	public int roleAutoID;

	@JsonField(name = "menuAutoID")
	public int menuAutoID;

	/**
	 * Nothing here checks that tSysMenu and tSysRoleInfo match menuAutoID and roleAutoID.
	 */
	@JsonField(name = "tSysMenu", type = TSysMenuSM.class)
	public TSysMenuSM tSysMenu;
	@JsonField(name = "tSysRoleInfo", type = TSysRoleInfoSM.class)
	public TSysRoleInfoSM tSysRoleInfo;
}

/*
 * Role record with an id, a name, an int roleLevel and a list of TSysRoleMenuSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

public class TSysRoleInfoSM {
	@JsonField(name = "autoID")
	public int autoID;
	@JsonField(name = "roleName")
	public String roleName;
	@JsonField(name = "roleLevel")
	public int roleLevel;
	/**
	 * Each TSysRoleMenuSM has its own tSysRoleInfo field, so a role and its menu links can refer
	 * back to each other.
	 */
	@JsonField(name = "tSysRoleMenus", type = TSysRoleMenuSM.class)
	public ArrayList<TSysRoleMenuSM> tSysRoleMenus;
}

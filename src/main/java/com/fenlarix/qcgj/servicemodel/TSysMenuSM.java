/*
 * Menu entry that can hold a list of child entries of the same type, alongside its own integer
 * parentMenuID.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

public class TSysMenuSM {
	@JsonField(name = "autoID")
	public int autoID;

	@JsonField(name = "menuName")
	public String menuName;

	@JsonField(name = "buttonID")
	public String buttonID;

	@JsonField(name = "parentMenuID")
	public int parentMenuID;

	@JsonField(name = "menuURL")
	public String menuURL;

	/**
	 * The annotation names TSysMenuSM as the element class because ArrayList's element type is
	 * erased at run time. A null or empty list both mean the entry has no nested children here.
	 */
	@JsonField(name = "tSysMenuSMs", type = TSysMenuSM.class)
	public ArrayList<TSysMenuSM> tSysMenuSMs;

	@JsonField(name = "menuType")
	public String menuType;
}

/*
 * Data holder for one address, with id, text and coordinate fields and four nested objects. The
 * coordinates dzzbjd and dzzbwd and the distance juli are Strings, so any numeric use needs
 * parsing by the caller.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

/** 地址 */
public class TPLoveCarAddressSM {
	@JsonField(name = "autoId")
	public int autoId;
	/** 县级区域 */
	@JsonField(name = "area", type = TPLoveCarAreaSM.class)
	public TPLoveCarAreaSM area;
	/**
	 * Same class as area; the int ids yjqyId and ejqyId are kept apart and are not checked against
	 * these objects.
	 */
	@JsonField(name = "city", type = TPLoveCarAreaSM.class)
	public TPLoveCarAreaSM city;
	/** 楼号 */
	@JsonField(name = "dzbq")
	public String dzbq;
	/** 地址坐标经度 */
	@JsonField(name = "dzzbjd")
	public String dzzbjd;
	/** 地址坐标纬度 */
	@JsonField(name = "dzzbwd")
	public String dzzbwd;
	/** 地址状态 */
	@JsonField(name = "dzzt")
	public int dzzt;
	/** 二级区域 */
	@JsonField(name = "ejqyId")
	public int ejqyId;
	/** 距离 */
	@JsonField(name = "juli")
	public String juli;
	@JsonField(name = "technician", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM technician;
	@JsonField(name = "user", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM user;
	/** 详细地址 */
	@JsonField(name = "xxdz")
	public String xxdz;
	/** 用户ID */
	@JsonField(name = "yhId")
	public int yhId;
	/** 用户类型 */
	@JsonField(name = "yhlx")
	public int yhlx;
	/** 一级区域 */
	@JsonField(name = "yjqyId")
	public int yjqyId;

}

package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

/** 区域SM */
public class TPLoveCarAreaSM {

	/** autoId */
	@JsonField(name = "autoId")
	public int autoId;
	/** 地区名称 */
	@JsonField(name = "dqmc")
	public String dqmc;
	/** 服务费 */
	@JsonField(name = "fwf")
	public double fwf;
	/** 父级地区id */
	@JsonField(name = "parentAreaID")
	public int parentAreaID;
	/** 区域状态 */
	@JsonField(name = "areaStatus")
	public int areaStatus;

}

/*
 * Data holder that keeps int ids such as qcppId, qccxId, qcplId and qcnfId next to nested objects
 * such as carBrand, carSeries, carDisplacement and years, with nothing here keeping them
 * consistent. The codes acsynx and aczt are raw ints with no range check. toString only reads
 * fields.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

/** 汽车SM */
public class TPLoveCarCarSM {
	/** 保险 */
	@JsonField(name = "acbx")
	public String acbx;
	/** 保险到期日 */
	@JsonField(name = "acbxdqr")
	public DateTime acbxdqr;
	/** 车牌号 */
	@JsonField(name = "accph")
	public String accph;
	/** 车量数 */
	@JsonField(name = "aclcs")
	public int aclcs;

	/**
	 * 年限： 1-1年内 2-1-3年 3-3-5年 4-5年以上
	 */
	@JsonField(name = "acsynx")
	public int acsynx;

	/**
	 * 汽车状态： 1-审核通过 0-审核不通过 3-未审核
	 */
	@JsonField(name = "aczt")
	public int aczt;

	/** autoId */
	@JsonField(name = "autoId")
	public int autoId;

	/** 汽车品牌 */
	@JsonField(name = "carBrand", type = TPLoveCarCarBrandSM.class)
	public TPLoveCarCarBrandSM carBrand;

	/** 汽车排量 */
	@JsonField(name = "carDisplacement", type = TPLoveCarCarDisplacementSM.class)
	public TPLoveCarCarDisplacementSM carDisplacement;

	/** 汽车系列 */
	@JsonField(name = "carSeries", type = TPLoveCarCarSeriesSM.class)
	public TPLoveCarCarSeriesSM carSeries;

	/** 汽车系列id */
	@JsonField(name = "qccxId")
	public int qccxId;

	/** 车辆年份表Id */
	@JsonField(name = "qcnfId")
	public int qcnfId;

	/** 汽车排量id */
	@JsonField(name = "qcplId")
	public int qcplId;

	/** 汽车品牌Id */
	@JsonField(name = "qcppId")
	public int qcppId;

	/** 车辆所属用户 */
	@JsonField(name = "userBasisInfo", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM userBasisInfo;

	/** 车辆年份 */
	@JsonField(name = "years", type = TPLoveCarYearsSM.class)
	public TPLoveCarYearsSM years;

	/** 用户Id */
	@JsonField(name = "yhId")
	public int yhId;
	
	/**
	 * Not included in toString, unlike every other field.
	 */
	@JsonField(name = "checkInfoSM",type=TPLoveCarCheckInfoSM.class)
	public TPLoveCarCheckInfoSM checkInfoSM;

	@Override
	public String toString() {
		// carBrand prints through TPLoveCarCarBrandSM.toString and carDisplacement through
		// Object.toString, since that class has no override. A null reference prints as null, so a
		// fresh instance shows aclcs=0 and carBrand=null.
		return "TPLoveCarCarSM [acbx=" + acbx + ", acbxdqr=" + acbxdqr
				+ ", accph=" + accph + ", aclcs=" + aclcs + ", acsynx="
				+ acsynx + ", aczt=" + aczt + ", autoId=" + autoId
				+ ", carBrand=" + carBrand + ", carDisplacement="
				+ carDisplacement + ", carSeries=" + carSeries + ", qccxId="
				+ qccxId + ", qcnfId=" + qcnfId + ", qcplId=" + qcplId
				+ ", qcppId=" + qcppId + ", userBasisInfo=" + userBasisInfo
				+ ", years=" + years + ", yhId=" + yhId + "]";
	}
	
	
}

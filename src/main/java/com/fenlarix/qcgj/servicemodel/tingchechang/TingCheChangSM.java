/*
 * One TingCheChang summary entry from a list reply, every value a string bound to the JSON key
 * named in its annotation.
 */
package com.fenlarix.qcgj.servicemodel.tingchechang;

import com.prilevex.serialization.JsonField;

public class TingCheChangSM {
	@JsonField(name = "CCID")
	public String CCID;// 车场ID
	@JsonField(name = "CCMC")
	public String CCMC;// 车场名称
	@JsonField(name = "JD")
	public String JD;// 经度
	@JsonField(name = "WD")
	public String WD;// 纬度
	@JsonField(name = "ZCW")
	public String ZCW;// 总车位
	/**
	 * ZCW and KCW are text; parse both before arithmetic, e.g. "200" and "50" give 150 by
	 * subtraction, and expect NumberFormatException on blank input.
	 */
	@JsonField(name = "KCW")
	public String KCW;// 空车位
	@JsonField(name = "CCTP")
	public String CCTP;// 车场图片
	@JsonField(name = "CCDZ")
	public String CCDZ;// 车场地址
	/**
	 * The code is a string, so test it as "1".equals(CCFL), not numerically; a null CCFL then
	 * gives false instead of throwing.
	 */
	@JsonField(name = "CCFL")
	public String CCFL;// 车场分类（大类）0：配建停车场，1：公共停车场；2：经营性停车场
	@JsonField(name = "CCLX")
	public String CCLX;// 车场类型（小类）
	@JsonField(name = "QYCS")
	public String QYCS;
	@JsonField(name = "KCWZT")
	public String KCWZT; 

	@Override
	public String toString() {
		return "TingCheChangSM [CCID=" + CCID + ", JD=" + JD + ", WD=" + WD + ", CCMC=" + CCMC + ", CCDZ=" + CCDZ
				+ ", ZCW=" + ZCW + ", KCW=" + KCW + ", CCFL=" + CCFL + ", CCLX=" + CCLX + ", CCTP=" + CCTP + ", QYCS="
				+ QYCS + ", KCWZT=" + KCWZT + "]";
	}
}

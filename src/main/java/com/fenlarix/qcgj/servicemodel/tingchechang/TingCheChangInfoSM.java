/*
 * One TingCheChang record with the twelve keys of TingCheChangSM plus seven more, all kept as
 * strings and each bound to the JSON key named in its annotation.
 */
package com.fenlarix.qcgj.servicemodel.tingchechang;

import com.prilevex.serialization.JsonField;

public class TingCheChangInfoSM {
	/**
	 * CCID through CCLX, plus QYCS and KCWZT, use the same keys as TingCheChangSM, so keep both
	 * classes in step when a key changes.
	 */
	@JsonField(name = "CCID")
	public String CCID;
	@JsonField(name = "CCMC")
	public String CCMC;
	/**
	 * JD and WD are text; parse them, for example with Double.parseDouble, before any maths, and
	 * expect NumberFormatException on blank or non-numeric values.
	 */
	@JsonField(name = "JD")
	public String JD;
	@JsonField(name = "WD")
	public String WD;
	@JsonField(name = "ZCW")
	public String ZCW;
	@JsonField(name = "KCW")
	public String KCW;
	@JsonField(name = "CCTP")
	public String CCTP;
	@JsonField(name = "CCDZ")
	public String CCDZ;
	@JsonField(name = "CCFL")
	public String CCFL;
	@JsonField(name = "CCLX")
	public String CCLX;
	/**
	 * BTTCJG through JCSFB exist only in this class, not in TingCheChangSM.
	 */
	@JsonField(name = "BTTCJG")
	public String BTTCJG;
	@JsonField(name = "WSTCJG")
	public String WSTCJG;
	@JsonField(name = "YYKSSJ")
	public String YYKSSJ;
	@JsonField(name = "YYJSSJ")
	public String YYJSSJ;
	@JsonField(name = "SFKF")
	public String SFKF;
	@JsonField(name = "JCSFA")
	public String JCSFA;
	@JsonField(name = "JCSFB")
	public String JCSFB;
	@JsonField(name = "KCWZT")
	public String KCWZT;
	@JsonField(name = "QYCS")
	public String QYCS;


	/**
	 * Prints every field; an unset field prints as the word null.
	 */
	@Override
	public String toString() {
		return "TingCheChangInfoSM [CCID=" + CCID + ", CCMC=" + CCMC + ", JD=" + JD + ", WD=" + WD + ", ZCW=" + ZCW
				+ ", KCW=" + KCW + ", CCTP=" + CCTP + ", CCDZ=" + CCDZ + ", CCFL=" + CCFL + ", CCLX=" + CCLX
				+ ", BTTCJG=" + BTTCJG + ", WSTCJG=" + WSTCJG + ", YYKSSJ=" + YYKSSJ + ", YYJSSJ=" + YYJSSJ + ", SFKF="
				+ SFKF + ", JCSFA=" + JCSFA + ", JCSFB=" + JCSFB + ", KCWZT=" + KCWZT + ", QYCS=" + QYCS + "]";
	}
}

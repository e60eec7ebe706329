/*
 * Wide data holder mapped field by field from JSON through @JsonField, with three nested objects
 * (ddr, tpLoveCarCar and tpLoveCarCombo) whose classes are named in the annotation's type. Several
 * values come in two forms: fwf is a double and fwf1 a String, and zje is a double and zje1 a
 * String. sfje is a String here, while DingdanLiebiaoSM and TFLoveCarOrderSM hold it as a double.
 * toString is the only method, and it only reads fields.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class DingdanSM {
	@JsonField(name = "accph")
	public String accph;
	/** 总公里数 */
	@JsonField(name = "acgls")
	public int acgls;
	@JsonField(name = "acId")
	public int acId;
	/** 品牌 */
	@JsonField(name = "acpp")
	public String acpp;
	/** 型号 */
	@JsonField(name = "acxh")
	public String acxh;
	@JsonField(name = "autoId")
	public int autoId;
	/** 出发路线 */
	@JsonField(name = "cyll")
	public String cyll;
	/** 订单日期created */
	@JsonField(name = "ddls")
	public String ddls;
	/**
	 * Nested object that stays null when nothing assigns it, in which case toString prints
	 * ddr=null.
	 */
	@JsonField(name = "ddr", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM ddr;
	/** 订单人ID */
	@JsonField(name = "ddrId")
	public int ddrId;
	/** 下单人名称 */
	@JsonField(name = "ddrmc")
	public String ddrmc;
	/** 下单人手机号 */
	@JsonField(name = "ddrsjh")
	public String ddrsjh;
	/** 订单状态 */
	@JsonField(name = "ddzt")
	public int ddzt;
	/** 分配时间 */
	@JsonField(name = "fpsj")
	public String fpsj;
	/** 服务地点 */
	@JsonField(name = "fwdd")
	public String fwdd;
	/** 服务费 */
	@JsonField(name = "fwf")
	public double fwf;
	/** 服务费 */
	@JsonField(name = "fwf1")
	public String fwf1;
	/** 服务时间 */
	@JsonField(name = "fwsj")
	public String fwsj;
	@JsonField(name = "jdrId")
	public int jdrId;
	@JsonField(name = "jdrdz")
	public String jdrdz;
	/** 接单人名称 */
	@JsonField(name = "jdrmc")
	public String jdrmc;
	/** 接单人手机号 */
	@JsonField(name = "jdrsjh")
	public String jdrsjh;
	/** 接单人头像地址 */
	@JsonField(name = "jdrtxUrl")
	public String jdrtxUrl;
	/** 续单里程 */
	@JsonField(name = "lv")
	public String lv;
	/**评价时间*/
	@JsonField(name = "pjsj")
	public String pjsj;
	/**品牌图片地址*/
	@JsonField(name = "pptpUrl")
	public String pptpUrl;
	/** 实付金额 */
	@JsonField(name = "sfje")
	public String sfje;
	@JsonField(name = "sfyx")
	public int sfyx;
	@JsonField(name = "sqtxsj")
	public String sqtxsj;
	/**申请提醒时间*/
	@JsonField(name = "sxsj")
	public String sxsj;
	/** 套餐ID */
	@JsonField(name = "tcId")
	public int tcId;
	/**
	 * tcje sits beside tcId, tcmc and the nested tpLoveCarCombo, and no code here keeps these in
	 * agreement.
	 */
	@JsonField(name = "tcje")
	public double tcje;
	/** 套餐名称 */
	@JsonField(name = "tcmc")
	public String tcmc;
	@JsonField(name = "tpLoveCarCar", type = TPLoveCarCarSM.class)
	public TPLoveCarCarSM tpLoveCarCar;
	@JsonField(name = "tpLoveCarCombo", type = TPLoveCarComboSM.class)
	public TPLoveCarComboSM tpLoveCarCombo;
	/** 接单时间 */
	@JsonField(name = "txsj")
	public String txsj;
	/** 续单时间 */
	@JsonField(name = "xdsj")
	public String xdsj;

	/** 优惠券ID */
	@JsonField(name = "yhqId")
	public int yhqId;
	/** 优惠券金额 */
	@JsonField(name = "yhqje")
	public double yhqje;
	/** 优惠券名称 */
	@JsonField(name = "yhqmc")
	public String yhqmc;

	/** 是否已押金退押 */
	@JsonField(name = "yjdq")
	public int yjdq;
	/** 预约时间 */
	@JsonField(name = "yysj")
	public String yysj;
	/**支付时间*/
	@JsonField(name = "zfsj")
	public String zfsj;
	/** 总金额 */
	@JsonField(name = "zje")
	public double zje;
	
	/**
	 * String form kept next to the double zje; the two are independent fields, and toString shows
	 * only zje.
	 */
	@JsonField(name = "zje1")
	public String zje1;

	/**
	 * Joins every field except fwf1 and zje1 into one line, and nested objects print through their
	 * own toString.
	 */
	@Override
	public String toString() {
		// String concatenation turns null references into "null" and numbers into text, so a fresh
		// instance prints DingdanSM [accph=null, acgls=0, acId=0, ... fwf=0.0, ...]; tpLoveCarCar
		// expands through TPLoveCarCarSM.toString.
		return "DingdanSM [accph=" + accph + ", acgls=" + acgls + ", acId="
				+ acId + ", acpp=" + acpp + ", acxh=" + acxh + ", autoId="
				+ autoId + ", cyll=" + cyll + ", ddls=" + ddls + ", ddr="
				+ ddr + ", ddrId=" + ddrId + ", ddrmc=" + ddrmc + ", ddrsjh="
				+ ddrsjh + ", ddzt=" + ddzt + ", fpsj=" + fpsj + ", fwdd="
				+ fwdd + ", fwf=" + fwf + ", fwsj=" + fwsj + ", jdrdz="
				+ jdrdz + ", jdrId=" + jdrId + ", jdrmc=" + jdrmc + ", jdrsjh="
				+ jdrsjh + ", jdrtxUrl=" + jdrtxUrl + ", lv=" + lv + ", pjsj="
				+ pjsj + ", pptpUrl=" + pptpUrl + ", sfje=" + sfje + ", sfyx="
				+ sfyx + ", sqtxsj=" + sqtxsj + ", sxsj=" + sxsj + ", tcId="
				+ tcId + ", tcje=" + tcje + ", tcmc=" + tcmc
				+ ", tpLoveCarCar=" + tpLoveCarCar + ", tpLoveCarCombo="
				+ tpLoveCarCombo + ", txsj=" + txsj + ", xdsj=" + xdsj
				+ ", yhqId=" + yhqId + ", yhqje=" + yhqje + ", yhqmc=" + yhqmc
				+ ", yjdq=" + yjdq + ", yysj=" + yysj + ", zfsj=" + zfsj
				+ ", zje=" + zje + "]";
	}

}

/*
 * Flat data holder whose public fields are each tied by @JsonField to a same-named JSON key.
 * Unlike TFLoveCarOrderSM, all of its times are plain Strings and it carries ids and names instead
 * of nested objects, so any date parsing or lookup is left to the caller.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

/** 订单SM */
public class DingdanLiebiaoSM {

	@JsonField(name = "autoId")
	public int autoId;
	/** 订单日期created */
	@JsonField(name = "ddls")
	public String ddls;
	/**
	 * Kept as a raw integer code; no value is interpreted in this class.
	 */
	@JsonField(name = "ddzt")
	public int ddzt;
	@JsonField(name = "sfyx")
	public int sfyx;
	/** 服务费 */
	@JsonField(name = "fwf")
	public double fwf;
	/** 预约时间 */
	@JsonField(name = "yysj")
	public String yysj;
	/** 接单人用户姓名 */
	@JsonField(name = "jsxm")
	public String jsxm;
	/** 接单人头像地址 */
	@JsonField(name = "jdrtxUrl")
	public String jdrtxUrl;
	/** 汽车牌号 */
	@JsonField(name = "cph")
	public String cph;
	/** 套餐ID */
	@JsonField(name = "tcId")
	public int tcId;
	/** 套餐名称 */
	@JsonField(name = "tcmc")
	public String tcmc;
	/** 优惠券抵免 */
	@JsonField(name = "sfje")
	public double sfje;
	/** 汽车ID */
	@JsonField(name = "acId")
	public int acId;
	/** 接单人ID */
	@JsonField(name = "jdrId")
	public int jdrId;
	/** 订单人ID */
	@JsonField(name = "ddrId")
	public int ddrId;
	/** 订单人姓名 */
	@JsonField(name = "ddrxm")
	public String ddrxm;
	/** 汽车品牌 */
	@JsonField(name = "acpp")
	public String acpp;
	/** 汽车型号 */
	@JsonField(name = "acxh")
	public String acxh;
	/** 是否已评价 */
	@JsonField(name = "sfpj")
	public int sfpj;
	/** 总额 */
	@JsonField(name = "zje")
	public double zje;
	/**
	 * Separate from sxsj below; both are Strings and neither is derived from the other.
	 */
	@JsonField(name = "sqtxsj")
	public String sqtxsj;
	/** 续单时间 */
	@JsonField(name = "xdsj")
	public String xdsj;
	/** 分配时间 */
	@JsonField(name = "fpsj")
	public String fpsj;
	/** 接单时间 */
	@JsonField(name = "txsj")
	public String txsj;
	/**完单时间*/
	@JsonField(name = "fwsj")
	public String fwsj;
	/**支付时间*/
	@JsonField(name = "zfsj")
	public String zfsj;
	/**评价时间*/
	@JsonField(name = "pjsj")
	public String pjsj;
	/**申请提醒时间*/
	@JsonField(name = "sxsj")
	public String sxsj;

}

/*
 * Data holder for the nested form of a record, with most times held as DateTime rather than the
 * Strings used in DingdanSM and DingdanLiebiaoSM; only ddls stays a String. Linked data arrives as
 * nested objects: two TSysUserBasisInfoSM for ddr and jdr, plus area, coupon, combo and car. Short
 * String fields such as zf, pj and fp sit beside the DateTime fields, and this class converts in
 * neither direction.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

public class TFLoveCarOrderSM {
	/* 汽车表ID */
	@JsonField(name = "acId")
	public int acId;
	/* autoId */
	@JsonField(name = "autoId")
	public int autoId;
	/* 下单时间 created */
	@JsonField(name = "ddls")
	public String ddls;
	/* 订单人ID */
	@JsonField(name = "ddrId")
	public int ddrId;
	/* 订单状态 */
	@JsonField(name = "ddzt")
	public int ddzt;
	/* 分配日期 */
	@JsonField(name = "fpsj")
	public DateTime fpsj;
	/* 服务地点 */
	@JsonField(name = "fwdd")
	public String fwdd;
	/* 服务费 */
	@JsonField(name = "fwf")
	public double fwf;
	/* 服务时间 */
	@JsonField(name = "fwsj")
	public DateTime fwsj;
	@JsonField(name = "jdrId") // 技师ID
	public int jdrId;
	/**
	 * A double here, though DingdanSM keeps sfje as a String, so copying between the two needs an
	 * explicit conversion.
	 */
	@JsonField(name = "sfje") // 实付金额
	public double sfje;
	@JsonField(name = "sfpj") // 是否已评论
	public int sfpj;
	@JsonField(name = "sfyx") // 是否有效 1-有效，0-无效
	public int sfyx;
	@JsonField(name = "sqtx")
	public String sqtx;
	@JsonField(name = "sqtxsj") // 取消提醒时间
	public DateTime sqtxsj;
	@JsonField(name = "sxsj")
	public DateTime sxsj;
	@JsonField(name = "tcId") // 套餐ID
	public int tcId;
	@JsonField(name = "txsj") // 提醒时间
	public DateTime txsj;
	@JsonField(name = "xdsj") // 续单时间
	public DateTime xdsj;
	@JsonField(name = "yhqId") // 优惠券ID
	public int yhqId;
	@JsonField(name = "yysj")
	public DateTime yysj;
	@JsonField(name = "zf")
	public String zf;
	@JsonField(name = "zfsj")
	public DateTime zfsj;
	@JsonField(name = "zje")
	public double zje;
	@JsonField(name = "pj")
	public String pj;
	@JsonField(name = "pjsj")
	public DateTime pjsj;
	@JsonField(name = "tx")//取消通告
	public String tx;
	@JsonField(name = "sx") //是否申请退押
	public String sx;
	@JsonField(name = "yy") //是否续单
	public String yy;
	@JsonField(name = "xd") //订单是否超时
	public String xd;
	@JsonField(name = "fp")
	public String fp;
	@JsonField(name = "fw")
	public String fw;
	@JsonField(name = "yjdq") // 是否已押金退押 0：是1：否
	public int yjdq;
	/**
	 * ddr and jdr share one class, so only the key name tells them apart.
	 */
	@JsonField(name = "ddr", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM ddr;
	@JsonField(name = "jdr",type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM jdr;
	@JsonField(name = "tpLoveCarArea", type = TPLoveCarAreaSM.class)
	public TPLoveCarAreaSM tpLoveCarArea;
	/**
	 * A coupon object whose userCoupons list can nest back into this coupon type.
	 */
	@JsonField(name = "tfLoveCarDiscountCoupon", type = TFLoveCarDiscountCouponSM.class)
	public TFLoveCarDiscountCouponSM tfLoveCarDiscountCoupon;
	@JsonField(name = "tpLoveCarCombo", type = TPLoveCarComboSM.class)
	public TPLoveCarComboSM tpLoveCarCombo;
	@JsonField(name = "tpLoveCarCar", type = TPLoveCarCarSM.class)
	public TPLoveCarCarSM tpLoveCarCar;

}

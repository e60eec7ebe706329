/*
 * Data holder whose dates come twice, as the Strings jsr and qsr and as the DateTime values jsrq
 * and qsrq, with nothing here keeping each pair in step.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

/** 优惠券SM */
public class TFLoveCarDiscountCouponSM {

	@JsonField(name = "autoId")
	public int autoId;
	@JsonField(name = "jsr")
	public String jsr;
	/** 结束日期 */
	@JsonField(name = "jsrq")
	public DateTime jsrq;
	/** 起始日 */
	@JsonField(name = "qsr")
	public String qsr;
	/** 起始日期 */
	@JsonField(name = "qsrq")
	public DateTime qsrq;
	/**
	 * Each element's discountCoupon is again this type, so the two classes can nest in each other
	 * as deep as the JSON goes.
	 */
	@JsonField(name = "userCoupons", type = TFLoveCarUserCouponSM.class)
	public ArrayList<TFLoveCarUserCouponSM> userCoupons; //用户优惠券信息
	/** 优惠券金额 */
	@JsonField(name = "yhqje")
	public double yhqje;
	/** 优惠券名称 */
	@JsonField(name = "yhqmc")
	public String yhqmc;
	/** 优惠券内容 */
	@JsonField(name = "yhqnr")
	public String yhqnr;
	/** 优惠券状态 */
	@JsonField(name = "yhqzt")
	public int yhqzt;

}

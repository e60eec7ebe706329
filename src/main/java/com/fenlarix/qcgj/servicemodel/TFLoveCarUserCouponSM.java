/*
 * Data holder linking yhId and yhqId with the nested user and discountCoupon objects named in
 * @JsonField.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

/** 用户优惠券 */
public class TFLoveCarUserCouponSM {

	@JsonField(name = "autoId")
	public int autoId;
	/** 发送日期 */
	@JsonField(name = "pfsj")
	public DateTime pfsj;
	@JsonField(name = "user", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM user;
	@JsonField(name = "yhId")
	public int yhId;
	@JsonField(name = "yhqId")
	public int yhqId;
	/**
	 * The coupon class lists TFLoveCarUserCouponSM again in userCoupons, so the nesting can
	 * repeat.
	 */
	@JsonField(name = "discountCoupon", type = TFLoveCarDiscountCouponSM.class)
	public TFLoveCarDiscountCouponSM discountCoupon;

}

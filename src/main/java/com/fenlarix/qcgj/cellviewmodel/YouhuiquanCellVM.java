/*
 * Turns a discount coupon record into a list row with its id and amount as text, a usable flag, a
 * validity range and two source texts. Usability is worked out once, at construction, from the
 * coupon status and the current time.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.YouhuiquanCellView;
import com.fenlarix.qcgj.servicemodel.TFLoveCarDiscountCouponSM;
import com.prilevex.DateTime;
import com.prilevex.model.IViewModel;

public class YouhuiquanCellVM implements IViewModel {
	public String ID;// 优惠券ID
	public String value;// 优惠券金额
	public boolean keyong;// 优惠券是否可用
	public String youxiaoqi;// 有效期
	public String laiyuan1, laiyuan2;// 来源1,2

	@Override
	public Class<?> getViewClass() {
		return YouhuiquanCellView.class;
	}

	/**
	 * The shown range is built from qsr and jsr, while usability is checked against the qsrq and
	 * jsrq DateTime fields. For example, "a" and "b" give "a至b".
	 */
	public YouhuiquanCellVM(TFLoveCarDiscountCouponSM sm) {
		ID = sm.autoId + "";
		value = sm.yhqje + "";
		keyong = isUsable(sm.yhqzt, sm.qsrq, sm.jsrq);
		youxiaoqi = sm.qsr + "至" + sm.jsr;
		laiyuan1 = sm.yhqmc;
		laiyuan2 = sm.yhqnr;
	}

	// 状态不为0且当前时间在有效期内才可用
	private boolean isUsable(int yhqzt, DateTime qsrq, DateTime jsrq) {
		// Takes the current time once, so both bounds are compared against the same instant.
		DateTime dateTime = new DateTime(System.currentTimeMillis());
		if (yhqzt == 0) {
			return false;
		} else if (dateTime.subtract(qsrq).getTotalMinutes() > 0
				&& dateTime.subtract(jsrq).getTotalMinutes() < 0) {
			return true;
		} else {
			return false;
		}
	}
}

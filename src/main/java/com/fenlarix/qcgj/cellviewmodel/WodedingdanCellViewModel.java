/*
 * Turns an order record, from either the list query or the detail query, into an order row. Both
 * constructors copy the same ids, times and amounts. Both also derive a display status from two
 * fields: sfyx is checked first, and ddzt matters only while sfyx is 0. The two sources differ in
 * where the technician name comes from and in the type of the paid amount.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.activity.WodedingdanCellView;
import com.fenlarix.qcgj.servicemodel.DingdanLiebiaoSM;
import com.fenlarix.qcgj.servicemodel.DingdanSM;
import com.prilevex.model.IViewModel;

public class WodedingdanCellViewModel implements IViewModel {

	public int ID, tcId, ddzt, jdrId, ddrId, sfpj, acId;
	public int autoId, sfyx;
	public String cph, state;// 订单状态
	public String ddls, tcmc, sqtxsj, sxsj;
	public String ddrxm;// 订单人姓名
	public String jsxm;// 技师姓名
	public String yysj, pjsj, fpsj, fwsj, xdsj, txsj, zfsj;
	public String shifukuan, jdrtxUrl, time;
	public String chexing, fuwuxiang, jishiName;
	public double sfje, fwf, zje;

	@Override
	public Class<?> getViewClass() {
		return WodedingdanCellView.class;
	}

	/**
	 * Only this constructor sets cph, ddrxm and sfpj; the DingdanSM constructor leaves them at
	 * their defaults.
	 */
	public WodedingdanCellViewModel(DingdanLiebiaoSM sm) {
		acId = sm.acId;
		acpp = sm.acpp;
		acxh = sm.acxh;
		autoId = sm.autoId;
		cph = sm.cph;
		ddls = sm.ddls;
		ddrId = sm.ddrId;
		ddrxm = sm.ddrxm;
		ddzt = sm.ddzt;
		// With sfyx 0, ddzt picks the label: 0 waiting assignment, 1 waiting service, 2 waiting
		// payment, 3 or more done. A negative ddzt leaves state null. With sfyx 1 the order is
		// cancelled, and any other sfyx marks it invalid. For example, sfyx 0 and ddzt 2 give the
		// waiting-payment label.
		if (0 == sm.sfyx) {// 订单状态显示
			if (0 == sm.ddzt) {
				state = "待分配";
			} else if (1 == sm.ddzt) {
				state = "待服务";
			} else if (2 == sm.ddzt) {
				state = "待付款";
			} else if (3 <= sm.ddzt) {
				state = "服务完成";
			}
		} else if (1 == sm.sfyx) {
			state = "已取消";
		} else {
			state = "订单无效";
		}
		fpsj = sm.fpsj;
		fwf = sm.fwf;
		fwsj = sm.fwsj;
		jdrId = sm.jdrId;
		jdrtxUrl = sm.jdrtxUrl;
		jsxm = sm.jsxm;
		pjsj = sm.pjsj;
		sfje = sm.sfje;
		sfpj = sm.sfpj;
		sfyx = sm.sfyx;
		sqtxsj = sm.sqtxsj;
		sxsj = sm.sxsj;
		tcId = sm.tcId;
		tcmc = sm.tcmc;
		txsj = sm.txsj;
		xdsj = sm.xdsj;
		yysj = sm.yysj;
		zfsj = sm.zfsj;
		zje = sm.zje;
	}

	/**
	 * Declared after the first constructor, which is allowed because Java fields are in scope
	 * across the whole class body.
	 */
	public String acpp;
	public String acxh;


	/**
	 * Must keep the same status mapping as the list constructor so both sources show the same
	 * label for the same values.
	 */
	public WodedingdanCellViewModel(DingdanSM sm) {
		acId = sm.acId;
		acpp = sm.acpp;
		acxh = sm.acxh;
		autoId = sm.autoId;
		ddls = sm.ddls;
		ddrId = sm.ddrId;
		ddzt = sm.ddzt;
		if (0 == sm.sfyx) {// 订单状态显示
			if (0 == sm.ddzt) {
				state = "待分配";
			} else if (1 == sm.ddzt) {
				state = "待服务";
			} else if (2 == sm.ddzt) {
				state = "待付款";
			} else if (3 <= sm.ddzt) {
				state = "服务完成";
			}
		} else if (1 == sm.sfyx) {
			state = "已取消";
		} else {
			state = "订单无效";
		}
		fpsj = sm.fpsj;
		fwf = sm.fwf;
		fwsj = sm.fwsj;
		jdrId = sm.jdrId;
		jdrtxUrl = sm.jdrtxUrl;
		// In this source the technician name comes from jdrmc instead of jsxm.
		jsxm = sm.jdrmc;
		pjsj = sm.pjsj;
		// Here sfje is text, so it is parsed. A null value throws NullPointerException and
		// non-numeric text throws NumberFormatException, which aborts the constructor.
		sfje = Double.parseDouble(sm.sfje);
		sfyx = sm.sfyx;
		sqtxsj = sm.sqtxsj;
		sxsj = sm.sxsj;
		tcId = sm.tcId;
		tcmc = sm.tcmc;
		txsj = sm.txsj;
		xdsj = sm.xdsj;
		yysj = sm.yysj;
		zfsj = sm.zfsj;
		zje = sm.zje;
	}
}

/*
 * Builds list rows for traffic violation queries. One constructor makes a header row showing the
 * region and plate number for a query result. The other makes a row for one violation, showing its
 * date, place, act, points, fine and a handled label. Each constructor fills only its own group of
 * fields and leaves the rest null.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.WeiZhangCellView;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangInfo;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangResult;
import com.prilevex.model.IViewModel;

import java.util.Locale;

public class WeiZhangCellViewModel implements IViewModel {

	public String city, carNo;
	public String date, area, act, fen, money, handled;

	@Override
	public Class<?> getViewClass() {

		return WeiZhangCellView.class;
	}

	/**
	 * Needs province, city and carno to be non-null. The first two fold into one label: equal
	 * values show once, and different ones show as "province - city".
	 */
	public WeiZhangCellViewModel(WeiZhangResult sm) {

		if (sm.province.equals(sm.city)) {
			city = sm.province;
		} else {
			city = sm.province + " - " + sm.city;
		}
		// Upper-cases the plate with the Chinese locale, so its letters show as capitals.
		carNo = sm.carno.toUpperCase(Locale.CHINA);
	}

	public WeiZhangCellViewModel(WeiZhangInfo sm) {

		date = sm.date;
		area = sm.area;
		act = sm.act;
		fen = sm.fen;
		money = sm.money;
		// "0" and "1" map to the unhandled and handled labels; anything else, null included, gets
		// the unknown label.
		if ("0".equals(sm.handled)) {
			handled = "未处理";
		} else if ("1".equals(sm.handled)) {
			handled = "已处理";
		} else {
			handled = "未知";
		}

	}
}

/*
 * Holds the WeiZhang result for one car: province, city, carno and hpzl strings plus the list of
 * WeiZhangInfo records.
 */
package com.fenlarix.qcgj.servicemodel.weizhang;

import com.prilevex.serialization.JsonField;

import java.util.List;

public class WeiZhangResult {
	@JsonField(name = "province")
	public String province;
	@JsonField(name = "city")
	public String city;
	@JsonField(name = "carno")
	public String carno;
	@JsonField(name = "hpzl")
	public String hpzl;
	/**
	 * The list stays null unless filled from the reply, so guard it before iterating.
	 */
	@JsonField(name = "lists", type = WeiZhangInfo.class)
	public List<WeiZhangInfo> lists;

	@Override
	public String toString() {
		return "WeiZhangResult [province=" + province + ", city=" + city + ", carno=" + carno + ", hpzl=" + hpzl
				+ ", lists=" + lists + "]";
	}
}

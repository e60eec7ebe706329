/*
 * Top of the city-list reply: reason, string error_code and a list of Province entries, each
 * holding its City list.
 */
package com.fenlarix.qcgj.servicemodel.weizhang;

import com.prilevex.serialization.JsonField;

import java.util.List;

public class WeiZhangCitySM {
	@JsonField(name = "reason")
	public String reason;
	@JsonField(name = "result", type = Province.class)
	public List<Province> result;
	/**
	 * A string here, so compare it with equals, not ==.
	 */
	@JsonField(name = "error_code")
	public String error_code;

	@Override
	public String toString() {
		return "WeiZhangCitySM [reason=" + reason + ", result=" + result + ", error_code=" + error_code + "]";
	}

}

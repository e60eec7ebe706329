/*
 * One WeiZhangInfo record; every field, including fen and money, is a string bound to its JSON
 * key.
 */
package com.fenlarix.qcgj.servicemodel.weizhang;

import com.prilevex.serialization.JsonField;

public class WeiZhangInfo {
	@JsonField(name = "date")
	public String date;
	@JsonField(name = "area")
	public String area;
	@JsonField(name = "act")
	public String act;
	@JsonField(name = "code")
	public String code;
	/**
	 * fen and money are text; parse them before summing across records, and expect
	 * NumberFormatException on blank or non-numeric values.
	 */
	@JsonField(name = "fen")
	public String fen;
	@JsonField(name = "money")
	public String money;
	/**
	 * handled is a string, so check it by its text value.
	 */
	@JsonField(name = "handled")
	public String handled;

	@Override
	public String toString() {
		return "WeiZhangInfo [date=" + date + ", area=" + area + ", act=" + act + ", code=" + code + ", fen=" + fen
				+ ", money=" + money + ", handled=" + handled + "]";
	}

}

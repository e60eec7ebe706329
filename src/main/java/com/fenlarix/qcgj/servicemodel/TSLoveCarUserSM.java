/*
 * Flat data holder with no nested objects. Its id, text, DateTime, double and int fields are each
 * tagged with a JsonField name equal to the field name.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

public class TSLoveCarUserSM {
	@JsonField(name = "autoId")
	public int autoId;
	@JsonField(name = "xb")
	public String xb;

	@JsonField(name = "yhxb")
	public int yhxb;

	@JsonField(name = "yhjs")
	public String yhjs;

	@JsonField(name = "yhcjsj")
	public DateTime yhcjsj;

	@JsonField(name = "yhxm")
	public String yhxm;

	@JsonField(name = "yhyx")
	public String yhyx;
	@JsonField(name = "yhsjh")
	public String yhsjh;

	@JsonField(name = "yhToken")
	public String yhToken;

	/**
	 * yhfped is the only double here. The other numeric fields, yhxb and yhzt, are ints.
	 */
	@JsonField(name = "yhfped")
	public double yhfped;

	@JsonField(name = "yhzfbzh")
	public String yhzfbzh;

	@JsonField(name = "yhtxUrl")
	public String yhtxUrl;

	@JsonField(name = "cjsj")
	public String cjsj;

	@JsonField(name = "yhzt")
	public int yhzt;
}

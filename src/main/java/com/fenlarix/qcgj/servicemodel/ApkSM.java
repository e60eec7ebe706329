/*
 * Data holder whose five public fields are filled from the JSON keys named in @JsonField; bbh is
 * numeric and bb is text.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

/** 版本更新*/
public class ApkSM {
	@JsonField(name = "id")
	public int id;
	@JsonField(name = "bbh")
	public int bbh;
	@JsonField(name = "apkUrl")
	public String apkUrl;
	@JsonField(name = "lypt")
	public String lypt;
	@JsonField(name = "bb")
	public String bb;

}

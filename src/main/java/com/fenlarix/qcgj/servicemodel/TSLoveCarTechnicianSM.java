/*
 * Flat-plus-nested data holder whose public fields each carry a JsonField name equal to the field
 * name. Many of its field names also appear in TSLoveCarUserSM, such as xb, yhxb, yhxm, yhsjh,
 * yhToken, yhzfbzh, yhtxUrl, yhcjsj, cjsj and yhjs. The two classes share no superclass, so a
 * change to one does not reach the other.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

public class TSLoveCarTechnicianSM {
	@JsonField(name = "autoId")
	public int autoId;
	@JsonField(name = "xb")
	public String xb;

	/**
	 * yhxb is an int while xb above is a String. The class keeps both and does not convert between
	 * them.
	 */
	@JsonField(name = "yhxb")
	public int yhxb;

	@JsonField(name = "xbsj")
	public String xbsj;

	@JsonField(name = "yhxm")
	public String yhxm;

	@JsonField(name = "yhsjh")
	public String yhsjh;

	@JsonField(name = "yhToken")
	public String yhToken;

	@JsonField(name = "yhsfzh")
	public String yhsfzh;

	@JsonField(name = "yhzfbzh")
	public String yhzfbzh;

	@JsonField(name = "yhtxUrl")
	public String yhtxUrl;

	@JsonField(name = "yhjf")
	public int yhjf;

	/**
	 * yhcjsj is a DateTime, while cjsj further down is a String.
	 */
	@JsonField(name = "yhcjsj")
	public DateTime yhcjsj;

	
	@JsonField(name = "yhlx")
	public int yhlx;

	@JsonField(name = "yhrkjds")
	public int yhrkjds;

	@JsonField(name = "yjqyId")
	public int yjqyId;

	@JsonField(name = "ejqyId")
	public int ejqyId;

	@JsonField(name = "yhshzt")
	public int yhshzt;

	@JsonField(name = "yhgl")
	public int yhgl;

	/**
	 * area and city share the type TPLoveCarAreaSM. They also sit apart from the integer fields
	 * yjqyId and ejqyId, which this class does not link to them.
	 */
	@JsonField(name = "area", type = TPLoveCarAreaSM.class)
	public TPLoveCarAreaSM area;
	@JsonField(name = "city", type = TPLoveCarAreaSM.class)
	public TPLoveCarAreaSM city;
	@JsonField(name = "jdzt")
	public int jdzt;
	@JsonField(name = "cjsj")
	public String cjsj;
	@JsonField(name = "sbsj")
	public String sbsj;
	@JsonField(name = "jd")
	public String jd;
	@JsonField(name = "lv")
	public String lv;
	@JsonField(name = "juli")
	public String juli;

	/**
	 * yhjs and yhsc are Strings, and yhjs is also declared in TSLoveCarUserSM.
	 */
	@JsonField(name = "yhjs")
	public String yhjs;
	@JsonField(name = "yhsc")
	public String yhsc;
	
	
}

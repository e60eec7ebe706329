/*
 * Top of a WeiZhang reply: reason, string error_code and a WeiZhangResult holding the records.
 */
package com.fenlarix.qcgj.servicemodel.weizhang;

import com.prilevex.serialization.JsonField;

public class WeiZhangSM {
	@JsonField(name = "reason")
	public String reason;
	@JsonField(name = "result", type = WeiZhangResult.class)
	public WeiZhangResult result;
	@JsonField(name = "error_code")
	public String error_code;

	/**
	 * Prints error_code before result, not in field order.
	 */
	@Override
	public String toString() {
		return "WeiZhangSM [reason=" + reason + ", error_code=" + error_code + ", result=" + result + "]";
	}

}

/*
 * Wraps a TingCheChang list reply: string resultcode, reason, count and error_code, plus a list of
 * TingCheChangSM entries.
 */
package com.fenlarix.qcgj.servicemodel.tingchechang;

import com.prilevex.serialization.JsonField;

import java.util.List;

public class TingCheChangListSM {
	@JsonField(name = "resultcode")
	public String resultcode;
	@JsonField(name = "reason")
	public String reason;
	@JsonField(name = "result", type = TingCheChangSM.class)
	public List<TingCheChangSM> result;
	/**
	 * count is text, so parse it before using it as a number.
	 */
	@JsonField(name = "count")
	public String count;
	@JsonField(name = "error_code")
	public String error_code;
	

	/**
	 * Prints only error_code, reason and result; resultcode and count are left out.
	 */
	@Override
	public String toString() {
		return "TingCheChangListSM [error_code=" + error_code + ", reason=" + reason + ", result=" + result + "]";
	}

}

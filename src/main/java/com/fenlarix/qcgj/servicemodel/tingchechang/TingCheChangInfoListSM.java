/*
 * Wraps a TingCheChang detail reply: an integer error code, a reason text and a list of
 * TingCheChangInfoSM entries, each bound to its JSON key.
 */
package com.fenlarix.qcgj.servicemodel.tingchechang;

import com.prilevex.serialization.JsonField;

import java.util.List;

public class TingCheChangInfoListSM {
	/**
	 * An int, so it stays 0 when never set, unlike the String error_code in TingCheChangListSM.
	 */
	@JsonField(name = "error_code")
	public int error_code;
	@JsonField(name = "reason")
	public String reason;
	@JsonField(name = "result", type = TingCheChangInfoSM.class)
	public List<TingCheChangInfoSM> result;
	
	@Override
	public String toString() {
		return "TingCheChangInfoListSM [error_code=" + error_code + ", reason=" + reason + ", result=" + result + "]";
	}
}

/*
 * Small flat data holder with an int autoId, a String fplx and an int lxzt.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarInvoiceTypeSM {
	@JsonField(name = "autoId")
	public int autoId;
	@JsonField(name = "fplx")
	public String fplx;
	@JsonField(name = "lxzt")
	public int lxzt;
}

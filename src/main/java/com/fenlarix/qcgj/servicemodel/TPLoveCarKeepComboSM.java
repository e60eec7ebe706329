/*
 * Flat data holder with an id, a name string, a double fwf and an int zt. It has no nested
 * objects.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarKeepComboSM {
	@JsonField(name = "autoId")
	public int autoId;

	@JsonField(name = "bytcmc")
	public String bytcmc;
	@JsonField(name = "fwf")
	public double fwf;

	@JsonField(name = "zt")
	public int zt;
	

}

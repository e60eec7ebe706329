/*
 * Data holder that carries the integer ids bytcId and nfId and also one nested
 * TPLoveCarKeepComboSM and one nested TPLoveCarYearsSM.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarComboSM {
	@JsonField(name = "autoId")
	public int autoId;

	@JsonField(name = "bytcId")
	public int bytcId;
	@JsonField(name = "nfId")
	public int nfId;

	@JsonField(name = "tcmc")
	public String tcmc;
	@JsonField(name = "tczt")
	public int tczt;

	/**
	 * Nothing in this class keeps the nested objects in step with bytcId or nfId.
	 */
	@JsonField(name = "tpLoveCarKeepCombo", type = TPLoveCarKeepComboSM.class)
	public TPLoveCarKeepComboSM tpLoveCarKeepCombo;

	@JsonField(name = "tpLoveCarYears", type = TPLoveCarYearsSM.class)
	public TPLoveCarYearsSM tpLoveCarYears;
}

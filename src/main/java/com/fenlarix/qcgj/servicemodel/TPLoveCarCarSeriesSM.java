/*
 * Plain data holder whose public fields are each tagged with a JsonField name equal to the field's
 * own name. It nests one TPLoveCarCarBrandSM, and it is the only class among these with a
 * toString.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

public class TPLoveCarCarSeriesSM {
	@JsonField(name = "autoId")
	public int autoId;

	@JsonField(name = "ccDate")
	public String ccDate;

	/**
	 * ccrq holds a DateTime while ccDate above holds a String. Both are kept, and nothing here
	 * derives one from the other.
	 */
	@JsonField(name = "ccrq")
	public DateTime ccrq;

	@JsonField(name = "ppId")
	public int ppId;

	@JsonField(name = "tjgls")
	public double tjgls;

	@JsonField(name = "tpLoveCarCarBrand", type = TPLoveCarCarBrandSM.class)
	public TPLoveCarCarBrandSM tpLoveCarCarBrand;

	@JsonField(name = "xlmc")
	public String xlmc;

	@JsonField(name = "zt")
	public int zt;

	@Override
	public String toString() {
		// Builds the text by string concatenation in declaration order, so a null
		// tpLoveCarCarBrand or String field prints as "null". A set brand prints through its own
		// toString.
		return "TPLoveCarCarSeriesSM [autoId=" + autoId + ", ccDate="
				+ ccDate + ", ccrq=" + ccrq + ", ppId=" + ppId + ", tjgls="
				+ tjgls + ", tpLoveCarCarBrand=" + tpLoveCarCarBrand
				+ ", xlmc=" + xlmc + ", zt=" + zt + "]";
	}
}

/*
 * Data holder with five int fields plus autoId and zt, and four nested objects built from the
 * classes named in the @JsonField type attribute. No code here checks that the nested objects
 * agree with the int ids.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

/** 套餐配置配件信息 */
public class TFLoveCarComboListSM {

	@JsonField(name = "autoId")
	public int autoId;
	@JsonField(name = "pjlxId")
	public int pjlxId;
	@JsonField(name = "pjppId")
	public int pjppId;
	@JsonField(name = "pjsl")
	public int pjsl;
	@JsonField(name = "pjxhId")
	public int pjxhId;
	@JsonField(name = "tcId")
	public int tcId;
	/**
	 * Null when no nested object was assigned; the int tcId is kept separately.
	 */
	@JsonField(name = "tpLoveCarCombo", type = TPLoveCarComboSM.class)
	public TPLoveCarComboSM tpLoveCarCombo;
	@JsonField(name = "tpLoveCarPartsBrand", type = TPLoveCarPartsBrandSM.class)
	public TPLoveCarPartsBrandSM tpLoveCarPartsBrand;
	@JsonField(name = "tpLoveCarPartsPrice", type = TPLoveCarPartsPriceSM.class)
	public TPLoveCarPartsPriceSM tpLoveCarPartsPrice;
	@JsonField(name = "tpLoveCarPartsType", type = TPLoveCarPartsTypeSM.class)
	public TPLoveCarPartsTypeSM tpLoveCarPartsType;
	@JsonField(name = "zt")
	public int zt;

}

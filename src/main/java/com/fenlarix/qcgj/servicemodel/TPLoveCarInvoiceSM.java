/*
 * Data holder that nests a TSysUserBasisInfoSM and a TPLoveCarInvoiceTypeSM beside plain id, text
 * and number fields.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarInvoiceSM {
	@JsonField(name = "autoId")
	public int autoId;
	@JsonField(name = "kpje")
	public double kpje;
	@JsonField(name = "sjrId")
	public int sjrId;
	@JsonField(name = "sjrmc")
	public String sjrmc;

	@JsonField(name = "yjdz")
	public String yjdz;
	@JsonField(name = "user", type = TSysUserBasisInfoSM.class)
	public TSysUserBasisInfoSM user;
	/**
	 * Holds a whole TPLoveCarInvoiceTypeSM alongside the separate integer fplxId below, and the
	 * class does not tie the two together.
	 */
	@JsonField(name = "invoiceType", type = TPLoveCarInvoiceTypeSM.class)
	public TPLoveCarInvoiceTypeSM invoiceType;
	@JsonField(name = "dzyb")
	public int dzyb;
	@JsonField(name = "fplxId")
	public int fplxId;
	@JsonField(name = "fptt")
	public String fptt;
	@JsonField(name = "fpzt")
	public int fpzt;
	@JsonField(name = "yhsjh")
	public String yhsjh;
	/**
	 * kpje1 is a String and is declared apart from the double kpje above.
	 */
	@JsonField(name = "kpje1")
	public String kpje1;


}

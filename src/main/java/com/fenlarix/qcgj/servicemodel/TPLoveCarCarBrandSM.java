/*
 * Five-field data holder whose only method, toString, prints all five fields.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

public class TPLoveCarCarBrandSM {
	/** autoId */
	@JsonField(name = "autoId")
	public int autoId;
	/** 品牌名称 */
	@JsonField(name = "ppmc")
	public String ppmc;
	/** 品牌拼音 */
	@JsonField(name = "pppy")
	public String pppy;
	/** 品牌图片地址 */
	@JsonField(name = "pptpUrl")
	public String pptpUrl;
	/** 汽车品牌状态 */
	@JsonField(name = "zt")
	public int zt;
	
	
	@Override
	public String toString() {
		// A fresh instance prints TPLoveCarCarBrandSM [autoId=0, ppmc=null, pppy=null,
		// pptpUrl=null, zt=0].
		return "TPLoveCarCarBrandSM [autoId=" + autoId + ", ppmc=" + ppmc
				+ ", pppy=" + pppy + ", pptpUrl=" + pptpUrl + ", zt=" + zt
				+ "]";
	}
}

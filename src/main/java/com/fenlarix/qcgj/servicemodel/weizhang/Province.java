/*
 * Groups City entries under one Province with its name and prefix, forming the middle level of
 * WeiZhangCitySM.
 */
package com.fenlarix.qcgj.servicemodel.weizhang;

import com.prilevex.serialization.JsonField;

import java.util.List;

public class Province {
	@JsonField(name = "provinceName")
	public String provinceName;
	@JsonField(name = "provincePrefix")
	public String provincePrefix;
	/**
	 * The key stays citys as written; the type attribute gives City as the element class.
	 */
	@JsonField(name = "citys", type = City.class)
	public List<City> citys;

	@Override
	public String toString() {
		return "Province [provinceName=" + provinceName + ", provincePrefix=" + provincePrefix + ", citys=" + citys
				+ "]";
	}
}

/*
 * Describes one City entry: ID, name, plate prefix, and classno and engineno strings, each bound
 * to its JSON key.
 */
package com.fenlarix.qcgj.servicemodel.weizhang;

import com.prilevex.serialization.JsonField;

public class City {
	@JsonField(name = "cityId")
	public String cityId;
	@JsonField(name = "cityName")
	public String cityName;
	/**
	 * carnoPrefix is held per city, apart from the provincePrefix stored on Province.
	 */
	@JsonField(name = "carnoPrefix")
	public String carnoPrefix;
	@JsonField(name = "classno")
	public String classno;
	@JsonField(name = "engineno")
	public String engineno;

	@Override
	public String toString() {
		return "City [cityId=" + cityId + ", cityName=" + cityName + ", carnoPrefix=" + carnoPrefix + ", classno="
				+ classno + ", engineno=" + engineno + "]";
	}
}

/*
 * Adds one nesting level: WeatherSM.result is this object, and its data field carries the
 * WeatherData payload.
 */
package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class Data {
	@JsonField(name = "data", type = WeatherData.class)
	public WeatherData data;

	@Override
	public String toString() {
		return "Data [data=" + data + "]";
	}
}

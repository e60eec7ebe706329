/*
 * Top of a weather reply: reason text, an int error_code and result, whose data field leads to
 * WeatherData.
 */
package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class WeatherSM {
	@JsonField(name = "reason")
	public String reason;// 返回的查询结果说明
	@JsonField(name = "result", type = Data.class)
	public Data result;
	/**
	 * An int, so it reads 0 when never set.
	 */
	@JsonField(name = "error_code")
	public int error_code;// 错误码

	@Override
	public String toString() {
		return "WeatherSM [reason=" + reason + ", error_code=" + error_code + ", result=" + result + "]";
	}
}

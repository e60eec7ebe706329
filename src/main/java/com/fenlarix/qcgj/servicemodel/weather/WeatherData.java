/*
 * Groups the weather payload: a Realtime, a Life and a Pm25 object, plus date and isForeign
 * strings at this level.
 */
package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class WeatherData {
	@JsonField(name = "realtime", type = Realtime.class)
	public Realtime realtime;
	@JsonField(name = "life", type = Life.class)
	public Life life;
	@JsonField(name = "pm25", type = Pm25.class)
	public Pm25 pm25;

	@JsonField(name = "date")
	public String date;// 日期
	/**
	 * isForeign is a string, so test it by its text, not as a boolean; Pm25 carries a field with
	 * the same key.
	 */
	@JsonField(name = "isForeign")
	public String isForeign;// 是否是海外

	@Override
	public String toString() {
		return "WeatherData [realtime=" + realtime + ", life=" + life + ", pm25=" + pm25 + ", date=" + date
				+ ", isForeign=" + isForeign + "]";
	}

}

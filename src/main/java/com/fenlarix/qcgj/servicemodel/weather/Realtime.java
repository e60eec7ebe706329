/*
 * Holds the realtime block of a weather reply: city, date and time strings plus nested Weather and
 * Wind objects.
 */
package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class Realtime {
	@JsonField(name = "city_code")
	public String city_code;
	@JsonField(name = "city_name")
	public String city_name;
	/**
	 * date, time, week and dataUptime stay raw strings; no parsing or time zone is applied here.
	 */
	@JsonField(name = "date")
	public String date;
	@JsonField(name = "time")
	public String time;
	@JsonField(name = "week")
	public String week;
	@JsonField(name = "moon")
	public String moon;
	@JsonField(name = "dataUptime")
	public String dataUptime;
	/**
	 * Reached as weatherSM.result.data.realtime.weather; each reference stays null until filled,
	 * so check every level before dereferencing.
	 */
	@JsonField(name = "weather", type = Weather.class)
	public Weather weather;
	@JsonField(name = "wind", type = Wind.class)
	public Wind wind;

	@Override
	public String toString() {
		return "Realtime [city_code=" + city_code + ", city_name=" + city_name + ", date=" + date + ", time=" + time
				+ ", week=" + week + ", moon=" + moon + ", dataUptime=" + dataUptime + ", weather=" + weather
				+ ", wind=" + wind + "]";
	}

}

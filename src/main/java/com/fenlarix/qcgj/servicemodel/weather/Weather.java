package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class Weather {
	@JsonField(name = "info")
	public String info;// 天气，例如 晴
	@JsonField(name = "temperature")
	public String temperature;// 温度
	@JsonField(name = "humidity")
	public String humidity;// 湿度

	@Override
	public String toString() {
		return "Weather [info=" + info + ", temperature=" + temperature + ", humidity=" + humidity + "]";
	}
}

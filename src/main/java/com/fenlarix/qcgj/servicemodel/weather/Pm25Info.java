package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class Pm25Info {
	@JsonField(name = "curPm")
	public String curPm;// PM2.5指标
	@JsonField(name = "quality")
	public String quality;// 空气质量
	@JsonField(name = "des")
	public String des;// 描述

	@Override
	public String toString() {
		return "Pm25Info [curPm=" + curPm + ", quality=" + quality + ", des=" + des + "]";
	}
}

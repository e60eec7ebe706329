package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class Wind {
	@JsonField(name = "direct")
	public String direct;// 风向
	@JsonField(name = "power")
	public String power;// 风力

	@Override
	public String toString() {
		return "Wind [direct=" + direct + ", power=" + power + "]";
	}
}

package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

/**
 * The life indexes sit one level down, under "info".
 */
public class Life {
	@JsonField(name = "info", type = LifeInfo.class)
	public LifeInfo info;

	@Override
	public String toString() {
		return "Life [info=" + info + "]";
	}
}

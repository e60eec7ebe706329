/*
 * Holds the Pm25 block of a weather reply: a nested Pm25Info plus key, description, date and
 * isForeign strings.
 */
package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

public class Pm25 {
	@JsonField(name = "key")
	public String key;
	@JsonField(name = "show_desc")
	public String show_desc;
	/**
	 * The JSON key is pm25 while the field is pm25Info, so the key binding comes from the
	 * annotation, not the field name.
	 */
	@JsonField(name = "pm25", type = Pm25Info.class)
	public Pm25Info pm25Info;
	@JsonField(name = "date")
	public String date;
	@JsonField(name = "isForeign")
	public String isForeign;

	@Override
	public String toString() {
		return "Pm25 [key=" + key + ", show_desc=" + show_desc + ", pm25Info=" + pm25Info + ", date=" + date
				+ ", isForeign=" + isForeign + "]";
	}

}

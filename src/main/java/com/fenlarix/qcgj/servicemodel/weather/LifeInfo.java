/*
 * Holds seven topics read from JSON, each kept as a list of strings rather than a single value.
 */
package com.fenlarix.qcgj.servicemodel.weather;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

public class LifeInfo {
	/**
	 * The type attribute names String as the element class, because erasure leaves ArrayList's
	 * element type unknown at runtime.
	 */
	@JsonField(name = "chuanyi", type = String.class)
	public ArrayList<String> chuanyi;// 穿衣
	@JsonField(name = "ganmao", type = String.class)
	public ArrayList<String> ganmao;// 感冒
	@JsonField(name = "kongtiao", type = String.class)
	public ArrayList<String> kongtiao;// 空调
	@JsonField(name = "wuran", type = String.class)
	public ArrayList<String> wuran;// 污染
	@JsonField(name = "xiche", type = String.class)
	public ArrayList<String> xiche;// 洗车
	@JsonField(name = "yundong", type = String.class)
	public ArrayList<String> yundong;// 运动
	@JsonField(name = "ziwaixian", type = String.class)
	public ArrayList<String> ziwaixian;// 紫外线

	/**
	 * Each list prints through ArrayList.toString as bracketed, comma-separated items, or as null
	 * when unset.
	 */
	@Override
	public String toString() {
		return "LifeInfo [chuanyi=" + chuanyi + ", ganmao=" + ganmao + ", kongtiao=" + kongtiao + ", wuran=" + wuran
				+ ", xiche=" + xiche + ", yundong=" + yundong + ", ziwaixian=" + ziwaixian + "]";
	}
}

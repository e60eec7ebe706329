package com.fenlarix.qcgj.util;

import java.util.ArrayList;

public class WeiZhangUtils {
	/** 车牌省份简称 */
	public static ArrayList<String> jiancheng = new ArrayList<String>();
	/** 车牌字母 A-Z */
	public static ArrayList<String> zimu = new ArrayList<String>();

	static {
		for (char c : "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼".toCharArray()) {
			jiancheng.add(String.valueOf(c));
		}
		for (char c = 'A'; c <= 'Z'; c++) {
			zimu.add(String.valueOf(c));
		}
	}
}

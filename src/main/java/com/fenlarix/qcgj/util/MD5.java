package com.fenlarix.qcgj.util;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * 按 charsetname 编码后取 MD5，返回小写十六进制文本
	 */
	public static String MD5Encode(String origin, String charsetname) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetname));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

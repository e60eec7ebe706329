package com.fenlarix.qcgj.util;

import com.fenlarix.qcgj.servicemodel.TSysUserBasisInfoSM;

import java.util.UUID;

/**
 * 当前登录用户的会话数据，登录时写入，注销时清空。
 */
public class AppStore {
	public static TSysUserBasisInfoSM userSm;
	public static String uuid = UUID.randomUUID().toString();// 手机标识
	public static int yhId = -1;// 用户id
	public static int yhAutoId = -1;
	public static int yhmracId = -1;// 默认爱车id
	public static String yhsjh;// 手机号
	public static String yhxm;// 姓名
	public static String yhtx;// 头像
	public static String yhToken;
	public static String kped;// 可开票额度

	public static void clear() {
		userSm = null;
		yhId = -1;
		yhAutoId = -1;
		yhmracId = -1;
		yhsjh = null;
		yhxm = null;
		yhtx = null;
		yhToken = null;
		kped = null;
	}
}

package com.fenlarix.qcgj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.fenlarix.qcgj.activity.R;
import com.prilevex.AppContext;
import com.prilevex.service.ServiceClient;
import com.prilevex.tools.StringHelper;

import java.text.DecimalFormat;

public class AppUtil {

	private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
		Context context = AppContext.getContext();
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	/**
	 * 当前版本号（versionCode）的文本
	 */
	public static String getVersionCode() {
		try {
			return getPackageInfo().versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	/**
	 * 当前版本名称（versionName）
	 */
	public static String getVersionName() {
		try {
			return getPackageInfo().versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 图片的完整地址：服务地址加上服务端返回的图片路径；没有路径时原样返回
	 */
	public static String getTpUrl(String path) {
		return StringHelper.isNullOrEmpty(path) ? path : ServiceClient.getAddress() + path;
	}

	/**
	 * 金额保留两位小数，例如 12.5 得 "12.50"
	 */
	public static String formatJine(double d) {
		return new DecimalFormat("0.00").format(d);
	}

	/**
	 * 点亮第 0 到 index 颗星，其余熄灭，返回点亮的星数；da 为大星星图片。
	 */
	public static int selectXing(ImageView[] xingxing, int index, boolean da) {
		int yes = da ? R.drawable.daxingxing_yes : R.drawable.xiaoxingxing_yes;
		int no = da ? R.drawable.daxingxing_no : R.drawable.xiaoxingxing_no;
		for (int i = 0; i < xingxing.length; i++) {
			xingxing[i].setImageResource(i <= index ? yes : no);
		}
		return index + 1;
	}
}

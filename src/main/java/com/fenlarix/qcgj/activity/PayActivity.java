/*
 * Builds a signed WeChat Pay unified-order request, posts it from a background task, and uses the
 * reply to start payment through the WeChat SDK. onCreate makes the nonce, asks createPayInfo for
 * the order fields and their MD5 signature from createSign, writes them as XML into the shared
 * data field, and starts InnerTask. InnerTask posts data and stores the parsed reply in the shared
 * map field. The pay button reads prepay_id and nonce_str from map, signs a second parameter set
 * with the same createSign, and calls sendReq.
 */
package com.fenlarix.qcgj.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.servicemodel.WXPayInfo;
import com.fenlarix.qcgj.util.MD5;
import com.fenlarix.qcgj.util.XMLUtil;
import com.prilevex.service.ServiceClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class PayActivity extends Activity {
	/**
	 * Filled by InnerTask.doInBackground from the parsed XML reply and read by the pay button
	 * handler.
	 */
	Map map;
	String time;
	String randomStr;
	/**
	 * XML order body built in onCreate and posted as-is by InnerTask.
	 */
	String data;
	private static final String String = null;
	private IWXAPI api;
	/**
	 * Appended as the final key= pair in createSign before hashing. It is never written into the
	 * posted XML.
	 */
	String Key = "YOUR_API_KEY";  // 微信商户密钥

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		
		Log.e("ip", getIp());
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		
		// 32 characters from getRandomString, used as the order's nonce_str.
		randomStr = getRandomString(32);
		time = getTime();
		WXPayInfo payInfo = createPayInfo();

		// Tag order here does not affect the signature, because createSign hashes the fields in
		// sorted key order.
		StringBuffer payinfo = new StringBuffer();
		payinfo.append("<root>").append("\n").append("<appid>")
				.append(payInfo.getAppid()).append("</appid>").append("\n")
				.append("<mch_id>").append(payInfo.getMch_id())
				.append("</mch_id>").append("\n").append("<nonce_str>")
				.append(payInfo.getNonce_str()).append("</nonce_str>")
				.append("\n").append("<sign>").append(payInfo.getSign())
				.append("</sign>").append("\n").append("<body>")
				.append(payInfo.getBody()).append("</body>").append("\n")
				.append("<out_trade_no>").append(payInfo.getOut_trade_no())
				.append("</out_trade_no>").append("\n").append("<total_fee>")
				.append(payInfo.getTotal_fee()).append("</total_fee>")
				.append("\n").append("<spbill_create_ip>")
				.append(payInfo.getSpbill_create_ip())
				.append("</spbill_create_ip>").append("\n")
				.append("<notify_url>").append(payInfo.getNotify_url())
				.append("</notify_url>").append("\n").append("<trade_type>")
				.append(payInfo.getTrade_type()).append("</trade_type>")
				.append("\n").append("</root>");
		Log.e("payinfo", payinfo.toString());
		data = payinfo.toString();

		// Must start after data is assigned, since the task reads that field rather than taking an
		// argument.
		new InnerTask().execute();
		
		Button appayBtn = (Button) findViewById(R.id.appay_btn);
		appayBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Button payBtn = (Button) findViewById(R.id.appay_btn);
				payBtn.setEnabled(false);
				Toast.makeText(PayActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
				
				PayReq req = new PayReq();
				req.appId = "YOUR_WX_APP_ID";
				req.partnerId = "YOUR_MCH_ID";
				
				req.prepayId = map.get("prepay_id") + "";
				req.nonceStr = map.get("nonce_str") + "";
				// A fresh seconds timestamp, taken separately from the time field set in onCreate.
				req.timeStamp = getTime();
				req.packageValue = "Sign=WXPay";
				
				// TreeMap sorts the keys, so createSign hashes them as appid, noncestr, package,
				// partnerid, prepayid, timestamp.
				SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
				parameters.put("appid", req.appId);
				parameters.put("partnerid", req.partnerId);
				parameters.put("prepayid", req.prepayId);
				parameters.put("noncestr", req.nonceStr);
				parameters.put("timestamp", req.timeStamp);
				parameters.put("package", req.packageValue);
				String characterEncoding = "UTF-8";
				String mySign = createSign(characterEncoding, parameters);
				System.out.println("我的签名是："+mySign);
				
				req.sign = mySign;
				req.extData = "app data";
				Toast.makeText(PayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
				api.sendReq(req);
				
				payBtn.setEnabled(true);
			}
		});
		
		Button checkPayBtn = (Button) findViewById(R.id.check_pay_btn);
		checkPayBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {	
				boolean isPaySupported = api.getWXAppSupportAPI()>= 570425345;
				Toast.makeText(PayActivity.this, String.valueOf(isPaySupported), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 签名
	 */
	@SuppressWarnings("rawtypes")
	private String createSign(String characterEncoding,
			Map<Object, Object> parameters) {
		// Joins entries as k=v& in the map's iteration order, skips null or empty values and the
		// keys sign and key, then appends key= and the merchant key. MD5 is taken in the given
		// encoding and uppercased. Example: {appid=a1, sign=x, total_fee=1} gives
		// "appid=a1&total_fee=1&key=" plus the key. Keys are cast to String, so every key must be
		// a String.
		StringBuffer sb = new StringBuffer();
		Set es = parameters.entrySet();
		Iterator it = es.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String k = (String) entry.getKey();
			Object v = entry.getValue();
			if (null != v && !"".equals(v) && !"sign".equals(k)
					&& !"key".equals(k)) {
				sb.append(k + "=" + v + "&");
			}
		}
		sb.append("key=" + Key);
		// The key text is replaced with asterisks before logging.
		Log.e("PayActivity", sb.toString().replace(Key, "******"));
		String sign = MD5.MD5Encode(sb.toString(), characterEncoding).toUpperCase();
		
		return sign;
	}

	private String getTime() {
		// Whole seconds since the epoch, for example 1700000000123 ms gives "1700000000".
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		Log.e("time", time);
		return time;
	}
 
	// 生成指定长度的随机字符串
	public static String getRandomString(int length) {
		// Each character is drawn on its own from these 36 symbols with SecureRandom. A length of
		// 0 returns "".
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * 创建订单参数
	 */
	private WXPayInfo createPayInfo() {
		WXPayInfo info = new WXPayInfo();
		info.setAppid("YOUR_WX_APP_ID");
		info.setMch_id("YOUR_MCH_ID");
		info.setNonce_str(randomStr);
		info.setBody("汽车保养");
		// Millisecond timestamp plus a fixed suffix, so each call in a different millisecond gives
		// a different order number.
		info.setOut_trade_no(String.valueOf(System.currentTimeMillis())+"acme");
		info.setTotal_fee(1);
		info.setSpbill_create_ip(getIp());
		info.setNotify_url("http://wxpay.weixin.qq.com/pub_v2/pay/notify.v2.php");
		info.setTrade_type("APP");

		// The signature covers the same nine fields sent in the XML. The sign field itself is
		// excluded by createSign.
		SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
		parameters.put("appid", info.getAppid());
		parameters.put("mch_id", info.getMch_id());
		parameters.put("nonce_str", info.getNonce_str());
		parameters.put("body", info.getBody());
		parameters.put("out_trade_no", info.getOut_trade_no());
		// total_fee is kept as a number and still signed, because createSign drops only null and
		// "" values.
		parameters.put("total_fee", info.getTotal_fee());
		parameters.put("spbill_create_ip", info.getSpbill_create_ip());
		parameters.put("notify_url", info.getNotify_url());
		parameters.put("trade_type", info.getTrade_type());

		String characterEncoding = "UTF-8";
		String mySign = createSign(characterEncoding, parameters);
 
		info.setSign(mySign);
		
		return info;
	}

	/**
	 * 请求获取订单号
	 */
	private class InnerTask extends AsyncTask<Void, Void, String> {

		/**
		 * POSTs the XML in data to the service, collects the reply, and parses it into map. It
		 * always returns null, and onPostExecute adds nothing beyond the superclass.
		 */
		@Override
		protected String doInBackground(Void... arg0) {
			PrintWriter out = null;
			BufferedReader in = null;
			String result = "";
			try {
				// Endpoint is the service address followed by "pay/unifiedorder".
				URL realUrl = new URL(ServiceClient.getAddress() + "pay/unifiedorder");
				URLConnection conn = realUrl.openConnection();
				
				conn.setRequestProperty("accept", "*/*");
				conn.setRequestProperty("connection", "Keep-Alive");
				conn.setRequestProperty("user-agent",
						"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
				// 发送POST请求必须设置如下两行
				conn.setDoOutput(true);
				// For HTTP connections, setDoOutput(true) turns the request into a POST.
				conn.setDoInput(true);
				// 获取URLConnection对象对应的输出流
				out = new PrintWriter(conn.getOutputStream());
				// 发送请求参数
				out.print(data);
				// flush输出流的缓冲
				out.flush();
				// 定义BufferedReader输入流来读取URL的响应
				in = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String line;
				while ((line = in.readLine()) != null) {
					// Each line is prefixed with a newline, so result begins with "\n".
					result += "\n" + line;
				}
				
				Log.e("result", result);
				map = XMLUtil.doXMLParse(result);
				Log.e("prepay_id", map.get("prepay_id")+"");
				
			} catch (Exception e) {
				// Any failure is logged and swallowed, and map keeps whatever value it already
				// had.
				System.out.println("发送POST请求出现异常！" + e);
				e.printStackTrace();
			}
			// 使用finally块来关闭输出流、输入流
			finally {
				// Runs whether or not the request succeeded, and closes both streams if they were
				// opened.
				try {
					if (out != null) {
						out.close();
					}
					if (in != null) {
						in.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
 
	/**
	 * 获取手机Ip地址
	 */
	private String getIp() {

		// Returns null when there is no active network or background data is off. Returns the
		// Wi-Fi address on Wi-Fi, or the first non-loopback interface address on UMTS when not
		// roaming. Any other network type returns "".
		String ip = "";
		ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo networkinfo = connectionManager.getActiveNetworkInfo();
		if (networkinfo == null
				|| !connectionManager.getBackgroundDataSetting()) {
			ip = null;
		} else {
			int netType = networkinfo.getType();
			int netSubtype = networkinfo.getSubtype();

			if (netType == ConnectivityManager.TYPE_WIFI) {

				WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				if (!wifiManager.isWifiEnabled()) {
					// Turns Wi-Fi on if it is reported disabled before reading the connection
					// info.
					wifiManager.setWifiEnabled(true);
				}
				WifiInfo wifiinfo = wifiManager.getConnectionInfo();
				int ipAdress = wifiinfo.getIpAddress();
				ip = intToIp((int) ipAdress);
			} else if ((netType == ConnectivityManager.TYPE_MOBILE)
					&& (netSubtype == TelephonyManager.NETWORK_TYPE_UMTS)) {
				if (!telephonyManager.isNetworkRoaming()) {
					try {
						for (Enumeration<NetworkInterface> en = NetworkInterface
								.getNetworkInterfaces(); en.hasMoreElements();) {
							NetworkInterface intf = en.nextElement();
							for (Enumeration<InetAddress> enumIpAddr = intf
									.getInetAddresses(); enumIpAddr
									.hasMoreElements();) {
								InetAddress inetAddress = enumIpAddr
										.nextElement();
								if (!inetAddress.isLoopbackAddress()) {
									ip = inetAddress.getHostAddress()
											.toString();
									// Returns at the first non-loopback address found across all
									// interfaces.
									return ip;
								}
							}
						}
					} catch (SocketException e) {
						Log.e("WifiPreference IpAddress", e.toString());
					}
				}

			}

		}
		return ip;
	}

	/**
	 * The lowest byte comes first: 0x0100A8C0 gives 192.168.0.1. The & 0xFF masks remove the sign
	 * bits that >> carries into the top byte.
	 */
	private String intToIp(int ipAddr) {
		return (ipAddr & 0xFF) + "." + ((ipAddr >> 8) & 0xFF) + "."
				+ ((ipAddr >> 16) & 0xFF) + "." + (ipAddr >> 24 & 0xFF);
	}
}

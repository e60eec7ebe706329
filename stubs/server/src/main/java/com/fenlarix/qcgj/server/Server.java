// Stand-in for the app's back-end server: answers the app's service operations from an in-memory state seeded by data.json.
package com.fenlarix.qcgj.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each operation is POST /op with a JSON array of the app's arguments and answers the result as
 * text: JSON for models and lists, plain text for strings, an empty body for null. GET serves the
 * uploaded files and the release apk. One thread handles the requests, so the state needs no locks.
 */
public class Server {
	static final DateTimeFormatter SJ = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter SJ_RU = DateTimeFormatter.ofPattern("u-M-d H:m[:s]");
	static final String[] XINGQI = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
	static final Map<String, Function<JSONArray, Object>> ops = new HashMap<>();
	static final Map<String, byte[]> files = new HashMap<>();
	static final Map<String, String> yzms = new HashMap<>();
	static final Random random = new Random();
	static JSONObject db;
	static Path outbox;
	static String host;

	public static void main(String[] args) throws IOException {
		db = new JSONObject(Files.readString(Path.of(System.getProperty("data", "stubs/server/data.json"))));
		outbox = Path.of(System.getProperty("outbox", "target/sms-outbox.txt"));
		Files.deleteIfExists(outbox);// codes of an earlier run are not valid
		for (JSONObject r : rows("releases", r -> true)) {
			files.put(r.getString("apkUrl"), apk(r.getString("bb")));
		}
		ops();
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.getInteger("port", 18080)), 0);
		server.createContext("/", Server::handle);
		server.start();
		System.out.println("server on port " + server.getAddress().getPort());
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		host = ex.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = "127.0.0.1:" + ex.getLocalAddress().getPort();
		}
		int status = 200;
		byte[] reply;
		String type = "text/plain; charset=utf-8";
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
			if ("GET".equals(ex.getRequestMethod())) {
				reply = files.get(path);
				if (reply == null) {
					throw new NoSuchElementException(path);
				}
				type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : URLConnection.guessContentTypeFromName(path);
			} else if (path.endsWith("unifiedorder")) {
				reply = tongyiXiadan(body).getBytes(UTF_8);
				type = "text/xml; charset=utf-8";
			} else {
				Function<JSONArray, Object> op = ops.get(path);
				if (op == null) {
					throw new NoSuchElementException(path);
				}
				Object result = op.apply(body.isEmpty() ? new JSONArray() : new JSONArray(body));
				reply = (result == null ? "" : result.toString()).getBytes(UTF_8);
			}
		} catch (NoSuchElementException e) {
			status = 404;
			reply = ("not found: " + e.getMessage()).getBytes(UTF_8);
		} catch (RuntimeException e) {
			status = 400;
			reply = String.valueOf(e).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	static void op(String name, Function<JSONArray, Object> f) {
		ops.put(name, f);
	}

	static void ops() {
		// 登录与用户
		op("getYzm", a -> {
			String sjh = a.optString(0, "");
			if (!sjh.matches("1\\d{10}")) {
				throw bad("phone " + sjh);
			}
			String yzm = String.format("%06d", random.nextInt(1000000));
			yzms.put(sjh, yzm);
			try {
				Files.createDirectories(outbox.toAbsolutePath().getParent());
				Files.writeString(outbox, sjh + " " + yzm + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return "true";
		});
		op("denglu", a -> {
			String sjh = a.optString(0, ""), yzm = a.optString(1, "");
			if (yzm.isEmpty() || !yzm.equals(yzms.get(sjh))) {
				return obj("account", "验证码错误");
			}
			yzms.remove(sjh);
			JSONObject u = first("users", "yhsjh", sjh);
			if (u == null) {
				u = xinYonghu(sjh);
			}
			u.put("yhToken", UUID.randomUUID().toString().replace("-", ""));
			JSONObject car = moren(u.getInt("autoId"));
			return obj("autoID", u.get("autoId"), "account", sjh, "sjuuid", a.optString(2, null), "tSLoveCarUser", yonghu(u),
					"car", car == null ? null : aiche(car));
		});
		op("getYonghuXinxi", a -> yonghu(rowOf("users", a.opt(0))));
		op("setYonghuXinxi", a -> {
			JSONObject in = a.getJSONObject(0), u = row("users", in.optInt("autoId"));
			if (u == null) {
				return "false";
			}
			u.put("yhxm", in.optString("yhxm")).put("yhyx", in.optString("yhyx")).put("yhxb", in.optInt("yhxb"));
			return "true";
		});
		op("doinsert", a -> {
			JSONObject f = a.getJSONObject(0);
			String path = "upload/" + (files.size() + 1) + "_" + f.optString("name", "file").replaceAll("[^\\w.-]", "_");
			files.put(path, Base64.getMimeDecoder().decode(f.getString("data")));
			return path;
		});
		op("setZhuxiao", a -> {
			JSONObject u = row("users", id(a.opt(0)));
			if (u == null) {
				return "false";
			}
			u.remove("yhToken");
			return "true";
		});
		op("setYijianFankui", a -> {
			JSONObject u = row("users", id(a.opt(0)));
			String fkyj = a.optString(2, "").trim();
			if (u == null || fkyj.isEmpty()) {
				return "false";
			}
			t("feedback").put(obj("autoId", nextId("feedback"), "yhId", u.get("autoId"), "yhlx", a.optString(1, ""), "fkyj", fkyj, "fksj", now()));
			return "true";
		});
		op("getXinbanben", a -> {
			JSONObject r = first("releases", "lypt", a.optString(1, ""));
			return r == null ? null : copy(r).put("apkUrl", "http://" + host + "/" + r.getString("apkUrl"));
		});

		// 爱车与车型
		op("getAicheLiebiao", a -> liebiao(of("cars", "yhId", id(a.opt(0))), Server::aiche));
		op("getMorenAicheXinxi", a -> {
			JSONObject car = moren(id(a.opt(0)));
			return car == null ? new JSONObject() : aiche(car);
		});
		op("setAiche", a -> setAiche(a.getJSONObject(0)));
		op("getQichePinpaiLiebiao", a -> liebiao(rows("brands", r -> r.getString("ppmc").contains(a.optString(0, ""))), r -> r));
		op("getQicheXinghaoLiebiao", a -> liebiao(rows("series", r -> r.getInt("ppId") == id(a.opt(1))
				&& r.getString("xlmc").contains(a.optString(0, ""))), Server::xilie));
		op("getQichePailiangLiebiao", a -> liebiao(of("displacements", "cxId", id(a.opt(0))), r -> r));
		op("getQicheNianfenLiebiao", a -> liebiao(of("years", "plId", id(a.opt(0))), r -> r));

		// 保养预约
		op("getBaoyangTaocanLeixing", a -> t("keepCombos"));
		op("getTaocanLiebiao", a -> {
			int lx = id(a.opt(0)), nf = id(a.opt(1));
			return liebiao(rows("combos", r -> r.getInt("bytcId") == lx && (nf == 0 || !r.has("nf") || r.getJSONArray("nf").toList().contains(nf))),
					r -> obj("autoId", r.get("autoId"), "bytcId", lx, "nfId", nf, "tcmc", r.get("tcmc"), "tczt", 1, "tpLoveCarKeepCombo", row("keepCombos", lx)));
		});
		op("getTaocanFuwuxiangLiebiao", a -> {
			JSONObject tc = rowOf("combos", a.opt(0));
			JSONArray parts = tc.getJSONArray("parts"), r = new JSONArray();
			for (int i = 0; i < parts.length(); i++) {
				JSONObject jg = row("partPrices", parts.getJSONArray(i).getInt(0));
				r.put(obj("autoId", tc.getInt("autoId") * 100 + i + 1, "tcId", tc.get("autoId"), "pjlxId", jg.get("pjlxId"), "pjppId", jg.get("pjppId"),
						"pjxhId", jg.get("autoId"), "pjsl", parts.getJSONArray(i).getInt(1), "zt", 1, "tpLoveCarPartsPrice", jg,
						"tpLoveCarPartsType", row("partTypes", jg.getInt("pjlxId")), "tpLoveCarPartsBrand", row("partBrands", jg.getInt("pjppId"))));
			}
			return r;
		});
		op("getQuyuXinxi", a -> t("regions"));
		op("getZhandianLiebiao", a -> {
			LocalDateTime sj = shijian(a.optString(2, ""));
			String dd = a.optString(3, "");
			return liebiao(rows("technicians", r -> (dd.isEmpty() || dd.startsWith(diqu(r.getInt("yjqyId")).getString("dqmc"))) && kongxian(r, sj)),
					r -> new JSONObject(r, "autoId", "yhxm", "yhsjh", "yhxb", "yhtxUrl", "yjqyId", "ejqyId").put("lv", xing(r)));
		});
		op("setXiadan", a -> {
			JSONObject in = a.getJSONObject(0), u = row("users", in.optInt("ddrId")), car = row("cars", in.optInt("acId"));
			JSONObject tc = row("combos", in.optInt("tcId")), js = row("technicians", in.optInt("jdrId"));
			LocalDateTime sj = shijian(in.optString("yysj"));
			if (u == null || tc == null || (in.optInt("acId") != 0 && (car == null || car.getInt("yhId") != u.getInt("autoId")))
					|| (in.optInt("jdrId") != 0 && (js == null || !kongxian(js, sj)))) {
				return "false";
			}
			double zje = in.optDouble("zje", 0);
			t("orders").put(obj("autoId", nextId("orders"), "ddrId", u.get("autoId"), "acId", in.optInt("acId"), "tcId", tc.get("autoId"),
					"jdrId", in.optInt("jdrId"), "ddzt", 0, "sfyx", 0, "sfpj", 0, "xdsj", now(), "yysj", sj.format(SJ), "fwdd", in.optString("fwdd"),
					"zje", zje, "fwf", in.optDouble("fwf", 0), "sfje", zje, "yjdq", in.optInt("yjdq")));
			return "true";
		});

		// 订单
		op("getDingdanLiebiao", a -> {
			List<JSONObject> l = of("orders", "ddrId", id(a.opt(0)));
			l.sort(Comparator.comparing((JSONObject o) -> o.getString("xdsj")).thenComparingInt(o -> o.getInt("autoId")).reversed());
			return liebiao(l, o -> dingdan(o, false));
		});
		op("getDingdanXiangqing", a -> {
			JSONObject o = rowOf("orders", a.opt(1));
			if (o.getInt("ddrId") != id(a.opt(0))) {
				throw bad("order " + o.get("autoId") + " is not the user's");
			}
			return dingdan(o, true);
		});
		op("setQuxiaoDingdan", a -> {
			JSONObject o = row("orders", id(a.opt(0)));
			int sfyx = id(a.opt(1));
			if (o == null || sfyx == 0 || o.getInt("ddzt") != 0 || o.getInt("sfyx") != 0) {
				return "false";
			}
			o.put("sfyx", sfyx).put("sqtxsj", now());
			return "true";
		});
		op("setPingjiaDingdan", a -> {
			JSONObject in = a.getJSONObject(0), o = row("orders", in.optInt("ddId"));
			if (o == null || o.getInt("ddrId") != in.optInt("yhId") || o.getInt("ddzt") < 3 || o.getInt("sfyx") != 0 || o.getInt("sfpj") != 0) {
				return "false";
			}
			o.put("sfpj", 1).put("pf1", in.optInt("pf1")).put("plnr", in.optString("plnr")).put("pjsj", now());
			return "true";
		});

		// 常用地址、优惠券、发票
		op("getChangyongDizhiLiebiao", a -> liebiao(of("addresses", "yhId", id(a.opt(0))), Server::dizhi));
		op("setChangyongDizhi", a -> setDizhi(a.getJSONObject(0)));
		op("getYouhuiquanLiebiao", a -> liebiao(of("userCoupons", "yhId", id(a.opt(0))), q -> youhuiquan(row("coupons", q.getInt("yhqId")))));
		op("getFaPiaoLeiXin", a -> t("invoiceTypes"));
		op("setKaiPiao", a -> {
			JSONObject in = a.getJSONObject(0), u = row("users", in.optInt("sjrId"));
			double je = in.optDouble("kpje", 0);
			if (u == null || !(je > 0) || je > u.getDouble("yhfped") || row("invoiceTypes", in.optInt("fplxId")) == null) {
				return "false";
			}
			u.put("yhfped", Math.round((u.getDouble("yhfped") - je) * 100) / 100.0);
			t("invoices").put(copy(in).put("autoId", nextId("invoices")).put("fpzt", 0));
			return "true";
		});

		// 违章、限行、天气、停车场
		op("getWeizhangCitys", a -> {
			JSONArray sf = new JSONArray();
			for (JSONObject p : rows("weizhangCitys", p -> true)) {
				sf.put(new JSONObject(p, "provinceName", "provincePrefix").put("citys",
						liebiao(list(p.getJSONArray("citys")), c -> new JSONObject(c, "cityId", "cityName", "carnoPrefix", "engineno", "classno"))));
			}
			return obj("reason", "查询成功", "error_code", "0", "result", sf);
		});
		op("getWeizhangData", a -> {
			String cityId = a.optString(0, ""), hphm = a.optString(1, "").trim().toUpperCase(Locale.ROOT);
			if (!hphm.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}")) {
				return obj("reason", "车牌号输入有误", "error_code", "212601");
			}
			JSONObject sf = null, cs = null;
			for (JSONObject p : rows("weizhangCitys", p -> true)) {
				for (JSONObject c : list(p.getJSONArray("citys"))) {
					if (c.getString("cityId").equals(cityId)) {
						sf = p;
						cs = c;
					}
				}
			}
			if (cs == null || cs.optInt("kt") != 1) {
				return obj("reason", "您所查询的城市正在维护或未开通查询", "error_code", "212608");
			}
			JSONObject car = first("vehicles", "carno", hphm);
			if (!hedui(cs.getString("engineno"), a.optString(2, ""), car == null ? null : car.getString("engineno"))
					|| !hedui(cs.getString("classno"), a.optString(3, ""), car == null ? null : car.getString("classno"))) {
				return obj("reason", "发动机号或车架号输入有误", "error_code", "212606");
			}
			JSONArray lists = new JSONArray();
			for (JSONObject r : car == null ? List.<JSONObject>of() : list(car.getJSONArray("records"))) {
				if (r.getString("cityId").equals(cityId)) {
					lists.put(new JSONObject(r, "date", "area", "act", "code", "fen", "money", "handled"));
				}
			}
			return obj("reason", "查询成功", "error_code", "0", "result", obj("province", sf.get("provinceName"), "city", cs.get("cityName"),
					"carno", hphm, "hpzl", a.optString(4, ""), "lists", lists));
		});
		op("getXianXingInfo", a -> {
			String py = a.optString(0, "").trim().toLowerCase(Locale.ROOT);
			JSONObject gz = db.getJSONObject("xianxing").optJSONObject(py);
			if (gz == null) {
				return obj("reason", "错误的查询城市名", "error_code", "207301");
			}
			LocalDate rq = LocalDate.now().plusDays(Math.max(1, id(a.opt(1))) - 1);
			int xq = rq.getDayOfWeek().getValue();
			JSONArray wh = gz.getJSONObject("weihao").optJSONArray(String.valueOf(xq), new JSONArray());
			return obj("reason", "success", "error_code", "0", "result", obj("date", rq.toString(), "week", XINGQI[xq - 1], "city", py,
					"cityname", gz.get("cityname"), "des", gz.get("des"), "fine", gz.get("fine"), "remarks", gz.get("remarks"),
					"isxianxing", wh.isEmpty() ? "0" : "1", "xxweihao", wh, "holiday", "", "error_code", "0"));
		});
		op("getWeather", a -> {
			String cs = a.optString(0, "").trim().replaceAll("市$", "");
			JSONObject w = db.getJSONObject("weather").optJSONObject(cs);
			if (w == null) {
				return obj("reason", "暂不支持该城市", "error_code", 207301);
			}
			LocalDateTime sj = LocalDateTime.now();
			String rq = sj.toLocalDate().toString();
			JSONObject realtime = obj("city_code", w.get("city_code"), "city_name", cs, "date", rq, "time", sj.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
					"week", String.valueOf(sj.getDayOfWeek().getValue()), "dataUptime", String.valueOf(System.currentTimeMillis() / 1000),
					"weather", w.get("weather"), "wind", w.get("wind"));
			JSONObject data = obj("realtime", realtime, "life", obj("date", rq, "info", w.get("life")),
					"pm25", obj("key", cs, "show_desc", "0", "pm25", w.get("pm25"), "date", rq, "isForeign", "0"), "date", rq, "isForeign", "0");
			return obj("reason", "successed!", "error_code", 0, "result", obj("data", data));
		});
		op("getTingCheChang", a -> {
			double jd = Double.parseDouble(a.optString(0, "")), wd = Double.parseDouble(a.optString(1, ""));
			String fl = a.optString(2, "").trim(), fw = a.optString(3, "").trim();
			double banjing = fw.isEmpty() ? 1000 : Double.parseDouble(fw);
			List<JSONObject> l = rows("parkings", p -> (fl.isEmpty() || fl.equals(p.getString("CCFL"))) && juli(p, jd, wd) <= banjing);
			l.sort(Comparator.comparingDouble(p -> juli(p, jd, wd)));
			if (l.isEmpty()) {
				return obj("resultcode", "200", "reason", "查询无结果", "error_code", "1", "count", "0", "result", new JSONArray());
			}
			return obj("resultcode", "200", "reason", "success", "error_code", "0", "count", String.valueOf(l.size()),
					"result", liebiao(l, p -> new JSONObject(p, "CCID", "CCMC", "JD", "WD", "ZCW", "KCW", "CCTP", "CCDZ", "CCFL", "CCLX", "QYCS", "KCWZT")));
		});
		op("getTingCheChangInfo", a -> {
			JSONObject p = first("parkings", "CCID", a.optString(0, ""));
			return p == null ? obj("error_code", 1, "reason", "停车场不存在", "result", new JSONArray())
					: obj("error_code", 0, "reason", "success", "result", new JSONArray().put(p));
		});
	}

	// ---------- 写入 ----------

	/** New car (autoId 0) from its year; else aczt 99 removes, 1 makes the default, and a plate given replaces the old one. */
	static JSONObject setAiche(JSONObject in) {
		if (in.optInt("autoId") == 0) {
			JSONObject u = row("users", in.optInt("yhId")), nf = row("years", in.optInt("qcnfId"));
			if (u == null || nf == null) {
				throw bad("car " + in);
			}
			JSONObject pl = row("displacements", nf.getInt("plId")), cx = row("series", pl.getInt("cxId"));
			int yhId = u.getInt("autoId");
			JSONObject c = obj("autoId", nextId("cars"), "yhId", yhId, "accph", in.optString("accph", null), "qcppId", cx.get("ppId"),
					"qccxId", cx.get("autoId"), "qcplId", pl.get("autoId"), "qcnfId", nf.get("autoId"),
					"aclcs", in.optInt("aclcs") > 0 ? in.optInt("aclcs") : cx.getInt("tjgls"), "aczt", of("cars", "yhId", yhId).isEmpty() ? 1 : 0);
			t("cars").put(c);
			return aiche(c);
		}
		JSONObject c = rowOf("cars", in.opt("autoId"));
		int aczt = in.optInt("aczt");
		if (aczt == 99) {
			remove("cars", c);
			return aiche(c).put("aczt", 99);
		}
		if (aczt == 1) {
			for (JSONObject o : of("cars", "yhId", c.getInt("yhId"))) {
				o.put("aczt", 0);
			}
		}
		if (in.has("accph")) {
			c.put("accph", in.getString("accph"));
		}
		c.put("aczt", aczt);
		return aiche(c);
	}

	/** New address (autoId 0) or a change of one; dzzt 99 removes it, 1 makes it the default. */
	static JSONObject setDizhi(JSONObject in) {
		JSONObject d = in.optInt("autoId") == 0 ? null : rowOf("addresses", in.opt("autoId"));
		int dzzt = in.optInt("dzzt");
		if (d != null && dzzt == 99) {
			remove("addresses", d);
			return dizhi(d).put("dzzt", 99);
		}
		JSONObject city = diqu(in.optInt("yjqyId")), area = diqu(in.optInt("ejqyId"));
		if (city == null || area == null || area.getInt("parentAreaID") != city.getInt("autoId")) {
			throw bad("area " + in.opt("yjqyId") + "/" + in.opt("ejqyId"));
		}
		if (d == null) {
			JSONObject u = rowOf("users", in.opt("yhId"));
			d = obj("autoId", nextId("addresses"), "yhId", u.get("autoId"));
			t("addresses").put(d);
		}
		if (dzzt == 1) {
			for (JSONObject o : of("addresses", "yhId", d.getInt("yhId"))) {
				o.put("dzzt", 0);
			}
		}
		d.put("yjqyId", city.get("autoId")).put("ejqyId", area.get("autoId")).put("xxdz", in.optString("xxdz")).put("dzzt", dzzt);
		return dizhi(d);
	}

	static JSONObject xinYonghu(String sjh) {
		JSONObject u = copy(db.getJSONObject("newUser"));
		JSONArray quan = (JSONArray) u.remove("coupons");
		u.put("autoId", nextId("users")).put("yhsjh", sjh).put("yhcjsj", now());
		t("users").put(u);
		for (Object q : quan) {
			t("userCoupons").put(obj("autoId", nextId("userCoupons"), "yhId", u.get("autoId"), "yhqId", q, "pfsj", now()));
		}
		return u;
	}

	/** The payment gateway's unified order: the order is made and answered unpaid. */
	static String tongyiXiadan(String xml) {
		// The request's fields are read without checking its sign, and the reply below carries no
		// sign, unlike the payment service's unified order, which verifies the request signature
		// and signs its answer.
		Map<String, String> in = new HashMap<>();
		Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
		while (m.find()) {
			in.put(m.group(1), m.group(2).trim());
		}
		if (in.get("out_trade_no") == null || in.get("out_trade_no").isEmpty()) {
			throw bad("out_trade_no");
		}
		String[][] out = {{"return_code", "SUCCESS"}, {"return_msg", "OK"}, {"result_code", "SUCCESS"}, {"appid", in.get("appid")},
				{"mch_id", in.get("mch_id")}, {"nonce_str", UUID.randomUUID().toString().replace("-", "")}, {"out_trade_no", in.get("out_trade_no")},
				{"prepay_id", "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", random.nextInt(1000000))},
				{"trade_type", in.get("trade_type")}, {"trade_state", "NOTPAY"}, {"trade_state_desc", "订单未支付"}};
		StringBuilder sb = new StringBuilder("<xml>\n");
		for (String[] kv : out) {
			sb.append('<').append(kv[0]).append('>').append(kv[1] == null ? "" : kv[1]).append("</").append(kv[0]).append(">\n");
		}
		return sb.append("</xml>").toString();
	}

	// ---------- 模型 ----------

	static JSONObject yonghu(JSONObject u) {
		return copy(u).put("xb", u.optInt("yhxb") == 1 ? "男" : "女").put("cjsj", u.optString("yhcjsj"));
	}

	static JSONObject xilie(JSONObject s) {
		return copy(s).put("tpLoveCarCarBrand", row("brands", s.getInt("ppId")));
	}

	static JSONObject aiche(JSONObject c) {
		JSONObject cx = row("series", c.getInt("qccxId"));
		return copy(c).putOpt("carBrand", row("brands", c.getInt("qcppId"))).putOpt("carSeries", cx == null ? null : xilie(cx))
				.putOpt("carDisplacement", row("displacements", c.getInt("qcplId"))).putOpt("years", row("years", c.getInt("qcnfId")))
				.putOpt("checkInfoSM", jiance(c.getInt("autoId")));
	}

	static JSONObject moren(int yhId) {
		List<JSONObject> l = rows("cars", c -> c.getInt("yhId") == yhId && c.getInt("aczt") == 1);
		return l.isEmpty() ? null : l.get(0);
	}

	/** The car's latest check. */
	static JSONObject jiance(int carId) {
		List<JSONObject> l = of("checks", "carAutoId", carId);
		return l.stream().max(Comparator.comparing(j -> j.getString("dateTime"))).orElse(null);
	}

	static JSONObject dizhi(JSONObject d) {
		return copy(d).putOpt("city", diqu(d.getInt("yjqyId"))).putOpt("area", diqu(d.getInt("ejqyId")));
	}

	/** A city, or an area with its city as parentAreaID. */
	static JSONObject diqu(int id) {
		for (JSONObject c : rows("regions", c -> true)) {
			for (JSONObject q : list(c.getJSONArray("children"))) {
				if (q.getInt("autoId") == id) {
					return obj("autoId", id, "dqmc", q.get("dqmc"), "parentAreaID", c.get("autoId"), "areaStatus", 1);
				}
			}
			if (c.getInt("autoId") == id) {
				return obj("autoId", id, "dqmc", c.get("dqmc"), "parentAreaID", 0, "areaStatus", 1);
			}
		}
		return null;
	}

	static JSONObject youhuiquan(JSONObject q) {
		return copy(q).put("qsr", q.getString("qsrq").substring(0, 10)).put("jsr", q.getString("jsrq").substring(0, 10));
	}

	/** An order as the list shows it, or with the detail's extra fields (sfje as text, technician stars and years). */
	static JSONObject dingdan(JSONObject o, boolean xiangqing) {
		JSONObject r = copy(o), u = row("users", o.getInt("ddrId")), car = row("cars", o.optInt("acId"));
		JSONObject js = row("technicians", o.optInt("jdrId")), tc = row("combos", o.getInt("tcId"));
		r.put("ddls", o.getString("xdsj")).put("zje1", String.valueOf(o.getDouble("zje"))).put("fwf1", String.valueOf(o.getDouble("fwf")));
		if (u != null) {
			r.put("ddrxm", u.optString("yhxm")).put("ddrmc", u.optString("yhxm")).put("ddrsjh", u.get("yhsjh"));
		}
		if (car != null) {
			JSONObject cx = row("series", car.getInt("qccxId")), pp = row("brands", car.getInt("qcppId"));
			r.putOpt("cph", car.opt("accph")).putOpt("accph", car.opt("accph")).put("acpp", pp.get("ppmc")).put("acxh", cx.get("xlmc")).put("pptpUrl", pp.get("pptpUrl"));
		}
		if (tc != null) {
			r.put("tcmc", tc.get("tcmc"));
		}
		if (js != null) {
			r.put("jsxm", js.get("yhxm")).put("jdrmc", js.get("yhxm")).put("jdrsjh", js.get("yhsjh")).putOpt("jdrtxUrl", js.opt("yhtxUrl"));
			if (xiangqing) {
				r.put("lv", xing(js)).put("cyll", String.valueOf(js.get("cyll")));
			}
		}
		if (xiangqing) {
			r.put("sfje", String.valueOf(o.getDouble("sfje")));
		}
		return r;
	}

	/** The technician's stars as whole half-stars, 4.5 giving "9". */
	static String xing(JSONObject js) {
		return String.valueOf(Math.round(js.getDouble("stars") * 2));
	}

	/** Free when the time of day falls in one of the technician's hours and no open order holds that time. */
	static boolean kongxian(JSONObject js, LocalDateTime sj) {
		LocalTime t = sj.toLocalTime();
		boolean zaiban = false;
		for (Object f : js.getJSONArray("free")) {
			String[] d = f.toString().split("-");
			zaiban |= !t.isBefore(LocalTime.parse(d[0])) && !t.isAfter(LocalTime.parse(d[1]));
		}
		String yysj = sj.format(SJ);
		return zaiban && rows("orders", o -> o.optInt("jdrId") == js.getInt("autoId") && o.getInt("sfyx") == 0 && o.getInt("ddzt") < 3
				&& yysj.equals(o.optString("yysj"))).isEmpty();
	}

	/** The digits a city asks for ("0" none, "99" all, n the last n) against the vehicle's number, or only their count when the vehicle is unknown. */
	static boolean hedui(String wei, String given, String real) {
		int n = Integer.parseInt(wei);
		given = given.trim();
		if (n == 0) {
			return true;
		}
		if (real == null) {
			return n == 99 ? !given.isEmpty() : given.length() == n;
		}
		return given.equalsIgnoreCase(n == 99 || n >= real.length() ? real : real.substring(real.length() - n));
	}

	/** Metres between a parking lot and a point, by the haversine formula. */
	static double juli(JSONObject p, double jd, double wd) {
		double f1 = Math.toRadians(wd), f2 = Math.toRadians(Double.parseDouble(p.getString("WD")));
		double dl = Math.toRadians(Double.parseDouble(p.getString("JD")) - jd);
		double h = Math.pow(Math.sin((f2 - f1) / 2), 2) + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(dl / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	// ---------- 表与取值 ----------

	static JSONArray t(String table) {
		return db.getJSONArray(table);
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	static List<JSONObject> rows(String table, Predicate<JSONObject> p) {
		List<JSONObject> l = list(t(table));
		l.removeIf(p.negate());
		return l;
	}

	static List<JSONObject> of(String table, String key, int id) {
		return rows(table, r -> id(r.opt(key)) == id);
	}

	static JSONObject row(String table, int autoId) {
		List<JSONObject> l = of(table, "autoId", autoId);
		return l.isEmpty() ? null : l.get(0);
	}

	/** The row with that id, or a bad request. */
	static JSONObject rowOf(String table, Object autoId) {
		JSONObject r = row(table, id(autoId));
		if (r == null) {
			throw bad("no " + table + " " + autoId);
		}
		return r;
	}

	static JSONObject first(String table, String key, String value) {
		List<JSONObject> l = rows(table, r -> value.equals(r.optString(key)));
		return l.isEmpty() ? null : l.get(0);
	}

	static void remove(String table, JSONObject r) {
		JSONArray a = t(table);
		for (int i = a.length() - 1; i >= 0; i--) {
			if (a.get(i) == r) {
				a.remove(i);
			}
		}
	}

	static int nextId(String table) {
		return rows(table, r -> true).stream().mapToInt(r -> r.getInt("autoId")).max().orElse(0) + 1;
	}

	static JSONArray liebiao(List<JSONObject> l, Function<JSONObject, JSONObject> f) {
		JSONArray a = new JSONArray();
		l.forEach(r -> a.put(f.apply(r)));
		return a;
	}

	/** An id sent as a number or as text; empty or null is 0. */
	static int id(Object o) {
		String s = o == null || JSONObject.NULL.equals(o) ? "" : o.toString().trim();
		if (s.isEmpty() || "null".equals(s)) {
			return 0;
		}
		try {
			return (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw bad("not an id: " + s);
		}
	}

	static LocalDateTime shijian(String s) {
		try {
			return LocalDateTime.parse(s.trim(), SJ_RU);
		} catch (DateTimeParseException e) {
			throw bad("time " + s);
		}
	}

	static JSONObject copy(JSONObject o) {
		return new JSONObject(o.toMap());
	}

	/** An object from key, value pairs; null values are left out. */
	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.putOpt((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static String now() {
		return LocalDateTime.now().format(SJ);
	}

	static IllegalArgumentException bad(String why) {
		return new IllegalArgumentException(why);
	}

	static byte[] apk(String bb) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			z.write(("Manifest-Version: 1.0\nVersion-Name: " + bb + "\n").getBytes(UTF_8));
		}
		return b.toByteArray();
	}
}

/*
 * ApiServer: a small working stand-in for the app's backend, which can't be had.
 * 应用后台无法获得，这是一个小而可用的替身：JDK 17 only (com.sun.net.httpserver),
 * all state in memory (users, articles, income records, withdrawals, releases); every answer is computed from it.
 * Start: java stubs/server/ApiServer.java PORT   -> serves http://127.0.0.1:PORT/ until stopped;
 * the app reaches it when its JVM has -Dapi.url=http://127.0.0.1:PORT/
 * Validate codes are not returned to the app: they are "texted" to target/sms.txt (see sms()).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public class ApiServer {
	static final String SIGN_HEADER = "YOUR_APP_ID" + "_@-YOUR_SIGN_SECRET-@_";
	static final long SIGN_REWARD = 50, WELCOME_REWARD = 500, MIN_CASH = 2000; // cents
	static final int APPRENTICE_PERCENT = 10;
	static final long HOUR = 3600_000L, DAY = 24 * HOUR;
	static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	static final Object LOCK = new Object();
	static final SecureRandom RND = new SecureRandom();
	static final long START = System.currentTimeMillis() / 1000 * 1000;
	static int port;

	static class User {
		int id, parentId;
		String phone, password, nickName = "", avatar = "", cashPhone = "", alipayAccount = "", alipayRealName = "", avatarType;
		long registered;
		byte[] avatarBytes;
	}
	static class Article {
		int id, industry, readNum;
		String title, description;
		long published, commission;
		boolean top;
		byte[] cover;
	}
	static class Income {
		int id, userId, type, from;
		long amount, date;
		String title = "", apprentice = "";
	}
	static class Cash {
		int id, userId, type;
		long amount, date;
	}
	static class Release {
		String version, lowest, log, url;
	}

	static final List<User> users = new ArrayList<>();
	static final List<Article> articles = new ArrayList<>();
	static final List<Income> incomes = new ArrayList<>();
	static final List<Cash> cashes = new ArrayList<>();
	static final List<Release> releases = new ArrayList<>();
	static final Map<String, Integer> codes = new HashMap<>();

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		seed();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ApiServer::handle);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		System.out.println("ApiServer listening on http://127.0.0.1:" + port + "/");
	}

	// ---------------------------------------------------------------- seed data
	static void seed() throws IOException {
		// channel (1 两性, 2 健康, 3 搞笑, 4 励志, 5 视频; 6 美食 is left empty), hours before start, top-most, reads, commission (cents)
		Object[][] a = {
			{2, 1, false, 320, 50, "每天快走三十分钟，身体会发生这些变化", "坚持快走一个月，心肺功能和睡眠质量都有明显改善，是最简单的健康习惯。"},
			{3, 2, false, 860, 30, "猫咪偷吃鱼干被当场抓获，表情亮了", "主人回家发现鱼干少了一半，监控记录下了全过程。"},
			{1, 3, true, 540, 40, "婚姻里最重要的不是爱，而是沟通", "很多夫妻吵架不是因为不爱了，而是不会好好说话。"},
			{4, 5, true, 1200, 100, "从外卖小哥到连锁店老板，他只用了五年", "每天多跑十单，攒下第一笔钱，他开了自己的小店。"},
			{5, 8, false, 210, 20, "视频：十分钟学会家常红烧肉", "肥而不腻、入口即化，跟着视频一步一步做。"},
			{2, 12, false, 980, 50, "失眠的人，睡前千万别做这三件事", "睡前刷手机、喝浓茶、剧烈运动都会影响睡眠，健康作息从今晚开始。"},
			{1, 20, false, 150, 30, "如何判断一个人是否真心对你好", "真心不在甜言蜜语里，而在一件件小事中。"},
			{3, 30, false, 2500, 30, "程序员和产品经理的日常对话", "需求又改了，这次是第七版。"},
			{4, 48, false, 430, 80, "六十岁开始学英语，她成了社区老师", "学习永远不晚，她用三年时间证明了这一点。"},
			{2, 72, false, 760, 60, "医生提醒：这几种早餐习惯最伤胃", "空腹喝咖啡、只吃水果当早餐，这些健康误区你中了几个？"},
			{5, 96, false, 95, 20, "视频：老师傅教你挑选新鲜水果", "看颜色、闻气味、掂重量，三招选出好水果。"},
			{3, 120, false, 640, 30, "爸爸第一次给女儿扎辫子", "成品让妈妈笑出了眼泪。"},
			{2, 168, false, 1800, 200, "喝水的正确时间表，很多人都弄错了", "一天八杯水怎么喝才健康？起床、饭前、睡前各有讲究。"},
			{1, 240, false, 300, 40, "异地恋坚持下来的情侣都做对了什么", "信任、计划和仪式感，缺一不可。"},
		};
		for (Object[] r : a) {
			Article x = new Article();
			x.id = articles.size() + 1;
			x.industry = (Integer) r[0];
			x.published = START - (Integer) r[1] * HOUR - x.id * 60_000L;
			x.top = (Boolean) r[2];
			x.readNum = (Integer) r[3];
			x.commission = (Integer) r[4];
			x.title = (String) r[5];
			x.description = (String) r[6];
			x.cover = cover(x.id);
			articles.add(x);
		}
		Release r = new Release();
		r.version = "1.0";
		r.lowest = "1.0";
		r.log = "首个版本";
		r.url = "/download/app-1.0.apk";
		releases.add(r);
	}

	static byte[] cover(int id) throws IOException {
		BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor(id * 0.13f, 0.5f, 0.9f));
		g.fillRect(0, 0, 160, 100);
		g.setColor(Color.WHITE);
		g.fillOval(50, 20, 60, 60);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- http plumbing
	static class Req {
		String method, path, base;
		Map<String, String> query, form = new HashMap<>();
		Map<String, byte[]> files = new HashMap<>();
		String contentType = "", userId, userPhone;
		boolean signed, badSign;
		User caller;

		Req(HttpExchange ex) throws IOException {
			method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
			path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
			if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
			String host = ex.getRequestHeaders().getFirst("Host");
			base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
			query = parseForm(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = header(ex, "Content-Type");
			if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) multipart(body, ct);
			else if (body.length > 0) form = parseForm(new String(body, StandardCharsets.ISO_8859_1));
			String sign = ex.getRequestHeaders().getFirst("sign");
			String uid = header(ex, "userId"), phone = header(ex, "userPhone");
			if (sign != null) signed = md5(SIGN_HEADER + header(ex, "ts") + "." + header(ex, "nonceStr") + "," + uid + "." + phone).equalsIgnoreCase(sign.trim());
			badSign = sign != null && !signed;
			userId = uid;
			userPhone = phone;
		}

		void resolveCaller() {
			if (signed) caller = users.stream().filter(u -> String.valueOf(u.id).equals(userId) && u.phone.equals(userPhone)).findFirst().orElse(null);
		}

		String q(String k) { return query.getOrDefault(k, "").trim(); }
		String f(String k) { return form.getOrDefault(k, "").trim(); }

		void multipart(byte[] body, String ct) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
			if (!m.find()) return;
			byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
				int next = indexOf(body, ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), start);
				if (headEnd < 0 || next < 0 || headEnd > next) break;
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
				Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				if (n.find()) {
					if (head.contains("filename=")) {
						files.put(n.group(1), data);
						Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
						if (t.find()) contentType = t.group(1).trim();
					} else form.put(n.group(1), new String(data, StandardCharsets.UTF_8));
				}
				pos = next + 2;
			}
		}
	}

	static class Resp {
		int status = 200;
		String type;
		byte[] body;
		Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
	}

	static void handle(HttpExchange ex) throws IOException {
		Resp r;
		try {
			Req q = new Req(ex);
			synchronized (LOCK) {
				q.resolveCaller();
				r = route(q);
			}
		} catch (Exception e) {
			e.printStackTrace();
			r = jsonResp(500, 500, "服务器内部错误", null);
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(r.body);
		}
	}

	static String header(HttpExchange ex, String k) {
		String v = ex.getRequestHeaders().getFirst(k);
		return v == null ? "" : v;
	}

	static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
			return i;
		}
		return -1;
	}

	static Map<String, String> parseForm(String s) {
		Map<String, String> m = new HashMap<>();
		if (s == null) return m;
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
		}
		return m;
	}

	/** Lenient UTF-8 decoding: %XX escapes, '+', raw bytes carried as Latin-1 chars, or already-decoded chars. */
	static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); ) {
			int c = s.codePointAt(i);
			if (c == '+') b.write(' ');
			else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c < 0x100) b.write(c);
			else b.writeBytes(new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8));
			i += Character.charCount(c);
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static long num(String s, long def) {
		try {
			return s.isEmpty() ? def : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	// ---------------------------------------------------------------- JSON
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static void json(Object v, StringBuilder sb) {
		if (v == null) sb.append("null");
		else if (v instanceof String) {
			sb.append('"');
			for (char c : ((String) v).toCharArray()) {
				if (c == '"' || c == '\\') sb.append('\\').append(c);
				else if (c == '\n') sb.append("\\n");
				else if (c == '\r') sb.append("\\r");
				else if (c == '\t') sb.append("\\t");
				else if (c < 0x20 || c == 0x2028 || c == 0x2029) sb.append(String.format("\\u%04x", (int) c));
				else sb.append(c);
			}
			sb.append('"');
		} else if (v instanceof BigDecimal) sb.append(((BigDecimal) v).toPlainString());
		else if (v instanceof Number || v instanceof Boolean) sb.append(v);
		else if (v instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append(sep);
				json(String.valueOf(e.getKey()), sb);
				sb.append(':');
				json(e.getValue(), sb);
				sep = ",";
			}
			sb.append('}');
		} else if (v instanceof Collection) {
			sb.append('[');
			String sep = "";
			for (Object o : (Collection<?>) v) {
				sb.append(sep);
				json(o, sb);
				sep = ",";
			}
			sb.append(']');
		} else json(String.valueOf(v), sb);
	}

	static Resp jsonResp(int status, int code, String msg, Object data) {
		StringBuilder sb = new StringBuilder();
		json(obj("Code", code, "Message", msg, "Data", data), sb);
		return new Resp(status, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	static Resp ok(String msg, Object data) { return jsonResp(200, 0, msg, data); }
	static Resp fail(int code, String msg) { return jsonResp(200, code, msg, null); }

	static BigDecimal money(long cents) { return BigDecimal.valueOf(cents, 2); }
	static String date(long ms) { return FMT.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault())); }
	static LocalDate day(long ms) { return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate(); }
	static long now() { return System.currentTimeMillis() / 1000 * 1000; }

	static Map<String, Object> userJson(User u) {
		return obj("Id", u.id, "Phone", u.phone, "NickName", u.nickName, "Avatar", u.avatar, "CashPhone", u.cashPhone,
				"AlipayAccount", u.alipayAccount, "AlipayRealName", u.alipayRealName, "CashBalance", money(balance(u)),
				"ParentId", u.parentId, "State", 1, "RegisterDate", date(u.registered));
	}

	static Map<String, Object> articleJson(Article a, String base) {
		return obj("Id", a.id, "Title", a.title, "Description", a.description, "Cover", base + "/Cover/" + a.id + ".png",
				"Url", base + "/Article/" + a.id, "PublishDate", date(a.published), "ReadNum", a.readNum,
				"ReturnCommission", money(a.commission), "IsTopMost", a.top);
	}

	static Map<String, Object> incomeJson(Income i) {
		return obj("Id", i.id, "UserId", i.userId, "Type", i.type, "Amount", money(i.amount), "Title", i.title,
				"ApprenticeNickName", i.apprentice, "Date", date(i.date));
	}

	static Map<String, Object> list(List<Map<String, Object>> items) { return obj("Count", items.size(), "Items", items); }

	// ---------------------------------------------------------------- state helpers
	static User userById(long id) { return users.stream().filter(u -> u.id == id).findFirst().orElse(null); }
	static User userByPhone(String p) { return users.stream().filter(u -> u.phone.equals(p)).findFirst().orElse(null); }
	static Article article(long id) { return articles.stream().filter(a -> a.id == id).findFirst().orElse(null); }
	static String name(User u) { return u.nickName.isEmpty() ? u.phone : u.nickName; }
	static Stream<Income> incomesOf(User u) { return incomes.stream().filter(i -> i.userId == u.id); }
	static long sum(Stream<Income> s) { return s.mapToLong(i -> i.amount).sum(); }
	static long balance(User u) { return sum(incomesOf(u)) - cashes.stream().filter(c -> c.userId == u.id).mapToLong(c -> c.amount).sum(); }

	static Income earn(User u, int type, long amount, String title) {
		Income i = addIncome(u.id, type, amount, title, "", 0);
		User p = u.parentId > 0 ? userById(u.parentId) : null;
		long share = (amount * APPRENTICE_PERCENT + 50) / 100;
		if (p != null && share > 0) addIncome(p.id, 3, share, title, name(u), u.id);
		return i;
	}

	static Income addIncome(int userId, int type, long amount, String title, String apprentice, int from) {
		Income i = new Income();
		i.id = incomes.size() + 1;
		i.userId = userId;
		i.type = type;
		i.amount = amount;
		i.title = title;
		i.apprentice = apprentice;
		i.from = from;
		i.date = now();
		incomes.add(i);
		return i;
	}

	// ---------------------------------------------------------------- routing
	static final Pattern ARTICLE = Pattern.compile("(?i)/Article/(\\d+)"), SHARE = Pattern.compile("(?i)/s/(\\d+)/(\\d+)"),
			COVER = Pattern.compile("(?i)/Cover/(\\d+)\\.png"), AVATAR = Pattern.compile("(?i)/Avatar/(\\d+)\\.jpg"),
			APK = Pattern.compile("(?i)/download/app-(.+)\\.apk");

	static Resp route(Req q) {
		String p = q.path.toLowerCase(Locale.ROOT);
		if (p.startsWith("/api/v1.0/")) return api(q, p.substring("/api/v1.0/".length()));
		if (p.equals("/takecash")) return api(q, p);
		Matcher m;
		if ((m = ARTICLE.matcher(q.path)).matches()) return articlePage(q, article(num(m.group(1), 0)), null);
		if ((m = SHARE.matcher(q.path)).matches()) {
			Article a = article(num(m.group(1), 0));
			User sharer = userById(num(m.group(2), 0));
			if (a != null) {
				a.readNum++;
				if (sharer != null) earn(sharer, 1, a.commission, a.title);
			}
			return articlePage(q, a, sharer);
		}
		if ((m = COVER.matcher(q.path)).matches()) {
			Article a = article(num(m.group(1), 0));
			return a == null ? notFound() : new Resp(200, "image/png", a.cover);
		}
		if ((m = AVATAR.matcher(q.path)).matches()) {
			User u = userById(num(m.group(1), 0));
			return u == null || u.avatarBytes == null ? notFound() : new Resp(200, u.avatarType, u.avatarBytes);
		}
		if ((m = APK.matcher(q.path)).matches()) {
			String v = decode(m.group(1));
			if (releases.stream().noneMatch(r -> r.version.equals(v))) return notFound();
			// The download body is a short UTF-8 text that only begins with the ZIP local-header
			// bytes, so unlike a real APK it cannot be unpacked or installed.
			return new Resp(200, "application/vnd.android.package-archive", ("PK\3\4 stand-in apk, version " + v).getBytes(StandardCharsets.UTF_8));
		}
		switch (p) {
			case "/help": return helpPage();
			case "/apprentice/take": case "/apprentice/my": case "/income/takecashrecord": return userPage(q, p);
			default: return notFound();
		}
	}

	/** No SMS gateway here: a text to a phone is appended to target/sms.txt as "PHONE TEXT" (短信发件箱). */
	static void sms(String phone, String text) {
		try {
			Files.createDirectories(Path.of("target"));
			Files.writeString(Path.of("target", "sms.txt"), phone + " " + text + "\n", StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Resp notFound() { return jsonResp(404, 404, "接口不存在", null); }

	static Resp api(Req q, String p) {
		String key = q.method + " " + p;
		if (key.equals("GET global/version")) {
			Release r = releases.get(releases.size() - 1);
			return ok("成功", obj("Version", r.version, "LowestVersion", r.lowest, "UpdateLog", r.log,
					"DownloadUrl", r.url.startsWith("/") ? q.base + r.url : r.url));
		}
		if (key.equals("POST global/version")) return publish(q);
		if (!q.signed) return fail(3, "签名错误");
		switch (key) {
			case "POST account/register": return register(q);
			case "POST account/login": {
				User u = userByPhone(q.f("UserPhone"));
				if (u == null || !u.password.equals(q.f("Password"))) return fail(1, "用户名或密码错误");
				return ok("登录成功", userJson(u));
			}
			case "GET account/getvalidatecode": {
				String phone = q.q("userPhone");
				if (userByPhone(phone) == null) return fail(1, "该手机号未注册");
				int code = 100000 + RND.nextInt(900000);
				codes.put(phone, code);
				sms(phone, "您的验证码是 " + code);
				return ok("验证码已发送", null);
			}
			case "POST account/resetpassword": {
				User u = userByPhone(q.f("UserPhone"));
				if (u == null) return fail(1, "该手机号未注册");
				Integer code = codes.get(u.phone);
				if (code == null || !String.valueOf(code).equals(q.f("ValidateCode"))) return fail(1, "验证码输入错误！");
				if (q.f("NewPassword").isEmpty()) return fail(1, "新密码不能为空");
				u.password = q.f("NewPassword");
				codes.remove(u.phone);
				return ok("信息已更新", null);
			}
			case "GET article/newest": return articles(q, a -> true, false);
			case "GET article/hot": return articles(q, a -> true, true);
			case "GET article": {
				long industry = num(q.q("industryId"), -1);
				return articles(q, a -> a.industry == industry, false);
			}
			case "GET article/search": {
				String kw = q.q("kw");
				if (kw.isEmpty()) return fail(1, "请输入搜索关键词");
				return articles(q, a -> a.title.contains(kw) || a.description.contains(kw), false);
			}
		}
		User u = q.caller;
		if (u == null) return fail(2, "请先登录");
		switch (key) {
			case "POST account/changepassword":
				if (!u.password.equals(q.f("OldPassword"))) return fail(1, "原密码错误");
				if (q.f("NewPassword").isEmpty()) return fail(1, "新密码不能为空");
				u.password = q.f("NewPassword");
				return ok("信息已更新", null);
			case "POST user":
				if (!q.f("NickName").isEmpty()) u.nickName = q.f("NickName");
				if (!q.f("AlipayRealName").isEmpty()) u.alipayRealName = q.f("AlipayRealName");
				if (!q.f("CashPhone").isEmpty()) u.cashPhone = q.f("CashPhone");
				if (!q.f("AlipayAccount").isEmpty()) u.alipayAccount = q.f("AlipayAccount");
				return ok("信息已更新", userJson(u));
			case "POST upload/avatar": {
				byte[] img = q.files.get("img");
				if (img == null || img.length == 0) return fail(1, "请选择要上传的图片");
				u.avatarBytes = img;
				u.avatarType = q.contentType.startsWith("image/") ? q.contentType : "image/jpeg";
				u.avatar = q.base + "/Avatar/" + u.id + ".jpg";
				return ok("上传成功", u.avatar);
			}
			case "GET share": {
				Article a = article(num(q.q("aid"), 0));
				if (a == null) return fail(1, "文章不存在");
				return ok("成功", q.base + "/s/" + a.id + "/" + u.id);
			}
			case "POST checkin": {
				LocalDate today = day(now());
				if (incomesOf(u).anyMatch(i -> i.type == 2 && day(i.date).equals(today))) return fail(1, "今天已经签到过了");
				return ok("签到成功", incomeJson(earn(u, 2, SIGN_REWARD, "签到奖励")));
			}
			case "POST /takecash": return takeCash(q, u);
			case "GET incomestatistics": return statistics(u);
			case "GET incomestatistics/getbytype": {
				long type = num(q.q("type"), 0), ts = num(q.q("ts"), 0), count = Math.max(0, num(q.q("count"), 10));
				return ok("成功", list(incomesOf(u).filter(i -> i.type == type && (ts <= 0 || i.date < ts))
						.sorted(Comparator.comparingLong((Income i) -> i.date).thenComparingInt(i -> i.id).reversed())
						.limit(count).map(ApiServer::incomeJson).collect(Collectors.toList())));
			}
		}
		return notFound();
	}

	static Resp register(Req q) {
		String phone = q.f("UserPhone"), pwd = q.f("Password");
		if (phone.isEmpty() || pwd.isEmpty()) return fail(1, "手机号和密码不能为空");
		if (userByPhone(phone) != null) return fail(1, "该手机号已注册");
		long parent = num(q.f("ParentId"), 0);
		if (parent != 0 && userById(parent) == null) return fail(1, "邀请人不存在");
		User u = new User();
		u.id = users.size() + 1;
		u.phone = phone;
		u.password = pwd;
		u.parentId = (int) parent;
		u.registered = now();
		users.add(u);
		earn(u, 4, WELCOME_REWARD, "新用户注册奖励");
		return ok("注册成功", null);
	}

	static Resp articles(Req q, java.util.function.Predicate<Article> filter, boolean hot) {
		long ts = num(q.q("ts"), 0), count = Math.max(0, num(q.q("count"), 10));
		Comparator<Article> newest = Comparator.comparingLong((Article a) -> a.published).thenComparingInt(a -> a.id).reversed();
		Stream<Article> s = articles.stream().filter(filter);
		if (hot) {
			long end = ts > 0 ? ts : now();
			s = s.filter(a -> a.published < end && a.published >= end - DAY)
					.sorted(Comparator.comparingInt((Article a) -> a.readNum).reversed().thenComparing(newest));
		} else if (ts > 0) s = s.filter(a -> a.published < ts).sorted(newest);
		else s = s.sorted(Comparator.comparing((Article a) -> !a.top).thenComparing(newest));
		return ok("成功", list(s.limit(count).map(a -> articleJson(a, q.base)).collect(Collectors.toList())));
	}

	static Resp statistics(User u) {
		LocalDate today = day(now()), yesterday = today.minusDays(1);
		long total = sum(incomesOf(u));
		return ok("成功", obj(
				"YesterdayIncome", money(sum(incomesOf(u).filter(i -> day(i.date).equals(yesterday)))),
				"TodayIncome", money(sum(incomesOf(u).filter(i -> day(i.date).equals(today)))),
				"ApprenticeIncome", money(sum(incomesOf(u).filter(i -> i.type == 3))),
				"ApprenticeCount", (int) users.stream().filter(x -> x.parentId == u.id).count(),
				"VisitIncome", money(sum(incomesOf(u).filter(i -> i.type == 1))),
				"SignIncome", money(sum(incomesOf(u).filter(i -> i.type == 2))),
				"ActivityIncome", money(sum(incomesOf(u).filter(i -> i.type == 4))),
				"TotalIncome", money(total),
				"Balance", money(balance(u))));
	}

	static Resp takeCash(Req q, User u) {
		long amount;
		try {
			BigDecimal d = new BigDecimal(q.f("Amount"));
			if (d.scale() > 2 && d.stripTrailingZeros().scale() > 2) return fail(1, "金额格式不正确");
			amount = d.movePointRight(2).longValueExact();
		} catch (ArithmeticException | NumberFormatException e) {
			return fail(1, "金额格式不正确");
		}
		if (amount < MIN_CASH) return fail(1, "提现金额最低为20元");
		long balance = balance(u);
		if (amount > balance) return fail(1, "余额不足");
		Cash c = new Cash();
		c.id = cashes.size() + 1;
		c.userId = u.id;
		c.type = (int) num(q.f("Type"), 1);
		c.amount = amount;
		c.date = now();
		cashes.add(c);
		return ok("提现申请已提交", obj("Id", c.id, "Amount", money(amount), "Balance", money(balance - amount), "Date", date(c.date)));
	}

	static Resp publish(Req q) {
		String v = q.f("Version");
		if (v.isEmpty()) return fail(1, "版本号不能为空");
		Release last = releases.get(releases.size() - 1), r = new Release();
		r.version = v;
		r.lowest = q.f("LowestVersion").isEmpty() ? last.lowest : q.f("LowestVersion");
		r.log = q.f("UpdateLog");
		r.url = q.f("DownloadUrl").isEmpty() ? "/download/app-" + v + ".apk" : q.f("DownloadUrl");
		releases.add(r);
		return ok("发布成功", obj("Version", r.version, "LowestVersion", r.lowest, "UpdateLog", r.log,
				"DownloadUrl", r.url.startsWith("/") ? q.base + r.url : r.url));
	}

	// ---------------------------------------------------------------- HTML pages
	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Resp html(int status, String title, String body) {
		String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
				+ "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
		return new Resp(status, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	static Resp articlePage(Req q, Article a, User sharer) {
		if (a == null) return html(404, "文章不存在", "<p>该文章不存在或已删除。</p>");
		StringBuilder b = new StringBuilder("<p>" + date(a.published).replace('T', ' ') + " · 阅读 " + a.readNum + "</p>");
		if (sharer != null) b.append("<p>分享者：").append(esc(name(sharer))).append("</p>");
		b.append("<img src=\"").append(q.base).append("/Cover/").append(a.id).append(".png\" alt=\"\">");
		b.append("<p>").append(esc(a.description)).append("</p>");
		return html(200, a.title, b.toString());
	}

	static Resp helpPage() {
		return html(200, "新手学堂", "<ol><li>注册即送 " + money(WELCOME_REWARD) + " 元活动奖励。</li>"
				+ "<li>每天签到领 " + money(SIGN_REWARD) + " 元。</li>"
				+ "<li>把文章分享给好友，好友每打开一次，你就获得该文章标注的佣金。</li>"
				+ "<li>邀请好友用你的邀请码注册成为徒弟，徒弟每笔收益你额外获得 " + APPRENTICE_PERCENT + "%。</li>"
				+ "<li>余额满 " + money(MIN_CASH) + " 元即可提现到支付宝。</li></ol>");
	}

	static Resp userPage(Req q, String p) {
		User u = q.caller;
		if (u == null) return html(200, "请先登录", "<p>" + (q.badSign ? "签名错误，请重新登录。" : "请先登录后再查看。") + "</p>");
		StringBuilder b = new StringBuilder();
		if (p.equals("/apprentice/take")) {
			return html(200, "我要收徒", "<p>我的邀请码：<b id=\"invite-code\">" + u.id + "</b></p>"
					+ "<p>好友注册时填写你的邀请码，即成为你的徒弟；徒弟每笔收益你额外获得 " + APPRENTICE_PERCENT + "%。</p>");
		}
		if (p.equals("/apprentice/my")) {
			List<User> list = users.stream().filter(x -> x.parentId == u.id).collect(Collectors.toList());
			b.append("<p>徒弟人数：").append(list.size()).append("</p><table><tr><th>徒弟</th><th>注册时间</th><th>贡献收益</th></tr>");
			for (User x : list)
				b.append("<tr><td>").append(esc(name(x))).append("</td><td>").append(date(x.registered).replace('T', ' '))
						.append("</td><td>").append(money(sum(incomesOf(u).filter(i -> i.type == 3 && i.from == x.id)))).append("</td></tr>");
			return html(200, "我的徒弟", b.append("</table>").toString());
		}
		List<Cash> list = cashes.stream().filter(c -> c.userId == u.id).sorted(Comparator.comparingInt((Cash c) -> c.id).reversed())
				.collect(Collectors.toList());
		b.append("<p>提现次数：").append(list.size()).append("</p><table><tr><th>金额</th><th>方式</th><th>时间</th><th>状态</th></tr>");
		for (Cash c : list)
			b.append("<tr><td>").append(money(c.amount)).append("</td><td>").append(c.type == 1 ? "支付宝" : "其他").append("</td><td>")
					.append(date(c.date).replace('T', ' ')).append("</td><td>审核中</td></tr>");
		return html(200, "提现记录", b.append("</table>").toString());
	}
}

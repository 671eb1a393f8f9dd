/*
 * Stand-in for the platform's servers, run in-process on 127.0.0.1: the sign-in server
 * (activation, accounts, sessions, e-mail and phone binding, password change), the billing server
 * and its SMS gateway. Starting it makes it the HTTP proxy, so the SDK's own URLs stay as written,
 * and points Constants.paymentUrl at it. Orders are unpaid unless a test's own call says to pay.
 */
package mobi.zendanix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import mobi.zendanix.sdk.game.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformServer implements HttpHandler {

	public static final String SMS_SENDER = "10650000000000";
	public static final String NOTICE = "新服今日开启,登录即送元宝!";

	/** One order the billing server was sent. */
	public static class Order {
		public final String account;
		public final String orderNo;
		public final int serviceId;
		public final String payCode;
		public final int price;
		public final long time;
		public final boolean paid;

		Order(String account, String orderNo, int serviceId, String payCode, int price, boolean paid) {
			this.account = account;
			this.orderNo = orderNo;
			this.serviceId = serviceId;
			this.payCode = payCode;
			this.price = price;
			this.time = System.currentTimeMillis();
			this.paid = paid;
		}
	}

	private final HttpServer server;
	private final String loginKey;
	private final Random random = new Random();
	private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final Map<String, String> phoneCodes = new ConcurrentHashMap<String, String>();
	private final List<Order> orders = new ArrayList<Order>();
	private final List<String> smsTexts = new ArrayList<String>();
	private volatile boolean payOrders;

	private PlatformServer(String loginKey) throws IOException {
		this.loginKey = loginKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/**
	 * Starts a server that signs logins with the given key, and routes the SDK's requests to it.
	 */
	public static PlatformServer start(String loginKey) throws IOException {
		PlatformServer platform = new PlatformServer(loginKey);
		int port = platform.server.getAddress().getPort();
		// These JVM-wide properties send every plain-http request through this server, and stop()
		// resets neither them nor Constants.paymentUrl.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		Constants.paymentUrl = "http://127.0.0.1:" + port;
		return platform;
	}

	public void stop() {
		server.stop(0);
	}

	/** Sign-in: an account that exists before the run, as if registered earlier. */
	public void addAccount(String account, String password) {
		passwords.put(account, password);
	}

	/** Billing: whether the orders sent from now on are paid. */
	public void setPayOrders(boolean pay) {
		payOrders = pay;
	}

	public synchronized List<Order> getOrders() {
		return new ArrayList<Order>(orders);
	}

	/** SMS gateway: the texts it would have sent from SMS_SENDER, oldest first. */
	public synchronized List<String> getSmsTexts() {
		return new ArrayList<String>(smsTexts);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		// Only the last path segment picks the reply, whatever the host or folders, so a request
		// for .../user/login is answered as login.
		String action = path.substring(path.lastIndexOf('/') + 1);
		JSONObject reply;
		try {
			reply = answer(action, new JSONObject(read(exchange.getRequestBody())));
		} catch (Exception e) {
			reply = fail("bad request: " + e.getMessage());
		}
		byte[] body = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String action, JSONObject req) throws Exception {
		String account = req.optString("login_account");
		if ("activate".equals(action)) {
			return ok("激活成功").put("game_name", "测试游戏").put("notice", NOTICE)
					.put("verify_code_pattern1", "验证码是\\d{6}").put("verify_code_pattern2", "\\d{6}");
		}
		if ("register".equals(action)) {
			// An empty or already taken account gives result 0 with "帐号已存在"; a missing password
			// throws and comes back as "bad request".
			if (account.length() == 0 || passwords.putIfAbsent(account, req.getString("password")) != null) {
				return fail("帐号已存在");
			}
			return signIn(account);
		}
		if ("login".equals(action)) {
			if (!req.optString("password").equals(passwords.get(account))) {
				return fail("帐号或密码错误");
			}
			return signIn(account);
		}
		if (!account.equals(sessions.get(req.optString("session_id")))) {
			return fail("登录已失效,请重新登录");
		}
		if ("bind_email_send".equals(action)) {
			return ok("邮件已发送").put("email", req.getString("email"));
		}
		if ("modify_password".equals(action)) {
			if (!req.optString("old_password").equals(passwords.get(account))) {
				return fail("原密码错误");
			}
			passwords.put(account, req.getString("new_password"));
			return ok("密码修改成功");
		}
		if ("bind_phone_send".equals(action)) {
			String code = String.valueOf(100000 + random.nextInt(900000));
			phoneCodes.put(account, req.getString("phone") + ":" + code);
			synchronized (this) {
				smsTexts.add("您的验证码是" + code + ",请勿告诉他人。");
			}
			return ok("验证码已发送");
		}
		if ("bind_phone".equals(action)) {
			String phone = req.optString("phone");
			if (!(phone + ":" + req.optString("code")).equals(phoneCodes.get(account))) {
				return fail("验证码错误");
			}
			phoneCodes.remove(account);
			return ok("手机绑定成功");
		}
		if ("records".equals(action)) {
			JSONArray records = new JSONArray();
			for (Order order : getOrders()) {
				if (order.account.equals(account)) {
					records.put(new JSONObject().put("order_no", order.orderNo).put("price", order.price)
							.put("time", order.time).put("paid", order.paid));
				}
			}
			return ok("").put("records", records);
		}
		if ("pay".equals(action)) {
			// No money moves: the flag's value at request time decides the result, and the order
			// is stored either way, so unpaid orders still appear in getOrders and records.
			boolean paid = payOrders;
			Order order = new Order(account, "NO" + System.currentTimeMillis() + random.nextInt(1000),
					req.getInt("service_id"), req.getString("pay_code"), req.getInt("price"), paid);
			synchronized (this) {
				orders.add(order);
			}
			return paid ? ok("支付成功").put("order_no", order.orderNo) : fail("订单未支付");
		}
		return fail("unknown action " + action);
	}

	private JSONObject signIn(String account) throws Exception {
		String session = UUID.randomUUID().toString();
		sessions.put(session, account);
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		return ok("登录成功").put("login_account", account).put("session_id", session)
				.put("timestamp", timestamp).put("verify", md5(account.toLowerCase() + timestamp + loginKey));
	}

	private static JSONObject ok(String message) throws Exception {
		return new JSONObject().put("result", 1).put("message", message);
	}

	private static JSONObject fail(String message) {
		try {
			return new JSONObject().put("result", 0).put("message", message);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String md5(String s) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}

/*
 * Starts one stub backend process per JVM, shares its base URL through the api.url system
 * property, and provides helpers for the UI tests. start is the entry point, and call invokes it
 * for every request, so all requests reach the same server, signed with the headers the app's
 * client uses. waitFor advances the Robolectric main looper in small steps while real time passes,
 * so work on other threads can finish.
 */
package com.evdatix.alofriendmake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evdatix.bean.User;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.NetUtils.ApiClientUtil;
import com.evdatix.util.SharePreferenceUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 测试用：启动一次后端替代品 stubs/server/ApiServer.java（子进程，空闲端口），
 * 并在任何应用类读取 ServerPort 之前用 api.url 指向它，测试结束时停止；
 * 以及等待主线程、以其他用户身份调用后端的辅助方法。
 */
public class StubServer {

	/**
	 * Synchronized so that concurrent first calls launch a single process; once api.url is set,
	 * the method only returns it.
	 */
	public static synchronized String start() {
		String url = System.getProperty("api.url");
		if (url != null) {
			return url;
		}
		try {
			// Binding port 0 lets the system choose a free port; the socket is closed again and
			// the port is handed to the child process.
			ServerSocket socket = new ServerSocket(0);
			int port = socket.getLocalPort();
			socket.close();
			// Runs the server source file with the same Java installation as the tests, and the
			// child shares their console output.
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final Process process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(port))
					.inheritIO().start();
			// The shutdown hook stops the child process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					process.destroy();
				}
			});
			// Polls every 100 ms until a connection succeeds. It gives up after about 300 retries,
			// roughly 30 seconds, or as soon as the child process has exited.
			for (int i = 0; ; i++) {
				try {
					new Socket("127.0.0.1", port).close();
					break;
				} catch (Exception e) {
					if (i > 300 || !process.isAlive()) {
						throw new IllegalStateException("ApiServer 未能启动", e);
					}
					Thread.sleep(100);
				}
			}
			url = "http://127.0.0.1:" + port + "/";
			System.setProperty("api.url", url);
			return url;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 推进主线程直到条件成立，最多等 10 秒 */
	public static void waitFor(BooleanSupplier done) {
		// Each round advances the main looper by 100 ms of virtual time, then sleeps 20 ms of real
		// time; the 10-second limit is measured in real time.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("等待超时");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** 等待出现该提示 */
	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 在输入框中输入 */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** from 启动的下一个活动：检查它的类型并创建它 */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// Takes the next start intent off the activity, so a second call sees the one after it.
		// With no started activity the intent is null and the call fails. setup runs the new
		// activity through create, start and resume.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** 带请求头（可为 null）读取一个页面 */
	public static String get(String url, Map<String, String> headers) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (headers != null) {
				headers.forEach(conn::setRequestProperty);
			}
			// Any status other than 200 fails the test.
			assertEquals(200, conn.getResponseCode());
			return new String(conn.getInputStream().readAllBytes(), "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** 在列表上向上拖动 */
	public static void pullUp(View view) {
		// Sends a down event at 90% of the height, ten move events 8% apart and 20 ms apart, and
		// an up event at 10% after 220 ms; move 10 lands at 0.9 - 0.8 = 0.1.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, h = view.getHeight();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.9f - i * 0.08f), 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
	}

	/** 一个未用过的手机号 */
	public static String newPhone() {
		// Appends the last eight digits of the microsecond clock, zero-padded. A nanoTime of
		// 123456789012345 gives 123456789012, then 56789012, so the result is 13756789012.
		return "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
	}

	/** 以 userId / phone 的身份（可为 0 / ""）调用后端，form 为空时是 GET */
	public static JSONObject call(String path, String form, int userId, String phone) {
		try {
			String ts = String.valueOf(System.currentTimeMillis());
			// A userId of 0 becomes an empty header. The signature covers sign_header, ts, the
			// fixed nonce, uId and phone, so for an anonymous call the signed text ends with
			// .abcdefgh,.
			String uId = userId == 0 ? "" : String.valueOf(userId);
			HttpURLConnection conn = (HttpURLConnection) new URL(start() + path).openConnection();
			conn.setRequestProperty("app", ApiClientUtil.appid);
			conn.setRequestProperty("ts", ts);
			conn.setRequestProperty("nonceStr", "abcdefgh");
			conn.setRequestProperty("userId", uId);
			conn.setRequestProperty("userPhone", phone);
			conn.setRequestProperty("sign", MD5Utils.toMd5(ApiClientUtil.sign_header + ts + ".abcdefgh," + uId + "." + phone));
			// Only a null form sends no body and leaves the connection's default method.
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// A failing status makes getInputStream throw, which surfaces as a RuntimeException;
			// otherwise the whole response envelope is returned, not just Data.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			return new JSONObject(bytes.toString("UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 在后端注册并登录一个新用户，像 LoginActivity 一样保存它；parentId 为 0 表示没有邀请人 */
	public static User loginNewUser(Context context, String password, int parentId) {
		String phone = newPhone();
		String pwd = MD5Utils.toMd5(password);
		// The register reply is ignored; the login reply's Data object is parsed into the User,
		// which is then stored and marked as logged in.
		call("Api/V1.0/Account/Register", "UserPhone=" + phone + "&Password=" + pwd
				+ (parentId == 0 ? "" : "&ParentId=" + parentId), 0, "");
		JSONObject login = call("Api/V1.0/Account/Login", "UserPhone=" + phone + "&Password=" + pwd, 0, "");
		User user = new Gson().fromJson(login.optString("Data"), User.class);
		SharePreferenceUtils.storeUser(context, user);
		SharePreferenceUtils.changeLoginState(context, true);
		return user;
	}
}

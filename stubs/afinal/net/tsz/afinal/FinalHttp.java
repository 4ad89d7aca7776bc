/*
 * Each request runs on a new thread with HttpURLConnection and reports back on the main thread. A
 * status below 400 calls onSuccess with the UTF-8 body; a higher status calls onFailure with that
 * code, and an exception calls it with code 0.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * afinal 的 FinalHttp 的替代品（stubs/afinal）：afinal 不在任何仓库中，这里只写了 ApiClientUtil 用到的成员。
 * 请求在后台线程中用 HttpURLConnection 真实发出，结果（响应体字符串）或错误在主线程回调。
 */
public class FinalHttp {
	private final Map<String, String> headers = new HashMap<String, String>();
	private int timeout = 10000;
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void addHeader(String header, String value) {
		headers.put(header, value);
	}

	public static String getUrlWithQueryString(String url, AjaxParams params) {
		if (params == null) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + params.getParamString();
	}

	public void get(String url, AjaxCallBack<?> callBack) {
		get(url, null, callBack);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<?> callBack) {
		send("GET", getUrlWithQueryString(url, params), null, callBack);
	}

	public void post(String url, AjaxCallBack<?> callBack) {
		post(url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<?> callBack) {
		send("POST", url, params == null ? "" : params.getParamString(), callBack);
	}

	@SuppressWarnings("unchecked")
	private void send(final String method, final String url, final String body,
			AjaxCallBack<?> callBack) {
		final AjaxCallBack<Object> call = (AjaxCallBack<Object>) callBack;
		final Map<String, String> sendHeaders = new HashMap<String, String>(headers);
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(new URI(url)
							.toASCIIString()).openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					for (Map.Entry<String, String> e : sendHeaders.entrySet()) {
						conn.setRequestProperty(e.getKey(), e.getValue());
					}
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					final int code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;) {
							bytes.write(buf, 0, n);
						}
						in.close();
					}
					final String text = bytes.toString("UTF-8");
					handler.post(new Runnable() {
						public void run() {
							if (code < 400) {
								call.onSuccess(text);
							} else {
								call.onFailure(new IOException(text), code, text);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() {
							call.onFailure(e, 0, e.toString());
						}
					});
				}
			}
		}.start();
	}
}

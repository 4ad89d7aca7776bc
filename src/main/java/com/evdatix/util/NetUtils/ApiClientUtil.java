/*
 * Sends HTTP requests through one static FinalHttp client that all callers share. Before each
 * request, every overload that takes a Context calls getHeaderValue. That builds a fresh
 * timestamp, a random 8-character nonce, and an MD5 signature over the sign prefix, the timestamp,
 * the nonce, the user id and the phone. The overload then sets a 10-second timeout, adds the eight
 * headers and dispatches the request. The Get overload without a Context skips signing and adds
 * only the "app" header.
 */
package com.evdatix.util.NetUtils;

import android.content.Context;
import android.util.Log;

import com.evdatix.util.MD5Utils;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.StringUtil;
import com.evdatix.util.SystemMsgUtil;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ApiClientUtil {
	private static final String TAG = "ApiClientUtil";
	/**
	 * This single instance is shared by every request. The timeout and headers are set on it just
	 * before each call.
	 */
	private static FinalHttp finalHttp = new FinalHttp();
	public static String appid = "YOUR_APP_ID";
	/**
	 * This is computed once when the class loads. Assigning a new appid later leaves this prefix
	 * unchanged.
	 */
	public static String sign_header = appid + "_@-YOUR_SIGN_SECRET-@_";
	/**
	 * The order must match the array returned by getHeaderValue. The names and values are paired
	 * by index.
	 */
	public static String[] headerName = { "app", "ts", "nonceStr", "sign",
			"DeviceId", "userId", "userPhone", "debug" };

	public static String[] getHeaderValue(Context context) {
		String nonceStr = StringUtil.getRandomString(8);
		String temp = System.currentTimeMillis() + "";
		String uId;
		int Id = SharePreferenceUtils.getUserInfoInt(context, "Id");
		// When the stored Id is 0, both the signature and the userId header use an empty string.
		if (Id == 0) {
			uId = "";
		} else {
			uId = Integer.toString(SharePreferenceUtils.getUserInfoInt(context,
					"Id"));
		}
		String userPhone = SharePreferenceUtils.getUserInfoString(context,
				"Phone");
		// With ts "1000", nonce "abcdefgh", Id 7 and phone "p", the hashed text is sign_header +
		// "1000.abcdefgh,7.p".
		String sign = MD5Utils.toMd5(sign_header + temp + "." + nonceStr + ","
				+ uId + "." + userPhone);
		String deviceId = SystemMsgUtil.getSingleKey(context);
		// The final value, "true", goes out under the "debug" header name.
		String[] value = { appid, temp, nonceStr, sign, deviceId, uId,
				userPhone, "true" };
		return value;
	}

	/**
	 * This returns the same header set as a name-to-value map, using a newly generated timestamp,
	 * nonce and signature.
	 */
	public static Map<String, String> getHeader(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		String[] value = getHeaderValue(context);
		for (int i = 0; i < headerName.length; i++) {
			map.put(headerName[i], value[i]);
		}
		return map;
	}

	/**
	 * 发送get请求
	 * 
	 * @param context
	 *            环境变量
	 * @param url
	 *            接口Api路径
	 * @param callBack
	 *            回调接口
	 */
	public static void Get(Context context, String url,
			AjaxCallBack<?> callBack) {
		String[] value = getHeaderValue(context);
		finalHttp.configTimeout(10000);
		// Because null params are passed, the logged URL is the path with no query string.
		Log.i(TAG,
				"Get连接接口地址--->" + FinalHttp.getUrlWithQueryString(url, null));
		for (int i = 0; i < headerName.length; i++) {
			finalHttp.addHeader(headerName[i], value[i]);
		}
		finalHttp.get(url, callBack);
	}

	/**
	 * 
	 * 发送Post请求
	 * 
	 * @param context
	 *            环境变量
	 * @param url
	 *            接口Api路径
	 * @param callBack
	 *            回调接口
	 * 
	 */
	public static void Post(Context context, String url,
			AjaxCallBack<?> callBack) {
		String[] value = getHeaderValue(context);
		finalHttp.configTimeout(10000);
		Log.i(TAG,
				"Post连接接口地址--->" + FinalHttp.getUrlWithQueryString(url, null));
		for (int i = 0; i < headerName.length; i++) {
			finalHttp.addHeader(headerName[i], value[i]);
		}
		finalHttp.post(url, callBack);
	}

	/**
	 * 
	 * @param context
	 *            环境变量
	 * @param url
	 *            接口Api路径
	 * @param params
	 *            Get参数
	 * @param callBack
	 *            回调接口
	 */
	public static void Get(Context context, String url, AjaxParams params,
			AjaxCallBack<?> callBack) {
		String[] value = getHeaderValue(context);
		finalHttp.configTimeout(10000);
		// Here the log shows the URL with the params rendered as a query string.
		Log.i(TAG,
				"Get连接接口地址--->"
						+ FinalHttp.getUrlWithQueryString(url, params));
		for (int i = 0; i < headerName.length; i++) {
			finalHttp.addHeader(headerName[i], value[i]);
		}
		finalHttp.get(url, params, callBack);
	}

	/**
	 * 
	 * @param context
	 *            环境变量
	 * @param url
	 *            接口Api路径
	 * @param params
	 *            Post参数
	 * @param callBack
	 *            回调接口
	 */
	public static void Post(Context context, String url, AjaxParams params,
			AjaxCallBack<?> callBack) {
		String[] value = getHeaderValue(context);
		finalHttp.configTimeout(10000);
		Log.i(TAG, "Post连接接口地址--->" + url); // 参数含手机号、密码，不写入日志
		for (int i = 0; i < headerName.length; i++) {
			finalHttp.addHeader(headerName[i], value[i]);
		}
		finalHttp.post(url, params, callBack);
	}

	/**
	 * 
	 * 发送Get请求
	 * 
	 * @param url
	 *            接口Api路径
	 * @param callBack
	 *            回调接口
	 * 
	 */
	public static void Get(String url, AjaxCallBack<?> callBack) {
		// No Context is available, so no signature or user fields are sent.
		finalHttp.configTimeout(10000);
		Log.i(TAG,
				"Get连接接口地址--->" + FinalHttp.getUrlWithQueryString(url, null));
		finalHttp.addHeader("app", appid);

		finalHttp.get(url, callBack);

	}
}

/*
 * Reports whether the device currently has an active network connection.
 */
package com.evdatix.util.NetUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检测
 * 
 */
public class NetCheckUtil {

	/**
	 * 当前网络是否可用
	 * 
	 * @param context
	 *            上下文对象
	 * @return 可用 - true，不可用 - false
	 */
	public static boolean isOpenNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When there is no active network the info is null, and this counts as offline rather than
		// causing an error.
		return info != null && info.isConnected();
	}
}

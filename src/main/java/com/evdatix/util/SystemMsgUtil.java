/*
 * Returns a per-install id: the stored value, or a new random UUID without dashes that is stored
 * on first use so later calls return the same id.
 */
package com.evdatix.util;

import android.content.Context;

import java.util.UUID;

/**
 * 设备信息相关
 * 
 */
public class SystemMsgUtil {

	/**
	 * 返回设备唯一标识，第一次生成后存储在SharePerference中
	 * 
	 * @param context
	 *            上下文对象
	 * @return 设备标识
	 */
	public static String getSingleKey(Context context) {
		String key = SharePreferenceUtils.getAPPIDFromShare(context);
		// "0" is the stored value meaning no id has been generated yet.
		if (key.equals("0")) {
			key = UUID.randomUUID().toString().replace("-", "");
			SharePreferenceUtils.storeAPPIDToShare(context, key);
		}
		return key;
	}
}

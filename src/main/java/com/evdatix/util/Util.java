/*
 * Static helpers for time stamps, screen size, the installed version name and version comparison.
 * Time stamps come back as decimal strings in seconds or milliseconds. A date that cannot be
 * parsed, or a package that cannot be found, yields an empty string instead of an exception.
 * isNewerVersion compares int arrays of the form splitVersion produces, one segment at a time.
 */
package com.evdatix.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 常用工具：时间戳、屏幕尺寸、版本号
 * 
 */
public class Util {

	/** 日期格式：年-月-日 时:分:秒 */
	public static final String TEMP_ONE = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 日期字符串转化为时间戳（秒）
	 * 
	 * @param date
	 *            日期字符串
	 * @param format
	 *            日期格式
	 * @return 秒数的字符串，解析失败返回""
	 */
	public static String date2TimeStamp(String date, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// SimpleDateFormat uses the device's default time zone, so the same date string gives
			// different seconds in different zones; integer division drops the milliseconds.
			return String.valueOf(sdf.parse(date).getTime() / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 当前时间戳（秒，10位）
	 */
	public static String getCurrentTimeTop10() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * 当前时间戳（毫秒，13位）
	 */
	public static String getCurrentTimeTop13() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 当前安装的版本名称
	 * 
	 * @param context
	 *            上下文对象
	 * @return versionName，获取失败返回""
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将版本号（如1.2.10）按"."拆分成数字数组
	 * 
	 * @param version
	 *            版本号
	 * @return 各段数字
	 */
	public static int[] splitVersion(String version) {
		String[] parts = version.trim().split("\\.");
		int[] nums = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// Non-digits are stripped from each segment, so "10-beta" gives 10 and an empty or
			// all-letter segment gives 0; version must be non-null.
			String num = parts[i].replaceAll("\\D", "");
			nums[i] = num.length() > 0 ? Integer.parseInt(num) : 0;
		}
		return nums;
	}

	/**
	 * 逐段比较两个版本号，缺少的段按0计
	 * 
	 * @return a比b新返回true，相同或更旧返回false
	 */
	public static boolean isNewerVersion(int[] a, int[] b) {
		// Example: [1,2] against [1,2,0] is equal throughout and returns false; [1,2,10] against
		// [1,2,9] returns true at the third segment.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? a[i] : 0;
			int y = i < b.length ? b[i] : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}

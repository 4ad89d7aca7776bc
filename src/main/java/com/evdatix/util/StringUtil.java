/*
 * Two string helpers: a random alphanumeric generator, and a parser for the bracketed,
 * comma-and-space-joined form that List.toString produces.
 */
package com.evdatix.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 字符串相关的工具
 * 
 */
public class StringUtil {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * 生成指定长度的随机字符串（字母和数字）
	 * 
	 * @param length
	 *            长度
	 */
	public static String getRandomString(int length) {
		Random random = new Random();
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from the 62 characters in CHARS. A length of zero
			// or less returns an empty string.
			buf.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return buf.toString();
	}

	/**
	 * 将集合的toString()字符串（如"[a, b]"）还原成集合
	 * 
	 * @param str
	 *            存储的搜索关键字字符串
	 * @return 关键字集合
	 */
	public static List<String> getListString(String str) {
		List<String> list = new ArrayList<String>();
		str = str.trim();
		// Brackets are stripped only when both are present.
		if (str.startsWith("[") && str.endsWith("]")) {
			str = str.substring(1, str.length() - 1);
		}
		for (String item : str.split(", ")) {
			// Empty pieces are skipped, so "[]" or "" gives an empty list rather than a list with
			// one empty string, while "[a, b]" gives [a, b].
			if (item.length() > 0) {
				list.add(item);
			}
		}
		return list;
	}
}

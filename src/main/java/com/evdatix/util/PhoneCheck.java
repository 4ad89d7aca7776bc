package com.evdatix.util;

/**
 * 手机号码校验（大陆手机号：1[3-9]开头的11位数字）
 * 
 */
public class PhoneCheck {

	/**
	 * 校验手机号码
	 * 
	 * @param mobile
	 *            手机号码
	 * @return 正确 - true，错误 - false
	 */
	public static boolean checkMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * 是否是手机号码
	 */
	public static boolean isMobile(String mobile) {
		return checkMobile(mobile);
	}
}

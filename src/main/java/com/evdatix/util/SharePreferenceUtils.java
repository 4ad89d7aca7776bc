/*
 * Wraps SharedPreferences access for four files: the one named by the sharepre_name resource (open
 * count, app message, device id, main-screen flag), "SearchKeyWord", "User" and "MenuMsg". Every
 * write goes through an Editor and commit, which saves synchronously. Readers return fixed
 * defaults when a key is absent. getUserFromSP, storeUser and cleanUser share one set of User key
 * names and value types that must stay in step. storeMenuUserSet and getMenuOfUserSet hold the id
 * strings that DatasUtils builds and parses.
 */
package com.evdatix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evdatix.alofriendmake.R;
import com.evdatix.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地-SharePerference基本存储的相关
 * 
 */
public class SharePreferenceUtils {

	/**
	 * getAppOpenTimes and updateAppOpenTimes overwrite this static field on every call before
	 * reading it. The other methods use a local instance instead.
	 */
	private static SharedPreferences preferences;// 本地存储-SharePreference

	/**
	 * 返回统一的基本名称
	 * 
	 * @param context
	 *            上下文对象
	 * @return sharepre_name
	 */
	public static String getShareBaseName(Context context) {
		// Several methods open their file by this name. If the resource value changes, they read a
		// different file where their keys are absent and defaults come back.
		return context.getResources().getString(R.string.sharepre_name);
	}

	/** ************************************************************* */
	// 当前应用的信息，及应用使用状态的信息

	/**
	 * 返回应用启动次数
	 * 
	 * @param context
	 * @return
	 */
	public static int getAppOpenTimes(Context context) {
		preferences = context.getSharedPreferences(
				SharePreferenceUtils.getShareBaseName(context),
				Context.MODE_PRIVATE);
		// Returns 0 until updateAppOpenTimes has run at least once.
		int appOpenTimes = preferences.getInt("count", 0); // 获得应用启动次数
		return appOpenTimes;
	}

	/**
	 * 更新应用启动的次数 + 1
	 * 
	 * @param context
	 */
	public static void updateAppOpenTimes(Context context) {
		preferences = context.getSharedPreferences(
				SharePreferenceUtils.getShareBaseName(context),
				Context.MODE_PRIVATE);
		// 计算应用打开次数
		int appOpenTimes = preferences.getInt("count", 0); // 获得应用启动次数
		SharedPreferences.Editor edit = preferences.edit(); // 获得操作SharedPreferences对象

		// The pre-increment stores the new value. A stored 4 becomes 5, and a missing key starts
		// at 0 and becomes 1.
		edit.putInt("count", ++appOpenTimes);
		edit.commit();// 提交保存
	}

	/**
	 * 返回APP通知消息,如果没有,使用包名+时间戳的前10位数字
	 * 
	 * @param context
	 *            上下文对象
	 * @return AppMessage的值
	 */
	public static String getAPPMessage(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				SharePreferenceUtils.getShareBaseName(context),
				Context.MODE_PRIVATE);
		// 获取应用启动消息
		String appMessage = preferences.getString("AppMessage", "");
		// The fallback is only returned, not written back, so each call without a stored message
		// calls Util.getCurrentTimeTop10 again.
		if (appMessage.isEmpty()) {
			// 如不存在应用启动消息，则使用包名+当前时间的前10位
			appMessage = context.getPackageName() + Util.getCurrentTimeTop10();
		}
		return appMessage;
	}

	/**
	 * 将从系统中获取的设备进行存储到SharePerferences中
	 * 
	 * @param context
	 *            上下文对象
	 * @param deviceId
	 *            设备id
	 */
	public static void storeAPPIDToShare(Context context, String deviceId) {
		SharedPreferences preferences = context.getSharedPreferences(
				SharePreferenceUtils.getShareBaseName(context),
				Context.MODE_PRIVATE);
		// 获取编辑器对象
		SharedPreferences.Editor edit = preferences.edit();
		// 存储设备码
		edit.putString("deviceId", deviceId);
		// 提交编辑内容
		edit.commit();
	}

	/**
	 * 从SharePerference中返回APPid
	 * 
	 * @param context
	 *            上下文对象
	 */
	public static String getAPPIDFromShare(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				SharePreferenceUtils.getShareBaseName(context),
				Context.MODE_PRIVATE);
		// 获取设备ID，默认值为"0"
		String deviceId = preferences.getString("deviceId", "0");
		// The string "0" comes back whenever storeAPPIDToShare has not written a device id to this
		// file.
		return deviceId;
	}

	/**
	 * 保存当前的状态：保存是否存在于堆栈中
	 * 
	 * @param context
	 * @param isExist
	 *            value
	 */
	public static void changeMainActivityExitState(Context context,
			boolean isExist) {
		SharedPreferences preferences = context.getSharedPreferences(
				SharePreferenceUtils.getShareBaseName(context),
				Context.MODE_PRIVATE);
		// 获取编辑器对象
		SharedPreferences.Editor editor = preferences.edit();
		Log.d("Share", "修改主页存在状态 is" + isExist);
		// Both branches write isExist itself under "MainIsExit", the same key isMainExit reads
		// with false as its default.
		if (isExist) {
			editor.putBoolean("MainIsExit", true);
		} else {
			editor.putBoolean("MainIsExit", false);
		}
		editor.commit();
	}

	/**
	 * 是否存在MainActivity在堆栈栈
	 * 
	 * @return 存在 - true，不存在 - false
	 */
	public static boolean isMainExit(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				SharePreferenceUtils.getShareBaseName(context),
				Context.MODE_PRIVATE);
		boolean isExit = preferences.getBoolean("MainIsExit", false);
		return isExit;
	}

	/**
	 * 存储搜索关键字数组进SharePerference
	 * 
	 * @param context
	 * @param strArray
	 */
	public static void storeSearchKeyWord(Context context, String strArray) {
		SharedPreferences sp = context.getSharedPreferences("SearchKeyWord",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// toString on a String returns that same string, so the value is stored as passed. A null
		// strArray throws NullPointerException here.
		editor.putString("keyWordHistroy", strArray.toString());
		editor.commit();
	}

	/**
	 * 获取存储的搜索关键字字符串，并转化成集合返回
	 * 
	 * @param context
	 * @return 关键字集合
	 */
	public static List<String> getSearchKeyWord(Context context) {

		SharedPreferences sp = context.getSharedPreferences("SearchKeyWord",
				Context.MODE_PRIVATE);
		String str = sp.getString("keyWordHistroy", "");
		List<String> list = new ArrayList<String>();
		// Only a non-empty stored string is passed to StringUtil.getListString. With nothing
		// stored, or after clearSearchKeyWord, an empty ArrayList is returned.
		if (!str.equals("")) {
			System.out.println("list is not null");
			list = StringUtil.getListString(str);
			return list;
		} else {
			return list;
		}

	}

	/**
	 * 清除此项存储,清空值
	 * 
	 * @param context
	 *            上下文对象
	 */
	public static void clearSearchKeyWord(Context context) {
		SharedPreferences sp = context.getSharedPreferences("SearchKeyWord",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Removing the key makes getSearchKeyWord fall back to "" and return an empty list.
		editor.remove("keyWordHistroy");
		editor.commit();
		System.out.println("搜索关键词清除完毕！");
	}

	/** ************************************************************* */
	/*
	 * 用户的相关信息
	 */
	/**
	 * 判断用户名是否已登录
	 * 
	 * @param context
	 *            上下文对象
	 * @return 登录 - true，未登录 - false
	 */
	public static boolean isLogin(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		boolean isLogin = preferences.getBoolean("LoginState", false);
		// Id is read only for the log line. The result depends on LoginState alone, which
		// changeLoginState sets and cleanUser leaves untouched.
		int id = preferences.getInt("Id", 0);
		Log.i("Mine", "用户id：" + id + " 登录状态:" + isLogin);
		return isLogin;
	}

	/**
	 * 保存当前的登录状态
	 * 
	 * @param context
	 *            上下文对象
	 * @param isLogin
	 *            登录状态
	 */
	public static void changeLoginState(Context context, boolean isLogin) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		// 获取编辑器对象
		SharedPreferences.Editor editor = preferences.edit();
		// 保存登录状态
		editor.putBoolean("LoginState", isLogin);
		editor.commit();
	}

	/**
	 * 从SharePerference里面获取当前的USer实体
	 * 
	 * @param context
	 *            上下文对象
	 * @return User
	 */
	public static User getUserFromSP(Context context) {
		User user = new User();
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		// Each default (0, "" or 0f) applies to a key that storeUser has not written or cleanUser
		// has removed, so a cleared user reads back as id 0 with empty strings.
		user.setId(preferences.getInt("Id", 0));
		user.setPhone(preferences.getString("Phone", ""));
		user.setNickName(preferences.getString("NickName", ""));
		user.setAvatar(preferences.getString("Avatar", ""));
		user.setCashPhone(preferences.getString("CashPhone", ""));
		user.setAlipayAccount(preferences.getString("AlipayAccount", ""));
		user.setAlipayRealName(preferences.getString("AlipayRealName", ""));
		user.setCashBalance(preferences.getFloat("CashBalance", 00.00f));
		user.setParentId(preferences.getInt("ParentId", 0));
		user.setState(preferences.getInt("State", 0));
		user.setRegisterDate(preferences.getString("RegisterDate", ""));
		return user;
	}

	/**
	 * 存储User
	 * 
	 * @param context
	 *            上下文对象
	 * @param user
	 *            用户
	 */
	public static void storeUser(Context context, User user) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		// 获取编辑器对象
		SharedPreferences.Editor edit = preferences.edit();
		// Key names and value types here must match getUserFromSP and cleanUser. A key stored
		// under a different type makes the matching getter in getUserFromSP throw
		// ClassCastException.
		edit.putInt("Id", user.getId());
		edit.putString("Phone", user.getPhone());
		edit.putString("NickName", user.getNickName());
		edit.putString("Avatar", user.getAvatar());
		edit.putString("CashPhone", user.getCashPhone());
		edit.putString("AlipayAccount", user.getAlipayAccount());
		edit.putString("AlipayRealName", user.getAlipayRealName());
		edit.putFloat("CashBalance", user.getCashBalance());
		edit.putInt("ParentId", user.getParentId());
		edit.putInt("State", user.getState());
		edit.putString("RegisterDate", user.getRegisterDate());
		// 提交编辑内容
		edit.commit();
	}

	/**
	 * 清空User
	 * 
	 * @param context
	 *            上下文对象
	 */
	public static void cleanUser(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		// 获取编辑器对象
		SharedPreferences.Editor edit = preferences.edit();
		// Removes the same eleven keys that storeUser writes. LoginState is not among them, so the
		// login flag has to be changed separately through changeLoginState.
		edit.remove("Id");
		edit.remove("Phone");
		edit.remove("NickName");
		edit.remove("Avatar");
		edit.remove("CashPhone");
		edit.remove("AlipayAccount");
		edit.remove("AlipayRealName");
		edit.remove("CashBalance");
		edit.remove("ParentId");
		edit.remove("State");
		edit.remove("RegisterDate");
		// 提交编辑内容
		edit.commit();
	}

	/*
	 * 获取String相关类型数据
	 */
	/**
	 * 获取用户信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param key
	 *            键
	 * @return
	 */
	public static String getUserInfoString(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		// Use this only for keys stored as strings. Asking for Id, CashBalance, ParentId or State
		// throws ClassCastException, because storeUser writes those as int or float.
		String value = preferences.getString(key, "");
		return value;
	}

	/**
	 * Returns 0 for a missing key. It suits Id, ParentId and State, the int keys that storeUser
	 * writes.
	 */
	public static int getUserInfoInt(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		int value = preferences.getInt(key, 0);
		return value;
	}

	/**
	 * Returns 0.00f for a missing key. CashBalance is the only float key that storeUser writes.
	 */
	public static float getUserInfoFloat(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		float value = preferences.getFloat(key, 0.00f);
		return value;
	}

	/**
	 * 修改用户相关信息
	 * 
	 * @param context
	 *            上下文对象
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void changeUserInfo(Context context, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences("User",
				Context.MODE_PRIVATE);
		// 获取编辑器对象
		SharedPreferences.Editor edit = preferences.edit();
		// This always stores a String, so it suits only the string keys of the User file. Writing
		// Id or CashBalance through it would make getUserFromSP throw ClassCastException on the
		// next read.
		edit.putString(key, value);
		edit.commit();
	}

	/*
	 * 结构菜单信息
	 */
	/**
	 * 保存用户的设置
	 * @param context 上下文对象
	 * @param flag true--显示的菜单，false--其他菜单
	 * @param menuIds  菜单id字符串
	 */
	public static void storeMenuUserSet(Context context,boolean flag,String menuIds){
		
		SharedPreferences preferences = context.getSharedPreferences("MenuMsg",Context.MODE_PRIVATE);
		//修改信息
		SharedPreferences.Editor edit = preferences.edit();
		//设置这两个字段信息
		if( flag ){
			edit.putString("showMenus",menuIds);
			Log.v( "Share", "存储的显示的菜单内容showMenus："+menuIds );
		}else{
			edit.putString("otherMenus",menuIds);
			Log.v( "Share", "存储的其他菜单内容otherMenus："+menuIds );
		}
		edit.commit();
	}
	
	/**
	 * 获取用户自定义设置的菜单信息
	 * @param context 上下文对象
	 * @param flag 标志信息：true--显示的菜单，false--隐藏的其他菜单
	 * @return 字符串，后面转化成集合
	 */
	public static String getMenuOfUserSet( Context context,boolean flag ){
		String str;
		SharedPreferences preferences = context.getSharedPreferences("MenuMsg",Context.MODE_PRIVATE);
		if(flag){
			// Returns "" when nothing was stored, which DatasUtils.getMenuIdArray turns into {0}.
			str = preferences.getString("showMenus","");
			Log.v( "Share", "获取的是显示的菜单内容showMenus："+str );
		}else{
			str = preferences.getString("otherMenus","");
			Log.v( "Share", "获取的是其他菜单内容otherMenus："+str );
		}
		return str;
	}
}

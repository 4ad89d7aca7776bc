package com.evdatix.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 错误相关处理的实用类
 *
 * 
 */
public class LogUtils {

	/**TAG标志*/
	private static final String TAG = "android-crop";

	/**
	 * Toast相关的全屏幕居中提醒方法 增强适配性的一个实用方法
	 * 
	 * @param ctx Context
	 * @param strTips 要显示的内容
	 */
	public static void showCenterToast(Context ctx, String strTips) {
		// A null text is replaced by "" before makeText.
		Toast mToast = Toast.makeText(ctx, strTips == null ? "" : strTips,
				Toast.LENGTH_SHORT);
		/**Toast在屏幕的中央*/
		mToast.setGravity(Gravity.CENTER, 0, 0);
		// Toasts must be shown from a thread with a Looper, normally the main thread.
		mToast.show();
	}

	/**
	 * 显示提示信息
	 * 
	 * @param ctx Context
	 * @param strTips 要显示的内容
	 */
	public static void showCenterToastLong(Context ctx, String strTips) {
		Toast mToast = Toast.makeText(ctx, strTips == null ? "" : strTips,
				Toast.LENGTH_LONG);
		/**Toast在屏幕的中央*/
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	
	/**
	 * 格式化并输出错误回调引发的错误
	 * 
	 * @param logTag 使用者TAG标示
	 * @param errorNo errror Code
	 * @param strMsg error message
	 */
	public static void showLogE(String logTag, int errorNo, String strMsg) {
		// This logs under the caller's tag, while the e() methods always use TAG.
		Log.e(logTag, "网络请求失败，错误码：" + errorNo + "，错误信息："
				+ strMsg);
	}
	
	/**
	 * 输出方法
	 * 
	 */
	public static void e( String msg ){
		// Every entry from here goes under the fixed TAG, whatever class calls it.
		Log.e( TAG, msg );
	}
	
	/**
	 * 输出err信息
	 * @param msg
	 */
	public static void e( String msg,Throwable e ){
		Log.e( TAG, msg, e);
	}
}

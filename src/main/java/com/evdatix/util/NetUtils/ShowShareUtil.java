package com.evdatix.util.NetUtils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享工具：原厂商的分享SDK无法获得，这里用系统的分享面板（ACTION_SEND）代替，
 * 分享的文本包含标题、简介和链接。
 * 
 */
public class ShowShareUtil {
	private Activity activity;
	private String title = "";	// 标题
	private String text = "";	// 简介
	private String url = "";	// 链接地址

	public ShowShareUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 设置分享内容
	 * 
	 * @param title
	 *            标题
	 * @param text
	 *            简介
	 * @param url
	 *            链接地址
	 * @param imagePath
	 *            本地图片路径（系统分享只发送文本，不使用）
	 * @param imageUrl
	 *            网络图片地址（系统分享只发送文本，不使用）
	 */
	public void addShareContent(String title, String text, String url,
			String imagePath, String imageUrl) {
		this.title = title;
		this.text = text;
		this.url = url;
	}

	/**
	 * 打开系统分享面板
	 */
	public void showShareTwo() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}

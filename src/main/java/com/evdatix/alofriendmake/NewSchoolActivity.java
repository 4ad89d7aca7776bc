/*
 * Shows the help page from the server in a MyWebView with JavaScript and DOM storage on, sending
 * the headers from ApiClientUtil.getHeader with the load. Tapping the back image finishes the
 * activity.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.evdatix.util.NetUtils.ApiClientUtil;
import com.evdatix.util.NetUtils.ServerPort;
import com.evdatix.view.MyWebView;

/**
 * 新手学堂：带请求头加载服务器页面
 * 
 */
public class NewSchoolActivity extends Activity implements View.OnClickListener {
	// 返回
	private ImageView new_school_back_img;
	private MyWebView new_school_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_school);
		new_school_back_img = (ImageView) findViewById(R.id.new_school_back_img);
		new_school_back_img.setOnClickListener(this);
		new_school_webview = (MyWebView) findViewById(R.id.new_school_webview);

		WebSettings webSettings = new_school_webview.getSettings();
		// Settings are configured before loadUrl, so scripts and DOM storage are already on when
		// the first page is loaded.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		new_school_webview.loadUrl(ServerPort.HELP, ApiClientUtil.getHeader(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_school_back_img:
			finish();
			break;
		default:
			break;
		}
	}
}

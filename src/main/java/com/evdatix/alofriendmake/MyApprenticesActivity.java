/*
 * Shows a server page in a MyWebView with JavaScript and DOM storage enabled, loading it with the
 * headers built by ApiClientUtil.getHeader for this activity. The back image finishes the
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
 * 我的徒弟：带请求头加载服务器页面
 * 
 */
public class MyApprenticesActivity extends Activity implements View.OnClickListener {
	// 返回
	private ImageView my_apprentice_back_img;
	private MyWebView my_apprentice_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_apprentices);
		my_apprentice_back_img = (ImageView) findViewById(R.id.my_apprentice_back_img);
		my_apprentice_back_img.setOnClickListener(this);
		my_apprentice_webview = (MyWebView) findViewById(R.id.my_apprentice_webview);

		WebSettings webSettings = my_apprentice_webview.getSettings();
		// Both settings are applied before loadUrl, so the first page load already runs with
		// scripts and DOM storage available.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// The request headers come from the current context on each creation, so a change in the
		// user's state shows up the next time the page opens.
		my_apprentice_webview.loadUrl(ServerPort.POST_APPRENTICE_MY, ApiClientUtil.getHeader(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_apprentice_back_img:
			finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Loads the apprentice-recruiting page from the server into a MyWebView with JavaScript and DOM
 * storage enabled, passing the headers from ApiClientUtil.getHeader with the load. The back image
 * finishes the activity.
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
 * 我要收徒：带请求头加载服务器页面
 * 
 */
public class TakeApprenticeActivity extends Activity implements View.OnClickListener {
	// 返回
	private ImageView take_apprentice_back_img;
	private MyWebView take_apprentice_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_apprentice);
		take_apprentice_back_img = (ImageView) findViewById(R.id.take_apprentice_back_img);
		take_apprentice_back_img.setOnClickListener(this);
		take_apprentice_webview = (MyWebView) findViewById(R.id.take_apprentice_webview);

		WebSettings webSettings = take_apprentice_webview.getSettings();
		// Both settings are made before loadUrl, so the page's first load can already use scripts
		// and DOM storage.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		take_apprentice_webview.loadUrl(ServerPort.POST_APPRENTICE_TAKE, ApiClientUtil.getHeader(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_apprentice_back_img:
			finish();
			break;
		default:
			break;
		}
	}
}

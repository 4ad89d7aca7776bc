/*
 * Shows one article. The caller's Intent supplies the "title" extra for the header text and the
 * "link_url" extra for the WebView. The back button finishes the activity.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdatix.view.MyWebView;

/**
 * 文章详情：显示传入的标题(title)，加载文章链接(link_url)
 * 
 */
public class WebDetilesActivity extends Activity implements View.OnClickListener {
	private ImageView include_title1_left_bt;// 返回
	private TextView include_title1_title;// 标题
	private MyWebView main_web;// 文章页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		include_title1_left_bt = (ImageView) findViewById(R.id.include_title1_left_bt);
		include_title1_left_bt.setOnClickListener(this);
		include_title1_title = (TextView) findViewById(R.id.include_title1_title);
		// SearchActivity sends both extras. A missing "title" gives null, which leaves the title
		// empty.
		include_title1_title.setText(getIntent().getStringExtra("title"));
		main_web = (MyWebView) findViewById(R.id.main_web);
		main_web.getSettings().setJavaScriptEnabled(true);
		main_web.getSettings().setDomStorageEnabled(true);
		// Without a WebViewClient, a tapped link is handed to the system to open elsewhere; with
		// the default client, the WebView loads it itself.
		main_web.setWebViewClient(new WebViewClient());// 链接在本页面中打开
		main_web.loadUrl(getIntent().getStringExtra("link_url"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_title1_left_bt:
			finish();
			break;
		default:
			break;
		}
	}
}

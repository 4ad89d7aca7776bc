/*
 * Shows the withdrawal record page in a web view, loading it with the request headers from
 * ApiClientUtil. Links the page follows go through shouldOverrideUrlLoading, which adds those
 * headers only when the link has the same scheme and host as the record page. Other links get a
 * plain load.
 */
package com.evdatix.alofriendmake;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evdatix.util.NetUtils.ApiClientUtil;
import com.evdatix.util.NetUtils.ServerPort;
import com.evdatix.view.MyWebView;

public class CashRecordActivity extends Activity implements View.OnClickListener {
	// 返回
	private ImageView cash_record_back_img;
	private MyWebView cash_record_webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_record);
		cash_record_back_img = (ImageView) findViewById(R.id.cash_record_back_img);
		cash_record_back_img.setOnClickListener(this);
		cash_record_webview = (MyWebView) findViewById(R.id.cash_record_webview);

		WebSettings webSettings = cash_record_webview.getSettings();
		webSettings.setUseWideViewPort(true);
	    webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(true);
		webSettings.setAllowFileAccess(true);
		// Fetches from the network instead of the cache, so the records match the server state
		// each time the screen opens.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		cash_record_webview.setWebViewClient(new WebViewClient() {
			// Returns true because the view loads the URL itself here; returning false would have
			// the web view load it on its own, without the headers.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isServerUrl(url)) {
					view.loadUrl(url, ApiClientUtil.getHeader(CashRecordActivity.this));
				} else {
					view.loadUrl(url);
				}
				return true;
			}

			@SuppressLint("NewApi")
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Defers to the default handling, which cancels a load that fails certificate
				// checks.
				super.onReceivedSslError(view, handler, error);
			}

			@SuppressLint("NewApi")
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {

				return super.shouldInterceptRequest(view, url);
			}
		});
		cash_record_webview.loadUrl(ServerPort.POST_INCOME_TAKECASHRECORD, ApiClientUtil.getHeader(this));
	}

	/**
	 * Compares scheme and host while ignoring case. Example: a link whose host differs only in
	 * letter case still matches. The same host over a different scheme, a null URL, or a URL
	 * without a host returns false.
	 */
	private boolean isServerUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri server = Uri.parse(ServerPort.POST_INCOME_TAKECASHRECORD);
		String host = server.getHost();
		String scheme = server.getScheme();
		return host != null && host.equalsIgnoreCase(target.getHost())
				&& scheme != null && scheme.equalsIgnoreCase(target.getScheme());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cash_record_back_img:
			finish();
			break;
		default:
			break;
		}
	}
}

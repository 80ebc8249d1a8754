/*
 * Shows a web page under its own top bar: onCreate puts title() on the bar and loads url(), both
 * overridable, and the back area closes the screen.
 */
package com.quadazo.zanwogirl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

/**
 * 网页：显示 extra "url" 指向的页面
 */
public class WebViewActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview_page);
		((TextView) findViewById(R.id.top_bar)).setText(title());
		findViewById(R.id.rl_back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview_page);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url());
	}

	protected String title() {
		return "详情";
	}

	protected String url() {
		// Yields null when the starting intent carries no "url" extra.
		return getIntent().getStringExtra("url");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

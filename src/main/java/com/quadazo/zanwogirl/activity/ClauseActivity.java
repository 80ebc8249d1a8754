/*
 * Shows the server's terms-of-use page, Url.useTermsView, through WebViewActivity, titled 使用条款.
 */
package com.quadazo.zanwogirl.activity;

import com.quadazo.zanwogirl.content.Url;

/**
 * 使用条款：服务器的条款页
 */
public class ClauseActivity extends WebViewActivity {

	@Override
	protected String title() {
		return "使用条款";
	}

	@Override
	protected String url() {
		return Url.useTermsView;
	}
}

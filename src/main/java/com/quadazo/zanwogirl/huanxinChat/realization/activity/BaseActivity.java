/*
 * Base for the chat screens: request callbacks that do nothing, and a back handler that finishes
 * the activity.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.view.View;

import com.quadazo.zanwogirl.base.BaseFragmentActivity;

/**
 * 聊天模块界面的父类：网络请求（doRequest）与返回键；回调默认不做事，子类按需覆盖
 */
public class BaseActivity extends BaseFragmentActivity {

	@Override
	public void onRequestSuccess(int requestCode, String body) {
	}

	@Override
	public void onRequestFailure(int requestCode) {
	}

	/** 返回 */
	public void back(View view) {
		finish();
	}
}

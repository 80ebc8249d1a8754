/*
 * Holds the chat SDK state that the app shares. The instance constructed last is the one
 * getInstance returns. onInit must run before appContext is used, and logout clears the stored id
 * and password before asking EMChatManager to log out.
 */
package com.quadazo.zanwogirl.huanxinChat.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 环信SDK的帮助类：初始化、当前环信账号、退出登录。
 * 子类在构造时（Application的静态字段）成为唯一实例，onInit时才拿到Context。
 */
public abstract class HXSDKHelper {
	private static HXSDKHelper me;
	protected Context appContext;
	private String hxId;
	private String password;

	public HXSDKHelper() {
		// Each constructor call replaces the static instance, so a second construction takes the
		// place of the first.
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	/**
	 * 初始化：恢复上次登录的环信账号（没有则为未登录）
	 */
	public void onInit(Context context) {
		appContext = context;
		EMChatManager.getInstance().init(context);
		hxId = EMChatManager.getInstance().getCurrentUser();
	}

	public String getHXId() {
		return hxId;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 退出环信登录；callback可以为null。此处没有推送token，unbindDeviceToken不起作用
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		hxId = null;
		password = null;
		EMChatManager.getInstance().logout(callback);
	}
}

/*
 * Reports whether a network connection is available by passing the given context straight to
 * NetworkUtil.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.utils;

import android.content.Context;

import com.quadazo.zanwogirl.util.NetworkUtil;

public class CommonUtils {

	/**
	 * 检测网络是否可用
	 */
	public static boolean isNetWorkConnected(Context context) {
		return NetworkUtil.isNetworkConnected(context);
	}
}

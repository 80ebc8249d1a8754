package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves. Nothing
 * is counted or sent: the page calls do nothing.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

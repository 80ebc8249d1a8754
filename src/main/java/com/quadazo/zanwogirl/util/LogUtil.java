/*
 * Maps a length in milliseconds onto Toast's two durations.
 */
package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class LogUtil {

	/**
	 * 弹出提示，duration为毫秒：不超过2000毫秒用短提示，否则用长提示
	 */
	public static void showToast(Context context, String text, int duration) {
		// 2000 gives a short toast and 2001 a long one.
		Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}

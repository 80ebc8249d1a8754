/*
 * Converts dp to whole pixels using the display density, rounding to the nearest value: 3 dp at
 * density 1.5 gives 3 x 1.5 + 0.5 = 5.
 */
package com.quadazo.zanwogirl.util;

import android.content.Context;

/**
 * 
 *功能描述：单位转化辅助类
 */
public class DpUtil {
	public static int Dp2Px(Context context, double dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5);
	}
}

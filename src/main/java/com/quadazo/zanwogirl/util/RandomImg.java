/*
 * Maps "1" to "6" to one of six drawable ids. Any other string falls back to desire_random_img_6,
 * the same result as "6".
 */
package com.quadazo.zanwogirl.util;

import com.quadazo.zanwogirl.R;

/**
 * 功能描述：好友动态随机配图
 *
 */
public class RandomImg {
	public static int imgtype(String str) {
		int flag = R.drawable.desire_random_img_6;
		// Because equals is called on the literal, a null str takes the default instead of
		// throwing.
		if ("1".equals(str)) {
			flag = R.drawable.desire_random_img_1;
		} else if ("2".equals(str)) {
			flag = R.drawable.desire_random_img_2;
		} else if ("3".equals(str)) {
			flag = R.drawable.desire_random_img_3;
		} else if ("4".equals(str)) {
			flag = R.drawable.desire_random_img_4;
		} else if ("5".equals(str)) {
			flag = R.drawable.desire_random_img_5;
		} else if ("6".equals(str)) {
			flag = R.drawable.desire_random_img_6;
		}
		return flag;
	}
}

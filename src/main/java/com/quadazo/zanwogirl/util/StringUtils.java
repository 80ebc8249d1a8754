/*
 * Formats dates as text with the China locale, by default as year-month-day.
 */
package com.quadazo.zanwogirl.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 日期格式化为yyyy-MM-dd
	 */
	public static String formatDate(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	/**
	 * 日期按pattern格式化
	 */
	public static String formatDate(Date date, String pattern) {
		// A new SimpleDateFormat is built on each call, so no formatter state carries over between
		// calls.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}

/*
 * Turns emoticon codes inside text into inline images. Each public static String field pairs an
 * image name (the field name) with the code written in text (the field value). A static block
 * collects these pairs by reflection into a map from code to name. getSmiledText then looks up a
 * drawable resource by that name for every code it finds. containsKey tests a single code against
 * the same map.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情：字段名ee_1...ee_35即表情图片（drawable）的名字，字段值是表情在文字里的代码。
 * 表情面板通过反射按图片名读取字段（混淆时不要混淆这个类）。
 */
public class SmileUtils {
	/**
	 * Field names must match drawable resource names, and every public field must be a String,
	 * because the static block casts each public field's value to String.
	 */
	public static final String ee_1 = "[ee_1]";
	public static final String ee_2 = "[ee_2]";
	public static final String ee_3 = "[ee_3]";
	public static final String ee_4 = "[ee_4]";
	public static final String ee_5 = "[ee_5]";
	public static final String ee_6 = "[ee_6]";
	public static final String ee_7 = "[ee_7]";
	public static final String ee_8 = "[ee_8]";
	public static final String ee_9 = "[ee_9]";
	public static final String ee_10 = "[ee_10]";
	public static final String ee_11 = "[ee_11]";
	public static final String ee_12 = "[ee_12]";
	public static final String ee_13 = "[ee_13]";
	public static final String ee_14 = "[ee_14]";
	public static final String ee_15 = "[ee_15]";
	public static final String ee_16 = "[ee_16]";
	public static final String ee_17 = "[ee_17]";
	public static final String ee_18 = "[ee_18]";
	public static final String ee_19 = "[ee_19]";
	public static final String ee_20 = "[ee_20]";
	public static final String ee_21 = "[ee_21]";
	public static final String ee_22 = "[ee_22]";
	public static final String ee_23 = "[ee_23]";
	public static final String ee_24 = "[ee_24]";
	public static final String ee_25 = "[ee_25]";
	public static final String ee_26 = "[ee_26]";
	public static final String ee_27 = "[ee_27]";
	public static final String ee_28 = "[ee_28]";
	public static final String ee_29 = "[ee_29]";
	public static final String ee_30 = "[ee_30]";
	public static final String ee_31 = "[ee_31]";
	public static final String ee_32 = "[ee_32]";
	public static final String ee_33 = "[ee_33]";
	public static final String ee_34 = "[ee_34]";
	public static final String ee_35 = "[ee_35]";

	/** 表情代码 → 图片名 */
	private static final Map<String, String> emoticons = new LinkedHashMap<String, String>();

	static {
		// getFields returns only public fields, so the private map itself is skipped. Entries go
		// into the map in the order reflection returns the fields, and Java does not fix that
		// order.
		for (Field field : SmileUtils.class.getFields()) {
			try {
				// field.get(null) works because every public field here is static. A second field
				// with the same value would replace the earlier image name.
				emoticons.put((String) field.get(null), field.getName());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 把文字中的表情代码换成表情图片
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// A null text becomes an empty builder, so the result is never null.
		SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
		// Searches run on a plain String copy while spans go onto the builder. Both share the same
		// character positions, because adding spans does not change the text.
		String s = spannable.toString();
		for (Map.Entry<String, String> entry : emoticons.entrySet()) {
			// A resource id of 0 means no drawable has that name, and the loop condition below
			// then adds no span for that code.
			int resId = context.getResources().getIdentifier(entry.getValue(), "drawable", context.getPackageName());
			// Each search resumes one character after the previous match start, so repeated codes
			// are all found; e.g. in "[ee_1][ee_1]" the matches at 0 and 6 both get spans.
			for (int start = s.indexOf(entry.getKey()); start >= 0 && resId != 0; start = s.indexOf(entry.getKey(), start + 1)) {
				int end = start + entry.getKey().length();
				// A range that already has an ImageSpan is left alone, so images are not stacked
				// on the same characters.
				if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
					spannable.setSpan(new ImageSpan(context, resId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannable;
	}

	/**
	 * 是否是表情代码
	 */
	public static boolean containsKey(String key) {
		// Matches whole codes only, e.g. "[ee_1]" gives true but "ee_1" gives false.
		return emoticons.containsKey(key);
	}
}

/*
 * Maps a type code from "1" to "12" to a default drawable resource id, one id per code.
 */
package com.quadazo.zanwogirl.util;

import com.quadazo.zanwogirl.R;

/**
 * 功能描述：设置发布欲望默认配图
 *
 */
public class MoRenPhoto {
	/**
	 * This field is static and shared by all calls, so an unmatched code returns the id from the
	 * previous call, or 0 if no code has matched yet.
	 */
	static int photo;

	public static int MoRenTu(String type) {

			// type.equals throws NullPointerException when type is null. Codes must match exactly,
			// so " 1" or "01" matches nothing.
			if (type.equals("1")) {
				photo = R.drawable.mo_visit;
			} else if (type.equals("2")) {
				photo = R.drawable.mo_musical;
			} else if (type.equals("3")) {
				photo = R.drawable.mo_eat;
			} else if (type.equals("4")) {
				photo = R.drawable.mo_play;
			} else if (type.equals("5")) {
				photo = R.drawable.mo_run;
			} else if (type.equals("6")) {
				photo = R.drawable.mo_ktv;
			} else if (type.equals("7")) {
				photo = R.drawable.mo_shop;
			} else if (type.equals("8")) {
				photo = R.drawable.mo_movie;
			} else if (type.equals("9")) {
				photo = R.drawable.mo_book;
			} else if (type.equals("10")) {
				photo = R.drawable.mo_chair;
			} else if (type.equals("11")) {
				photo = R.drawable.mo_benefit;
			} else if (type.equals("12")) {
				photo = R.drawable.mo_other;
			} 
		return photo;
	}
}

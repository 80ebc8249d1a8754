/*
 * Length and phone-number checks for user text. getStrLength weights wide characters as two and
 * others as one. The title, text, address and similar validators test the raw char count and the
 * weighted count, and pass if either test passes. The phone checks need exactly 11 digits matching
 * a fixed prefix pattern. A null argument throws NullPointerException.
 */
package com.quadazo.zanwogirl.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextValidate {
	 /**
	  * Each limit holds twice the number in its name, the weighted budget when a wide character
	  * counts as two.
	  */
	 public static int LIMIT_140=280;

	 public static int LIMIT_800=1600;
	
	 public static int LIMIT_256=512;

	 public static int LIMIT_150=300;
	 
	 public static int LIMIT_60=120;
	 
	 public static int LIMIT_20=40;
	 
	 public static int LIMIT_14=28;
	 
	 public static int LIMIT_10=20;
	 
	 public static int LIMIT_15=30;
	

	/**
	 * Uses only the weighted length, with both bounds inclusive; "ab中" weighs 4, so it passes for
	 * low 1 and length 4 but fails for length 3.
	 */
	public static boolean ValidaeLen(String title,int low, int length) {

	int strLenth=	getStrLength(title);
		if(strLenth >= low && strLenth <= length) {

			return true;
		}

		return false;

	}
	public static boolean ValidateTitle(String title) {

	
		boolean rs=false;
		
		// Any 1–14 char title weighs at most 28, so the weighted test decides: up to 28 narrow or
		// 14 wide characters pass, and an empty title fails.
		if (title.length()>0&&title.length()<=14) {
			rs=true;
		}
		int strLenth=	getStrLength(title);
		
		if(strLenth >= 1 && strLenth <= 28) {
			rs=true;
		}


		return rs;

	}
	public static boolean ValidatefatieTitle(String title) {

	
		boolean rs=false;
		
		if (title.length()>0&&title.length()<=20) {
			rs=true;
		}
		int strLenth=	getStrLength(title);
		
		if(strLenth >= 1 && strLenth <= 40) {
			rs=true;
		}


		return rs;

	}
	public static boolean ValidatePhone(String title) {


		boolean rs=false;
		
		// Any length other than 11 returns false before the regex runs.
		if (title.length()!=11) {
			return rs;
		}

		// Accepts 1 followed by 3, 4, 5, 7 or 8 and then eight more digits, e.g. 13812345678; a
		// number starting 16 or 19 fails.
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(title);
		rs=m.matches();

		return rs;

	}
	public static boolean ValidatePhonetext(String title) {


		boolean rs=false;
		
		if (title.length()!=11) {
			return rs;
		}

		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(title);
		rs=m.matches();

		return rs;

	}

	
	public static boolean ValidateSynopsis(String title) {

	
		boolean rs=false;
		
		if (title.length() > 0 &&title.length() <= 150) {
			rs=true;
		}
	
		int strLenth=	getStrLength(title);
		
		if(strLenth >= 1 && strLenth <= 300) {
			rs=true;
		}


		return rs;

	}
	public static boolean Validatetext(String title) {



		boolean rs=false;

		// Every string of at most 800 chars passes, the empty one included; a longer one weighs
		// over 800, so it passes only while its weight stays within 1600.
		if (title.length()>= 0 &&title.length() <= 800) {
			rs=true;
		}else {
			int strLenth=getStrLength(title);

			if(strLenth >= 0 && strLenth <= 1600) {
				rs=true;
			}
		}








		return rs;

	}
	public static boolean ValidatAddress(String address) {


		boolean rs=false;

		// The weighted fallback runs only for an empty or over-60-char address: 61 narrow chars
		// weigh 61 and pass, 61 wide chars weigh 122 and fail.
		if (address.length()>0 &&address.length() <= 60) {
			rs=true;
		}else {
			int strLenth=getStrLength(address);
			if(strLenth >= 1 && strLenth <= 120) {
				rs=true;
			}

		}
		return rs;

	}
	public static boolean ValidatSuggest(String string) {


		boolean rs=false;

		if (string.length()>0 &&string.length() <= 256) {
			rs=true;
		}else {
			int strLenth=getStrLength(string);
			if(strLenth >= 1 && strLenth <= 512) {
				rs=true;
			}

		}
		return rs;

	}
	public static boolean ValidatCricle(String string) {


		boolean rs=false;

		if (string.length()>0 &&string.length() <= 10) {
			rs=true;
		}else {
			int strLenth=getStrLength(string);
			if(strLenth >= 1 && strLenth <= 20) {
				rs=true;
			}

		}
		return rs;

	}
	
	public static boolean Cricleqian(String string) {


		boolean rs=false;

		if (string.length()>0 &&string.length() <= 15) {
			rs=true;
		}else {
			int strLenth=getStrLength(string);
			if(strLenth >= 1 && strLenth <= 30) {
				rs=true;
			}

		}
		return rs;

	}
	
	/**
	 * 获取字符长度
	 * 
	 * @param value
	 * @return
	 */
	public static int getStrLength(String value) {
		int valueLength = 0;
		String chinese = "[\u0391-\uFFE5]";
		
		for (int i = 0; i < value.length(); i++) {
		
			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
				} else {
				valueLength += 1;
				}
		}

		
		return valueLength;
		}
}

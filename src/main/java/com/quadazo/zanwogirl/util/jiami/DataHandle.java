/*
 * Converts JSON text with DesUtil and the fixed key: finalResponseHander encrypts the UTF-8 bytes,
 * while preHandler prints its input to standard error and then decrypts it.
 */
package com.quadazo.zanwogirl.util.jiami;

public class DataHandle {
	public static final String key = "CHANGEME";
	
	
	/**
	 * 将json数据des加密
	 * @param json
	 * @return
	 */
	public String finalResponseHander(String json) {
		// Stays null if DesUtil throws, so callers get null on failure.
		String after = null;
		try {
			DesUtil des = new DesUtil();
		     after = des.encrypt(json.getBytes("UTF-8"),key.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return after;
	}

	public String preHandler(String json) {
		System.err.println(json);
		String after = null;
		try {
			DesUtil des = new DesUtil();
			after = des.decrypt(json,key);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return after;
	}
}

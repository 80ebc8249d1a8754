/*
 * Parses JSON text into an instance of the given class with fastjson; if that throws, it prints
 * the exception and returns null instead.
 */
package com.quadazo.zanwogirl.util;

import com.alibaba.fastjson.JSON;

public class JsonParse {

	public static Object deSerializeAppRequest(String request,Class t) {
		Object appRequestObject = null;
		try {
			
			appRequestObject = JSON.parseObject(request,t);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appRequestObject;
	}
}

/*
 * Reports whether a string parses as a JSON object or a JSON array by building the matching
 * org.json value and treating a JSONException as a no.
 */
package com.quadazo.zanwogirl.jsonutil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	public static boolean isJsonObject(String jsonString) {
		boolean isJsonObject = false;
		try {
			// The parsed object is dropped; only whether the constructor throws decides the
			// result.
			new JSONObject(jsonString);
			isJsonObject = true;
		} catch (JSONException e) {
			isJsonObject = false;
		}
		return isJsonObject;
	}

	public static boolean isJsonArray(String jsonString) {
		boolean isJsonObject = false;
		try {
			new JSONArray(jsonString);
			isJsonObject = true;
		} catch (JSONException e) {
			isJsonObject = false;
		}
		return isJsonObject;
	}
}

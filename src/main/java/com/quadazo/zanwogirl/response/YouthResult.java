package com.quadazo.zanwogirl.response;

import java.io.Serializable;

/**
 * The server's reply envelope. D is the type of data; used without one, data is what fastjson reads it as (JSONObject,
 * JSONArray, String, ...).
 */
public class YouthResult<D> implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private D data;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public D getData() {
		return data;
	}

	public void setData(D data) {
		this.data = data;
	}
}

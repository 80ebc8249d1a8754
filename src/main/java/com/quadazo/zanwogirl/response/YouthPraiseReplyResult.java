package com.quadazo.zanwogirl.response;

import java.io.Serializable;
import java.util.List;

public class YouthPraiseReplyResult implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private List<MyReplyResponse> data;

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

	public List<MyReplyResponse> getData() {
		return data;
	}

	public void setData(List<MyReplyResponse> data) {
		this.data = data;
	}
}

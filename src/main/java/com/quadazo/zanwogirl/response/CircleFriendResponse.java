package com.quadazo.zanwogirl.response;

import java.io.Serializable;
import java.util.List;

public class CircleFriendResponse implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private List<CircleFriend> data;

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

	public List<CircleFriend> getData() {
		return data;
	}

	public void setData(List<CircleFriend> data) {
		this.data = data;
	}
}

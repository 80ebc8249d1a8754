package com.quadazo.zanwogirl.response;

import java.io.Serializable;

public class YouthDesireDetailResult implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private YouthFindDesireDetailResponse data;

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

	public YouthFindDesireDetailResponse getData() {
		return data;
	}

	public void setData(YouthFindDesireDetailResponse data) {
		this.data = data;
	}
}

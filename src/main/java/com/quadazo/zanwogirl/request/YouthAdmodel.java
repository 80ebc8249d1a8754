package com.quadazo.zanwogirl.request;

import java.io.Serializable;
import java.util.List;

public class YouthAdmodel implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private List<YouthAd> data;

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

	public List<YouthAd> getData() {
		return data;
	}

	public void setData(List<YouthAd> data) {
		this.data = data;
	}
}

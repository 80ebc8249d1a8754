package com.quadazo.zanwogirl.response;

import java.io.Serializable;

public class YouthFindWalletResult implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private YouthFindWalletResponse data;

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

	public YouthFindWalletResponse getData() {
		return data;
	}

	public void setData(YouthFindWalletResponse data) {
		this.data = data;
	}
}

package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthTainfoResponse;
import java.io.Serializable;

public class YouthTainfo implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private YouthTainfoResponse data;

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

	public YouthTainfoResponse getData() {
		return data;
	}

	public void setData(YouthTainfoResponse data) {
		this.data = data;
	}
}

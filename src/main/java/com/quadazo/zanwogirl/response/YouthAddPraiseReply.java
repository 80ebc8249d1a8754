package com.quadazo.zanwogirl.response;

import java.io.Serializable;

public class YouthAddPraiseReply implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private PraiseReplyResponse data;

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

	public PraiseReplyResponse getData() {
		return data;
	}

	public void setData(PraiseReplyResponse data) {
		this.data = data;
	}
}

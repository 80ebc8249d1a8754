package com.quadazo.zanwogirl.request;

import java.io.Serializable;

public class YouthSms implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private Data data;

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

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {
		private String verification;

		public String getVerification() {
			return verification;
		}

		public void setVerification(String verification) {
			this.verification = verification;
		}
	}
}

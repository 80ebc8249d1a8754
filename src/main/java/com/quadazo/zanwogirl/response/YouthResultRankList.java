package com.quadazo.zanwogirl.response;

import java.io.Serializable;
import java.util.List;

public class YouthResultRankList implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private List<Data> data;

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

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public static class Data implements Serializable {
		private String rankType;

		public String getRankType() {
			return rankType;
		}

		public void setRankType(String rankType) {
			this.rankType = rankType;
		}
	}
}

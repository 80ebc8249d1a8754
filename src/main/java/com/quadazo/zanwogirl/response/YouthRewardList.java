package com.quadazo.zanwogirl.response;

import com.quadazo.zanwogirl.request.PraiseRewardListRequest;
import java.io.Serializable;
import java.util.List;

public class YouthRewardList implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private List<PraiseRewardListRequest> data;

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

	public List<PraiseRewardListRequest> getData() {
		return data;
	}

	public void setData(List<PraiseRewardListRequest> data) {
		this.data = data;
	}
}

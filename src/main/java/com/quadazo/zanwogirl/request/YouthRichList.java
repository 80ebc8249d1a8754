package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.RichListResponse;
import java.io.Serializable;
import java.util.List;

public class YouthRichList implements Serializable {
	private String info;
	private int length;
	private Integer result;
	private List<RichListResponse> data;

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

	public List<RichListResponse> getData() {
		return data;
	}

	public void setData(List<RichListResponse> data) {
		this.data = data;
	}
}

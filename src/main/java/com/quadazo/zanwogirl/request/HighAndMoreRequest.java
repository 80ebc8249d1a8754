/*
 * Query parameters for a list of high entries: a type, a high_recommend int, an address, and the
 * paging fields index, page and lastTime.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class HighAndMoreRequest {

	private String type;// 分类type

	private int high_recommend;

	private String high_address;

	/**
	 * index and page are independent ints that default to 0; nothing here derives one from the
	 * other.
	 */
	private int index;
	private int page;
	/**
	 * lastTime stays null until set, unlike the int fields.
	 */
	private Date lastTime;

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public String getHigh_address() {
		return high_address;
	}

	public void setHigh_address(String high_address) {
		this.high_address = high_address;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getHigh_recommend() {
		return high_recommend;
	}

	public void setHigh_recommend(int high_recommend) {
		this.high_recommend = high_recommend;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}

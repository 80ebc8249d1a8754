/*
 * Holds a high id plus index and page paging values, all ints that default to 0 when left unset.
 */
package com.quadazo.zanwogirl.request;

public class HighForPraiseRequest {
	private int highid;
	private int index;
	private int page;

	public int getHighid() {
		return highid;
	}

	public void setHighid(int highid) {
		this.highid = highid;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}

/*
 * Holds a praise id with two int paging values, index and page. No method relates them to each
 * other or checks their range, and all three default to 0.
 */
package com.quadazo.zanwogirl.response;

public class PraiseRewardResponse {

	private int index;
	
	private int praisereward_praiseid;

	private int page;
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	

	public int getPraisereward_praiseid() {
		return praisereward_praiseid;
	}

	public void setPraisereward_praiseid(int praisereward_praiseid) {
		this.praisereward_praiseid = praisereward_praiseid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	
}

/*
 * Holds paging values, an index and a page, together with a circle id. All three are ints that
 * default to 0 until set.
 */
package com.quadazo.zanwogirl.request;

public class CircleFriendRequest {
	private int index;
	private int page;
	private int circleuser_circleid;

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

	public int getCircleuser_circleid() {
		return circleuser_circleid;
	}

	public void setCircleuser_circleid(int circleuser_circleid) {
		this.circleuser_circleid = circleuser_circleid;
	}
}

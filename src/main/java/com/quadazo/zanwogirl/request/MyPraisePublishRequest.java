/*
 * Holds index and page paging values and a user id. Each int defaults to 0 until its setter runs.
 */
package com.quadazo.zanwogirl.request;

public class MyPraisePublishRequest {
	private int index;
	private int page;
	private int userinfo_id;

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

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
}

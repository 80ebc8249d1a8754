/*
 * Holds an index, a user id and a lastTime Date for paged requests. The ints default to 0 and
 * lastTime to null, and the Date is stored and returned as the same object.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class Paging {
	private int index;
	private int userinfo_id;
	private Date lastTime;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
}

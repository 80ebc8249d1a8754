/*
 * Holds a comment id and a lastTime Date. lastTime stays null until set, and the getter returns
 * the stored Date object itself.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class HighMoreRequest {
	private int highcomment_id;
	private Date lastTime;

	public int getHighcomment_id() {
		return highcomment_id;
	}

	public void setHighcomment_id(int highcomment_id) {
		this.highcomment_id = highcomment_id;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
}

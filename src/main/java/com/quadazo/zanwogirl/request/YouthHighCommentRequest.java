/*
 * Holds a high id and a lastTime Date. lastTime starts null, and the getter hands back the stored
 * Date itself.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthHighCommentRequest {
	private int high_id;
	private Date lastTime;

	public int getHigh_id() {
		return high_id;
	}

	public void setHigh_id(int high_id) {
		this.high_id = high_id;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
}

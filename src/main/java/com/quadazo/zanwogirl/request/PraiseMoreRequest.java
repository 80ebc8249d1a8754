/*
 * Holds a praise comment id and a lastTime Date. The Date starts null and is stored and returned
 * as the same object.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class PraiseMoreRequest {
	private int praisecomment_id;
	private Date lastTime;

	public int getPraisecomment_id() {
		return praisecomment_id;
	}

	public void setPraisecomment_id(int praisecomment_id) {
		this.praisecomment_id = praisecomment_id;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
}

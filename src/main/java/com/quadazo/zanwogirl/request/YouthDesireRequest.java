/*
 * Bundles the desire and comment ids with paging inputs and a time cutoff for desire queries, and
 * each field has a plain getter and setter.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthDesireRequest {

	private int desire_id;
	private int desirecomment_id;

	/**
	 * page and index default to 0, and the setters store any int, including negative values.
	 */
	private int page;// 同页同屏距离
	private int index;// 当前页同页同屏距离
	private Date lastTime;

	/**
	 * lastTime stays null until set, and the getter hands back the same mutable Date object it
	 * holds.
	 */
	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public int getDesirecomment_id() {
		return desirecomment_id;
	}

	public void setDesirecomment_id(int desirecomment_id) {
		this.desirecomment_id = desirecomment_id;
	}

	public int getDesire_id() {
		return desire_id;
	}

	public void setDesire_id(int desire_id) {
		this.desire_id = desire_id;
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

/*
 * Carries one collect row: its id, the owning user info id, the collected item's number, a type
 * string and a creation date, each behind a plain getter and setter pair.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthCollect {
	/**
	 * All numeric fields are boxed Integer, so an unset one reads as null, and a caller that
	 * unboxes it to int gets a NullPointerException.
	 */
	private Integer collect_id;
	private Integer collect_userinfoid;
	private Integer collect_number;
	private String collect_type;
	private Date collect_createdate;
	
	public Integer getCollect_id() {
		return collect_id;
	}
	public void setCollect_id(Integer collect_id) {
		this.collect_id = collect_id;
	}
	public Integer getCollect_userinfoid() {
		return collect_userinfoid;
	}
	public void setCollect_userinfoid(Integer collect_userinfoid) {
		this.collect_userinfoid = collect_userinfoid;
	}
	public Integer getCollect_number() {
		return collect_number;
	}
	public void setCollect_number(Integer collect_number) {
		this.collect_number = collect_number;
	}
	public String getCollect_type() {
		return collect_type;
	}
	/**
	 * The type is stored as free text, and the setter accepts any value, including null.
	 */
	public void setCollect_type(String collect_type) {
		this.collect_type = collect_type;
	}
	public Date getCollect_createdate() {
		return collect_createdate;
	}
	public void setCollect_createdate(Date collect_createdate) {
		this.collect_createdate = collect_createdate;
	}
	
}

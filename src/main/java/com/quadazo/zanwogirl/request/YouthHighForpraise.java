/*
 * Records one link between a high item id and a user info id under its own row id, using nullable
 * Integer fields and plain accessors.
 */
package com.quadazo.zanwogirl.request;

public class YouthHighForpraise {
	/**
	 * Every field is null until set, so callers must null-check before unboxing to int.
	 */
	private Integer high_forpraise_id;
	private Integer high_forpraise_highid;
	private Integer high_forpraise_userinfoid;
	public Integer getHigh_forpraise_id() {
		return high_forpraise_id;
	}
	public void setHigh_forpraise_id(Integer high_forpraise_id) {
		this.high_forpraise_id = high_forpraise_id;
	}
	public Integer getHigh_forpraise_highid() {
		return high_forpraise_highid;
	}
	public void setHigh_forpraise_highid(Integer high_forpraise_highid) {
		this.high_forpraise_highid = high_forpraise_highid;
	}
	public Integer getHigh_forpraise_userinfoid() {
		return high_forpraise_userinfoid;
	}
	public void setHigh_forpraise_userinfoid(Integer high_forpraise_userinfoid) {
		this.high_forpraise_userinfoid = high_forpraise_userinfoid;
	}

}

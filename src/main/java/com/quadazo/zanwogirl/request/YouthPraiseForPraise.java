/*
 * Records one praise action by a user info id on a praise id under its own row id, using nullable
 * Integer fields and plain getters and setters.
 */
package com.quadazo.zanwogirl.request;

public class YouthPraiseForPraise {
	/**
	 * Each field is null until set; compare these ids with equals rather than ==, because Integer
	 * values outside the cached range -128 to 127 are separate objects.
	 */
	private Integer praise_forpraise_id;
	private Integer praise_forpraise_praiseid;
	private Integer praise_forpraise_userinfoid;

	public Integer getPraise_forpraise_id() {
		return praise_forpraise_id;
	}

	public void setPraise_forpraise_id(Integer praise_forpraise_id) {
		this.praise_forpraise_id = praise_forpraise_id;
	}

	public Integer getPraise_forpraise_praiseid() {
		return praise_forpraise_praiseid;
	}

	public void setPraise_forpraise_praiseid(Integer praise_forpraise_praiseid) {
		this.praise_forpraise_praiseid = praise_forpraise_praiseid;
	}

	public Integer getPraise_forpraise_userinfoid() {
		return praise_forpraise_userinfoid;
	}

	public void setPraise_forpraise_userinfoid(Integer praise_forpraise_userinfoid) {
		this.praise_forpraise_userinfoid = praise_forpraise_userinfoid;
	}
	
}

/*
 * Pairs a praise id with a user id; each is a primitive int that defaults to 0 when not set.
 */
package com.quadazo.zanwogirl.request;

public class FindPraiseDetailRequest {

	private int praise_id;
	private int userinfo_id;
	public int getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	public int getPraise_id() {
		return praise_id;
	}
	public void setPraise_id(int praise_id) {
		this.praise_id = praise_id;
	}
	
	
}

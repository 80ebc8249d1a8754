/*
 * Pairs a userinfo_id with a nickname string. With no constructor, the fields begin as 0 and null
 * until the setters run.
 */
package com.quadazo.zanwogirl.model;

public class FriendChaXun {

	private int userinfo_id;
	private String userinfo_nickname;
	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}
	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}
	public int getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	
}

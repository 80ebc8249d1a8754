/*
 * Mutable bean for one user's id, nickname, head image and phone; every setter stores its argument
 * unchecked, null and empty strings included.
 */
package com.quadazo.zanwogirl.model;

public class User {
	
	private String userinfo_nickname;
	
	

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}



	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}



	/**
	 * Primitive int, so an id that was never set reads as 0, not null, unlike the String fields.
	 */
	private int userinfo_id;
	private String userinfo_headimg;
	private String userinfo_phone;
	public int getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}
	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}
	public String getUserinfo_phone() {
		return userinfo_phone;
	}
	public void setUserinfo_phone(String userinfo_phone) {
		this.userinfo_phone = userinfo_phone;
	}

}

/*
 * Mutable holder that pairs a content status string with user details: numeric id, phone number,
 * head image and user name. Each field is read and written through a getter and setter without
 * checks.
 */
package com.quadazo.zanwogirl.response;

public class ContentResponse {

	/**
	 * The status is kept as a String rather than a number, so any comparison on it must be done on
	 * text.
	 */
	private String content_status;
	/**
	 * Int primitive, so an unset id reads as 0 rather than null.
	 */
	private int userinfo_id;
	private String userphonenumber;
	private String userinfo_headimg;
	private String username;

	public String getContent_status() {
		return content_status;
	}

	public void setContent_status(String content_status) {
		this.content_status = content_status;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getUserphonenumber() {
		return userphonenumber;
	}

	public void setUserphonenumber(String userphonenumber) {
		this.userphonenumber = userphonenumber;
	}

	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}


}

/*
 * Holds a user's id, head image and nickname, each with plain accessors. The id defaults to 0 and
 * the Strings to null when not set.
 */
package com.quadazo.zanwogirl.response;

public class GetYouthInfo {
	private int userinfo_id;
	private String userinfo_headimg;
	private String userinfo_nickname;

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

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}
}

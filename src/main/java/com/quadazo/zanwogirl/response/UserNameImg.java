/*
 * Pairs a user's nickname with their head image string, for places that need only those two
 * values; both are null until set.
 */
package com.quadazo.zanwogirl.response;

public class UserNameImg {

	private String userinfo_nickname;
	private String userinfo_headimg;
	
	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}
	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}
	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}
	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}
}

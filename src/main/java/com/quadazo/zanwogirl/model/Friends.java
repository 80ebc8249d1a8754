/*
 * Holds one friend entry: the friend's user id as an int plus head image and nickname strings. It
 * is filled only through setters, since no constructor is declared.
 */
package com.quadazo.zanwogirl.model;

public class Friends {
	/**		userinfo_nickname 	昵称
	* userinfo_headimg  	头像地址
	* friend_frienduserinfoid  	朋友用户ID
	*/
	private int friend_frienduserinfoid;
	private String userinfo_headimg;
	private String userinfo_nickname;
	public int getFriend_frienduserinfoid() {
		return friend_frienduserinfoid;
	}
	public void setFriend_frienduserinfoid(int friend_frienduserinfoid) {
		this.friend_frienduserinfoid = friend_frienduserinfoid;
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

/*
 * Pairs a user info id with a friend user info id for one request; both are int and read 0 until
 * set.
 */
package com.quadazo.zanwogirl.request;

public class YouthTainfoRequest {
	
	private int userinfo_id;//信息id
	private int frienduserinfo_id;//收藏者用户id
	
	
	public int getFrienduserinfo_id() {
		return frienduserinfo_id;
	}
	public void setFrienduserinfo_id(int frienduserinfo_id) {
		this.frienduserinfo_id = frienduserinfo_id;
	}
	public int getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	
}

/*
 * Mutable entity for a friend list entry, holding a nickname and the friend's user id as an int,
 * each with a plain getter and setter.
 */
package com.quadazo.zanwogirl.response;

/**
 * 获取好友列表的接口实体类
 */
public class Maillist {

	private String userinfo_nickname;
	/**
	 * As an int primitive, the id reads 0 until set.
	 */
	private int friend_frienduserinfoid;

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}

	public int getFriend_frienduserinfoid() {
		return friend_frienduserinfoid;
	}

	public void setFriend_frienduserinfoid(int friend_frienduserinfoid) {
		this.friend_frienduserinfoid = friend_frienduserinfoid;
	}

	

}

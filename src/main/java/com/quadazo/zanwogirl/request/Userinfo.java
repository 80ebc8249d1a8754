/*
 * Holds the parameters of user-related requests: a user id, paging page and index, an int type, a
 * friend's user id and a list of user ids.
 */
package com.quadazo.zanwogirl.request;

import java.util.List;

public class Userinfo {
	private int userinfo_id;
	private int page;
	private int index;
	/**
	 * type is a bare int with no range check, so any value is accepted.
	 */
	private int type;
	private int friend_userinfoid;
	/**
	 * userIdList stays null until set. The setter keeps the caller's list itself, so later changes
	 * to that list show through here.
	 */
	private List<Integer> userIdList;

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFriend_userinfoid() {
		return friend_userinfoid;
	}

	public void setFriend_userinfoid(int friend_userinfoid) {
		this.friend_userinfoid = friend_userinfoid;
	}

	public List<Integer> getUserIdList() {
		return userIdList;
	}

	public void setUserIdList(List<Integer> userIdList) {
		this.userIdList = userIdList;
	}
}

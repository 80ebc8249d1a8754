/*
 * Query bean for a praise list: a praisetype, a separate type string, a friend id and a user id,
 * plus paging through page, index and lastTime.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class PraiseListRequest {
	/**
	 * 点赞信息类型
	 */
	private String praisetype;

	/**
	 * type is independent of praisetype; the two live in separate fields and neither setter
	 * touches the other.
	 */
	private String type;

	/**
	 * friend_userinfoid and userinfo_id are both ints that default to 0 when not set.
	 */
	private int friend_userinfoid;

	private int page;
	private int index;

	private int userinfo_id;
	private Date lastTime;

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getPraisetype() {
		return praisetype;
	}

	public void setPraisetype(String praisetype) {
		this.praisetype = praisetype;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getFriend_userinfoid() {
		return friend_userinfoid;
	}

	public void setFriend_userinfoid(int friend_userinfoid) {
		this.friend_userinfoid = friend_userinfoid;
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

}

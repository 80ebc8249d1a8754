/*
 * Holds one cached row of user display data: user id, type, nickname, head image and a spare
 * column.
 */
package com.quadazo.zanwogirl.model;

/**
 * 表head的一行（见util/sqlite/DBHelper）：userid, type, nickname, headimg, spare
 */
public class HeadSqlite {
	private String userid;
	/**
	 * type and spare have getters but no setters, so outside code cannot change them through an
	 * accessor, and they stay null after construction.
	 */
	private String type;
	private String nickname;
	private String headimg;
	private String spare;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getType() {
		return type;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getSpare() {
		return spare;
	}
}

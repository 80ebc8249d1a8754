/*
 * Holds one reply and its parent comment as plain fields, plus an int flag that this class never
 * interprets. Each setter writes only its own field, so the comment fields, the reply fields and
 * the two name-and-avatar pairs stay consistent only through the code that fills them. Strings and
 * Dates start as null and ints start as 0 until they are set.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class MyHighReply {
	/**
	 * Any int is accepted. No value is checked or given a meaning here, and the flag reads 0 if it
	 * is never set.
	 */
	private int flag;
	
	private Date highcomment_createdate;

	private int highcomment_highid;
	
	private int highreply_id;
	
	/**
	 * 评论人 的头像
	 */
	private String headimg;
	/**
	 * Kept separate from userinfo_nickname, so the two names can differ for the same object.
	 */
	private String nickname;
	private String highcomment_content;
	private int highcomment_id;
	private int highreply_userinfoid;
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public Date getHighcomment_createdate() {
		return highcomment_createdate;
	}
	public void setHighcomment_createdate(Date highcomment_createdate) {
		this.highcomment_createdate = highcomment_createdate;
	}
	public int getHighcomment_highid() {
		return highcomment_highid;
	}
	public void setHighcomment_highid(int highcomment_highid) {
		this.highcomment_highid = highcomment_highid;
	}

	public int getHighreply_id() {
		return highreply_id;
	}
	public void setHighreply_id(int highreply_id) {
		this.highreply_id = highreply_id;
	}
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getHighcomment_content() {
		return highcomment_content;
	}
	public void setHighcomment_content(String highcomment_content) {
		this.highcomment_content = highcomment_content;
	}
	public int getHighcomment_id() {
		return highcomment_id;
	}
	public void setHighcomment_id(int highcomment_id) {
		this.highcomment_id = highcomment_id;
	}
	public int getHighreply_userinfoid() {
		return highreply_userinfoid;
	}
	public void setHighreply_userinfoid(int highreply_userinfoid) {
		this.highreply_userinfoid = highreply_userinfoid;
	}
	
	/**
	 * Returns the stored Date reference, so a change made by the caller also shows up in this
	 * object.
	 */
	public Date getHighreply_createdate() {
		return highreply_createdate;
	}
	public void setHighreply_createdate(Date highreply_createdate) {
		this.highreply_createdate = highreply_createdate;
	}

	public String getHighreply_content() {
		return highreply_content;
	}
	public void setHighreply_content(String highreply_content) {
		this.highreply_content = highreply_content;
	}

	/**
	 * Starts as null, and getHighreply_createdate returns null until the setter has run.
	 */
	private Date highreply_createdate;
	private String highreply_content;
	
	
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

/*
 * Holds a reply together with the praise comment it belongs to, an int flag, and two sets of name
 * and avatar fields. All members are independent fields with plain accessors, so no getter derives
 * its value from another field. Matching the comment id, the praise id and the reply id is up to
 * the code that builds the object, and the Dates are shared by reference rather than copied.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class MyPraiseReply {
	/**
	 * Any int is stored unchecked, and it reads 0 until it is set.
	 */
	private int flag;
	
	private Date praisecomment_createdate;

	private int praisecomment_praiseid;
	
	private int praisereply_id;
	
	/**
	 * 评论人 的头像
	 */
	private String headimg;
	/**
	 * nickname sits next to headimg but is not linked to userinfo_nickname. The two fields are set
	 * and read separately.
	 */
	private String nickname;
	private String praisecomment_content;
	private int praisecomment_id;
	private int praisereply_userinfoid;
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public Date getPraisecomment_createdate() {
		return praisecomment_createdate;
	}
	public void setPraisecomment_createdate(Date praisecomment_createdate) {
		this.praisecomment_createdate = praisecomment_createdate;
	}
	public int getPraisecomment_praiseid() {
		return praisecomment_praiseid;
	}
	public void setPraisecomment_praiseid(int praisecomment_praiseid) {
		this.praisecomment_praiseid = praisecomment_praiseid;
	}

	public int getPraisereply_id() {
		return praisereply_id;
	}
	public void setPraisereply_id(int praisereply_id) {
		this.praisereply_id = praisereply_id;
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
	public String getPraisecomment_content() {
		return praisecomment_content;
	}
	public void setPraisecomment_content(String praisecomment_content) {
		this.praisecomment_content = praisecomment_content;
	}
	public int getPraisecomment_id() {
		return praisecomment_id;
	}
	public void setPraisecomment_id(int praisecomment_id) {
		this.praisecomment_id = praisecomment_id;
	}
	public int getPraisereply_userinfoid() {
		return praisereply_userinfoid;
	}
	public void setPraisereply_userinfoid(int praisereply_userinfoid) {
		this.praisereply_userinfoid = praisereply_userinfoid;
	}
	
	/**
	 * Returns the same Date object that was set, or null if none was.
	 */
	public Date getPraisereply_createdate() {
		return praisereply_createdate;
	}
	public void setPraisereply_createdate(Date praisereply_createdate) {
		this.praisereply_createdate = praisereply_createdate;
	}

	public String getPraisereply_content() {
		return praisereply_content;
	}
	public void setPraisereply_content(String praisereply_content) {
		this.praisereply_content = praisereply_content;
	}

	/**
	 * The reply's own time and text, as distinct from the praisecomment fields, which describe the
	 * parent comment.
	 */
	private Date praisereply_createdate;
	private String praisereply_content;
	
	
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

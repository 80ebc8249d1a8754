/*
 * Carries one reply together with the comment it answers, plus two separate name-and-avatar pairs,
 * as plain fields with getters and setters. Each setter writes only its own field, so nothing here
 * ties the comment ids, reply ids and user fields together; the code that fills the object must
 * keep them consistent. Date values are stored and returned as the same mutable reference.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class MyDesireReply {
	/**
	 * Creation time of the comment. It is kept apart from desirereply_createdate further down, and
	 * each has its own accessor pair.
	 */
	private Date desirecomment_createdate;

	
	private int desirecomment_desireid;
	
	private int desirereply_id;
	
	/**
	 * 评论人 的头像
	 */
	private String headimg;
	/**
	 * nickname and headimg are independent of userinfo_nickname and userinfo_headimg, so setting
	 * one pair leaves the other untouched. Unlike the high and praise reply classes, this class
	 * has no flag field.
	 */
	private String nickname;
	private String desirecomment_content;
	private int desirecomment_id;
	private int desirereply_userinfoid;
	/**
	 * Returns the stored Date itself, not a copy, so a caller that changes it also changes this
	 * object.
	 */
	public Date getDesirecomment_createdate() {
		return desirecomment_createdate;
	}
	public void setDesirecomment_createdate(Date desirecomment_createdate) {
		this.desirecomment_createdate = desirecomment_createdate;
	}
	public int getDesirecomment_desireid() {
		return desirecomment_desireid;
	}
	public void setDesirecomment_desireid(int desirecomment_desireid) {
		this.desirecomment_desireid = desirecomment_desireid;
	}

	public int getDesirereply_id() {
		return desirereply_id;
	}
	public void setDesirereply_id(int desirereply_id) {
		this.desirereply_id = desirereply_id;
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
	public String getDesirecomment_content() {
		return desirecomment_content;
	}
	public void setDesirecomment_content(String desirecomment_content) {
		this.desirecomment_content = desirecomment_content;
	}
	public int getDesirecomment_id() {
		return desirecomment_id;
	}
	public void setDesirecomment_id(int desirecomment_id) {
		this.desirecomment_id = desirecomment_id;
	}
	public int getDesirereply_userinfoid() {
		return desirereply_userinfoid;
	}
	public void setDesirereply_userinfoid(int desirereply_userinfoid) {
		this.desirereply_userinfoid = desirereply_userinfoid;
	}
	
	public Date getDesirereply_createdate() {
		return desirereply_createdate;
	}
	public void setDesirereply_createdate(Date desirereply_createdate) {
		this.desirereply_createdate = desirereply_createdate;
	}

	public String getDesirereply_content() {
		return desirereply_content;
	}
	public void setDesirereply_content(String desirereply_content) {
		this.desirereply_content = desirereply_content;
	}

	/**
	 * Declared after its accessors, which is legal because Java fields are visible throughout the
	 * class wherever they appear.
	 */
	private Date desirereply_createdate;
	private String desirereply_content;
	
	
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

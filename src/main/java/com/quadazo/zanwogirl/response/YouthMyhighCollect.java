/*
 * Carries one flat record that pairs a user's nickname and head image with an item's id, title,
 * content, type, start date, image URL, and praise and comment counts. It has no logic: a caller
 * fills it through the setters and a reader takes the values back through the getters, with no
 * check on any value.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class YouthMyhighCollect {
	
	private String userinfo_nickname;
	
	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}
	
	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}
	
	/**
	 * The setter keeps the caller's Date object itself, not a copy, so changing that Date later
	 * also changes what getHigh_startdate returns.
	 */
	private Date high_startdate;
	
	public Date getHigh_startdate() {
		return high_startdate;
	}
	
	public void setHigh_startdate(Date high_startdate) {
		this.high_startdate = high_startdate;
	}

	private String high_title;

	public String getHigh_title() {
		return high_title;
	}
	
	public void setHigh_title(String high_title) {
		this.high_title = high_title;
	}
	
	private String userinfo_headimg;
	
	
	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}
	
	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}
	
	private String high_content;
	
	public String getHigh_content() {
		return high_content;
	}
	
	public void setHigh_content(String high_content) {
		this.high_content = high_content;
	}

	private String highimg_imgurl;
	
	public String getHighimg_imgurl() {
		return highimg_imgurl;
	}
	
	public void setHighimg_imgurl(String highimg_imgurl) {
		this.highimg_imgurl = highimg_imgurl;
	}
	
	private String high_type;
	
	public String getHigh_type() {
		return high_type;
	}
	
	public void setHigh_type(String high_type) {
		this.high_type = high_type;
	}
	
	/**
	 * An int, so an instance that was never given an id reports 0 rather than null, and callers
	 * can't tell an unset id from a real 0.
	 */
	private int high_id;
	
	public int getHigh_id() {
		return high_id;
	}
	
	public void setHigh_id(int high_id) {
		this.high_id = high_id;
	}

	/**
	 * Both counts are plain ints that default to 0 and are not computed here; the code that fills
	 * the object sets them, and nothing stops a negative value.
	 */
	private int praisenum;
	private int commentnum;
	public int getPraisenum() {
		return praisenum;
	}
	
	public void setPraisenum(int praisenum) {
		this.praisenum = praisenum;
	}
	
	public int getCommentnum() {
		return commentnum;
	}
	
	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}
}

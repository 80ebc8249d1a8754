/*
 * Holds one published praise item: its image link, the author's nickname and avatar, timestamps,
 * type, title, content and three counters. The accessors only move values in and out, and no
 * counter is computed from the other fields, so the caller must supply the counts already worked
 * out.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class MyPraisePublish {
	/**
	 * A single image link string, whereas PraiseDetails carries both a single link and a list.
	 */
	private String praiseimg_imgurl;
	
	private String userinfo_nickname;
	
	private String userinfo_headimg;
	
	public String getPraiseimg_imgurl() {
		return praiseimg_imgurl;
	}

	public void setPraiseimg_imgurl(String praiseimg_imgurl) {
		this.praiseimg_imgurl = praiseimg_imgurl;
	}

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

	public Date getPraise_createdate() {
		return praise_createdate;
	}

	public void setPraise_createdate(Date praise_createdate) {
		this.praise_createdate = praise_createdate;
	}

	public String getPraise_type() {
		return praise_type;
	}

	public void setPraise_type(String praise_type) {
		this.praise_type = praise_type;
	}

	/**
	 * The int counters below default to 0 when never set, so a zero can mean either an empty count
	 * or a value that was never filled.
	 */
	private Date praise_createdate;
	
	private int rewardnum;
	
	private int praisenum;

	public int getRewardnum() {
		return rewardnum;
	}

	public void setRewardnum(int rewardnum) {
		this.rewardnum = rewardnum;
	}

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

	/**
	 * Its accessors appear further down. Field position does not matter in Java.
	 */
	private Date praise_updatedate;
	
	private int commentnum;
	
	private String praise_type;


	public String getPraise_title() {
		return praise_title;
	}

	public void setPraise_title(String praise_title) {
		this.praise_title = praise_title;
	}

	private String praise_title;
	
	private String praise_content;

	/**
	 * Held as a String here, while PraiseDetails stores praise_id as an int, so moving a value
	 * between the two types needs a conversion.
	 */
	private String praise_id;
	
	
	public String getPraise_content() {
		return praise_content;
	}

	public void setPraise_content(String praise_content) {
		this.praise_content = praise_content;
	}

	public String getPraise_id() {
		return praise_id;
	}

	public void setPraise_id(String praise_id) {
		this.praise_id = praise_id;
	}

	public Date getPraise_updatedate() {
		return praise_updatedate;
	}

	public void setPraise_updatedate(Date praise_updatedate) {
		this.praise_updatedate = praise_updatedate;
	}
	
	
}

/*
 * Carries one element of the list in YouthHighPublishResult's data: an id, title, content, type,
 * created and start dates, an image list, praise and comment counts, and the poster's head image
 * and nickname. Every field has a plain getter and setter, so a bean mapper fills it by property
 * names taken from the accessors.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class MyHighPublish {
	private int high_id;
	private String high_title;
	private String high_content;
	private String high_type;
	/**
	 * Both dates stay null when the reply leaves them out.
	 */
	private Date high_createdate;
	private Date high_startdate;
	/**
	 * The setter stores the given list reference, so later changes to that list show here; it is
	 * null until set.
	 */
	private List<String> imglist;
	/**
	 * The counts are primitive ints, so a missing value reads as 0, not null.
	 */
	private int praisenum;
	private int commentnum;
	private String userinfo_headimg;
	private String userinfo_nickname;

	public int getHigh_id() {
		return high_id;
	}

	public void setHigh_id(int high_id) {
		this.high_id = high_id;
	}

	public String getHigh_title() {
		return high_title;
	}

	public void setHigh_title(String high_title) {
		this.high_title = high_title;
	}

	public String getHigh_content() {
		return high_content;
	}

	public void setHigh_content(String high_content) {
		this.high_content = high_content;
	}

	public String getHigh_type() {
		return high_type;
	}

	public void setHigh_type(String high_type) {
		this.high_type = high_type;
	}

	public Date getHigh_createdate() {
		return high_createdate;
	}

	public void setHigh_createdate(Date high_createdate) {
		this.high_createdate = high_createdate;
	}

	public Date getHigh_startdate() {
		return high_startdate;
	}

	public void setHigh_startdate(Date high_startdate) {
		this.high_startdate = high_startdate;
	}

	public List<String> getImglist() {
		return imglist;
	}

	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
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

	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}
}

/*
 * Carries the full view of one praise post: author id, nickname and avatar, type fields, title,
 * content, a single image link, a list of image links, timestamps and three counters. The
 * accessors store and return values as given. The list and the Dates are shared by reference, and
 * the counters are not recomputed from anything else in the object.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class PraiseDetails {

	private Date praise_recommtime;
	/**
	 * An int type that is independent of the String praise_type below, since each has its own
	 * setter.
	 */
	private int type;
	private String userinfo_nickname;
	/**
	 * Kept alongside imgurl. Setting one does not fill the other, and getImglist returns the very
	 * list that was passed in, so a caller that edits it changes this object.
	 */
	private List<String> imglist;
	private String imgurl;
	/**
	 * A String here, whereas NearlyResponse and PraisecommentListResponse hold userinfo_id as an
	 * int.
	 */
	private String userinfo_id;
	private String userinfo_headimg;
	private String praise_type;
	private String praise_title;
	private String praise_content;
	/**
	 * An int here, unlike the String praise_id in MyPraisePublish.
	 */
	private int praise_id;
	private Date praise_updatedate;
	public Date getPraise_recommtime() {
		return praise_recommtime;
	}

	public void setPraise_recommtime(Date praise_recommtime) {
		this.praise_recommtime = praise_recommtime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	
	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}

	public List<String> getImglist() {
		return imglist;
	}

	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(String userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}
	public String getPraise_type() {
		return praise_type;
	}

	public void setPraise_type(String praise_type) {
		this.praise_type = praise_type;
	}

	public String getPraise_title() {
		return praise_title;
	}

	public void setPraise_title(String praise_title) {
		this.praise_title = praise_title;
	}

	public String getPraise_content() {
		return praise_content;
	}

	public void setPraise_content(String praise_content) {
		this.praise_content = praise_content;
	}

	public int getPraise_id() {
		return praise_id;
	}

	public void setPraise_id(int praise_id) {
		this.praise_id = praise_id;
	}

	public Date getPraise_updatedate() {
		return praise_updatedate;
	}

	public void setPraise_updatedate(Date praise_updatedate) {
		this.praise_updatedate = praise_updatedate;
	}

	public int getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(int praisenum) {
		this.praisenum = praisenum;
	}

	public int getRewardnum() {
		return rewardnum;
	}

	public void setRewardnum(int rewardnum) {
		this.rewardnum = rewardnum;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	/**
	 * The counters default to 0 if they are never set.
	 */
	private int praisenum;
	private int rewardnum;
	private int commentnum;
}

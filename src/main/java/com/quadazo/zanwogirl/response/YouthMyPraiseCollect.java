/*
 * Describes one collected praise post for a user's collection list: the post's id, type, title,
 * content, image and create time, its author's nickname and head image, its counts and the collect
 * time. Every field is a plain property. Unset fields read null or 0.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class YouthMyPraiseCollect {

	private String userinfo_headimg; //用户头像
	
	private String praise_content; //作品内容

	/**
	 * This is a single image string rather than a list.
	 */
	private String praiseimg_imgurl; //作品图片
	
	private int praisenum; //点赞数
	
	private int commentnum; //评论数
	
	/**
	 * This is an int here, unlike the double reward count of the detail responses, so it cannot
	 * store a fractional value.
	 */
	private int rewardnum; //悬赏数
	
	private String userinfo_nickname; //用户名

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}

	/**
	 * collect_createdate is declared further down the class, and Java lets a field be referenced
	 * anywhere in the class body, wherever it is declared.
	 */
	public Date getCollect_createdate() {
		return collect_createdate;
	}

	public void setCollect_createdate(Date collect_createdate) {
		this.collect_createdate = collect_createdate;
	}

	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	public String getPraise_content() {
		return praise_content;
	}

	public void setPraise_content(String praise_content) {
		this.praise_content = praise_content;
	}

	public String getPraiseimg_imgurl() {
		return praiseimg_imgurl;
	}

	public void setPraiseimg_imgurl(String praiseimg_imgurl) {
		this.praiseimg_imgurl = praiseimg_imgurl;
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

	public int getRewardnum() {
		return rewardnum;
	}

	public void setRewardnum(int rewardnum) {
		this.rewardnum = rewardnum;
	}

	public Date getPraise_createdate() {
		return praise_createdate;
	}

	public void setPraise_createdate(Date praise_createdate) {
		this.praise_createdate = praise_createdate;
	}

	public String getPraise_title() {
		return praise_title;
	}

	public void setPraise_title(String praise_title) {
		this.praise_title = praise_title;
	}

	/**
	 * The fields from here on are read by the accessors above, and moving them within the class
	 * does not change behavior.
	 */
	private Date praise_createdate; //时间
	
	private String praise_title; //标题
	
	private Date collect_createdate;
	
	private int praise_id;
	
	private String praise_type;

	public int getPraise_id() {
		return praise_id;
	}

	public void setPraise_id(int praise_id) {
		this.praise_id = praise_id;
	}

	public String getPraise_type() {
		return praise_type;
	}

	public void setPraise_type(String praise_type) {
		this.praise_type = praise_type;
	}
}

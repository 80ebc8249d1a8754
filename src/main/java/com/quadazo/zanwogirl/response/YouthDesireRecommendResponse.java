/*
 * Holds one recommended desire entry as a flat record: the desire's own fields, its author's
 * nickname and head image, and praise, comment and reward counts. Values come in through setters
 * and go out through getters or toString. toString renders all eighteen fields on one line for
 * logging.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class YouthDesireRecommendResponse {

	private String desire_title; // 标题

	private int desire_id; // 诉求ID

	private int desire_userinfoid; // 用户ID

	private String desire_content; // 诉求内容

	private Date desire_startdate; // 开始时间

	/**
	 * The end date is a String, while the start, create, update and recommend times are Dates, so
	 * it passes through as text with no parsing here.
	 */
	private String desire_enddate;

	/**
	 * This is a boxed Double, so an unset amount stays null rather than 0.0, and unboxing it into
	 * a double without a null check throws NullPointerException.
	 */
	private Double desire_money;

	private String userinfo_nickname; // 用户名称

	private String userinfo_headimg; // 用户头像

	private int praisenum; // 点赞数

	/**
	 * imgurl is a single String here, unlike the list-valued image fields of the detail responses.
	 */
	private String imgurl; // 图片地址

	private int commentnum; // 评论数

	private int rewardnum; // 悬赏数

	private Date desire_createdate; // 时间

	/**
	 * This is stored next to imgurl as a separate image string, and nothing here picks one over
	 * the other.
	 */
	private String desire_defaultImg;

	private Date desire_update;

	private Date desire_recommtime;

	/**
	 * This is an int, so it reads 0 until set, and only the caller gives meaning to its values.
	 */
	private int desire_recommend;

	public String getDesire_defaultImg() {
		return desire_defaultImg;
	}

	public void setDesire_defaultImg(String desire_defaultImg) {
		this.desire_defaultImg = desire_defaultImg;
	}

	public Date getDesire_createdate() {
		return desire_createdate;
	}

	public void setDesire_createdate(Date desire_createdate) {
		this.desire_createdate = desire_createdate;
	}

	public String getDesire_enddate() {
		return desire_enddate;
	}

	public void setDesire_enddate(String desire_enddate) {
		this.desire_enddate = desire_enddate;
	}

	public String getDesire_title() {
		return desire_title;
	}

	public void setDesire_title(String desire_title) {
		this.desire_title = desire_title;
	}

	public int getDesire_id() {
		return desire_id;
	}

	public void setDesire_id(int desire_id) {
		this.desire_id = desire_id;
	}

	public int getDesire_userinfoid() {
		return desire_userinfoid;
	}

	public void setDesire_userinfoid(int desire_userinfoid) {
		this.desire_userinfoid = desire_userinfoid;
	}

	public String getDesire_content() {
		return desire_content;
	}

	public void setDesire_content(String desire_content) {
		this.desire_content = desire_content;
	}

	public Date getDesire_startdate() {
		return desire_startdate;
	}

	public void setDesire_startdate(Date desire_startdate) {
		this.desire_startdate = desire_startdate;
	}

	public Double getDesire_money() {
		return desire_money;
	}

	public void setDesire_money(Double desire_money) {
		this.desire_money = desire_money;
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

	public int getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(int praisenum) {
		this.praisenum = praisenum;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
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

	/**
	 * desire_update and desire_recommtime are mutable Dates kept by reference, so changing the
	 * passed object after setting it also changes what this object returns.
	 */
	public Date getDesire_update() {
		return desire_update;
	}

	public void setDesire_update(Date desire_update) {
		this.desire_update = desire_update;
	}

	public Date getDesire_recommtime() {
		return desire_recommtime;
	}

	public void setDesire_recommtime(Date desire_recommtime) {
		this.desire_recommtime = desire_recommtime;
	}

	public int getDesire_recommend() {
		return desire_recommend;
	}

	public void setDesire_recommend(int desire_recommend) {
		this.desire_recommend = desire_recommend;
	}

	@Override
	public String toString() {
		// This uses plain string concatenation: null references print as null and Dates use
		// Date.toString. For example, with desire_id 7 and no title set, the output starts
		// "YouthDesireRecommendResponse [desire_title=null, desire_id=7".
		return "YouthDesireRecommendResponse [desire_title=" + desire_title + ", desire_id=" + desire_id
				+ ", desire_userinfoid=" + desire_userinfoid + ", desire_content=" + desire_content
				+ ", desire_startdate=" + desire_startdate + ", desire_enddate=" + desire_enddate + ", desire_money="
				+ desire_money + ", userinfo_nickname=" + userinfo_nickname + ", userinfo_headimg=" + userinfo_headimg
				+ ", praisenum=" + praisenum + ", imgurl=" + imgurl + ", commentnum=" + commentnum + ", rewardnum="
				+ rewardnum + ", desire_createdate=" + desire_createdate + ", desire_defaultImg=" + desire_defaultImg
				+ ", desire_update=" + desire_update + ", desire_recommtime=" + desire_recommtime
				+ ", desire_recommend=" + desire_recommend + "]";
	}

}

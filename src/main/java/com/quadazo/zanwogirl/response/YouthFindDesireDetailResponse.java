/*
 * Holds the full detail of one desire for display: its text, dates, type and money, the author's
 * nickname and head image, praise and reward counts, an age in days, and whether the viewer has
 * praised it. It is a passive record in which setters store and getters return. Nothing ties
 * daynum to desire_createdate or imgurl to imglist.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class YouthFindDesireDetailResponse {

	/**
	 * The reward count is a double here, so it can hold a fractional amount; it reads 0.0 until
	 * set.
	 */
	private double rewardnum; //悬赏数

	private int praisenum; //点赞数

	private Date desire_createdate; //创建时间

	private int daynum; //已创建时长

	private String imgurl; //图片
	
	/**
	 * setImglist keeps the caller's list, so later edits to that list are visible through
	 * getImglist.
	 */
	private List<String> imglist;

	private String userinfo_headimg; //用户头像

	private String desire_title; //标题
	
	private int desire_id; //诉求ID

	private String userinfo_nickname; //用户名称
	
	private int desire_userinfoid; //用户ID

	/**
	 * Money is text in this class rather than a number, so it comes back exactly as set, with no
	 * arithmetic or rounding.
	 */
	private String desire_money; //金额
	
	private Date desire_startdate; //开始日期

	/**
	 * The start date is a Date but the end date is a String, so the two cannot be compared here
	 * without first parsing the end date.
	 */
	private String desire_enddate; //结束时间
	
	private String desire_content; //内容
	
	private String desire_type; //类型
	
	/**
	 * This int flag keeps whatever value is set and is 0 until then.
	 */
	private int forpraisenum; //是否点赞

	public Date getDesire_createdate() {
		return desire_createdate;
	}

	public void setDesire_createdate(Date desire_createdate) {
		this.desire_createdate = desire_createdate;
	}

	public String getDesire_title() {
		return desire_title;
	}

	public void setDesire_title(String desire_title) {
		this.desire_title = desire_title;
	}

	public List<String> getImglist() {
		return imglist;
	}

	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
	}

	public String getDesire_content() {
		return desire_content;
	}

	public void setDesire_content(String desire_content) {
		this.desire_content = desire_content;
	}

	public String getDesire_type() {
		return desire_type;
	}

	public void setDesire_type(String desire_type) {
		this.desire_type = desire_type;
	}

	public int getForpraisenum() {
		return forpraisenum;
	}

	public void setForpraisenum(int forpraisenum) {
		this.forpraisenum = forpraisenum;
	}

	public String getDesire_money() {
		return desire_money;
	}

	public void setDesire_money(String desire_money) {
		this.desire_money = desire_money;
	}

	public Date getDesire_startdate() {
		return desire_startdate;
	}

	public void setDesire_startdate(Date desire_startdate) {
		this.desire_startdate = desire_startdate;
	}

	public String getDesire_enddate() {
		return desire_enddate;
	}

	public void setDesire_enddate(String desire_enddate) {
		this.desire_enddate = desire_enddate;
	}

	public int getDesire_userinfoid() {
		return desire_userinfoid;
	}

	public void setDesire_userinfoid(int desire_userinfoid) {
		this.desire_userinfoid = desire_userinfoid;
	}

	public int getDesire_id() {
		return desire_id;
	}

	public void setDesire_id(int desire_id) {
		this.desire_id = desire_id;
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

	public int getDaynum() {
		return daynum;
	}

	public void setDaynum(int daynum) {
		this.daynum = daynum;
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

	public double getRewardnum() {
		return rewardnum;
	}

	/**
	 * Any double is accepted, including negatives or NaN, with no check.
	 */
	public void setRewardnum(double rewardnum) {
		this.rewardnum = rewardnum;
	}
	
	
}

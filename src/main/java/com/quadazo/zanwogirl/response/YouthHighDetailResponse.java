/*
 * Holds the detail of one high entry for display: type, title, content, address, tel, start, end
 * and create dates, the author's id, nickname and head image, praise and comment counts, a join
 * count, the viewer's praised flag and its images. Values are stored as given and read back
 * unchanged. No field is computed from another.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class YouthHighDetailResponse {

	/**
	 * The join count is a String, not a number, so it comes back as text and cannot be summed here
	 * without parsing.
	 */
	private String high_joinnum; // 参与人数
	
	/**
	 * imgurl is a single string and imglist is a list; the two are set separately, and nothing
	 * here fills one from the other.
	 */
	private String imgurl;
	
	/**
	 * high_id is a String, while the author id high_userinfoid is an int.
	 */
	private String high_id;
	
	private int forpraisenum; // 是否点赞

	private int high_userinfoid; // 用户id

	private String high_type;

	private String high_title;

	private String high_content;

	/**
	 * Start and end are both Dates held by reference, so a caller that changes the Date object
	 * after setting it changes this value too.
	 */
	private Date high_startdate;

	private Date high_enddate;

	private String high_address;

	/**
	 * The phone number is kept as text, so leading zeros or symbols are preserved as set.
	 */
	private String high_tel;

	private Date high_createdate;

	private String userinfo_headimg;

	private String userinfo_nickname;

	private int praisenum;

	private int commentnum;
	
	private List<String> imglist;

	/**
	 * getImglist returns the very list that was set, not a copy.
	 */
	public List<String> getImglist() {
		return imglist;
	}

	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
	}

	public int getForpraisenum() {
		return forpraisenum;
	}

	public void setForpraisenum(int forpraisenum) {
		this.forpraisenum = forpraisenum;
	}

	public String getHigh_joinnum() {
		return high_joinnum;
	}

	public void setHigh_joinnum(String high_joinnum) {
		this.high_joinnum = high_joinnum;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getHigh_id() {
		return high_id;
	}

	public void setHigh_id(String high_id) {
		this.high_id = high_id;
	}

	public int getHigh_userinfoid() {
		return high_userinfoid;
	}

	public void setHigh_userinfoid(int high_userinfoid) {
		this.high_userinfoid = high_userinfoid;
	}

	public String getHigh_type() {
		return high_type;
	}

	public void setHigh_type(String high_type) {
		this.high_type = high_type;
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

	public Date getHigh_startdate() {
		return high_startdate;
	}

	public void setHigh_startdate(Date high_startdate) {
		this.high_startdate = high_startdate;
	}

	public Date getHigh_enddate() {
		return high_enddate;
	}

	public void setHigh_enddate(Date high_enddate) {
		this.high_enddate = high_enddate;
	}

	public String getHigh_address() {
		return high_address;
	}

	public void setHigh_address(String high_address) {
		this.high_address = high_address;
	}

	public String getHigh_tel() {
		return high_tel;
	}

	public void setHigh_tel(String high_tel) {
		this.high_tel = high_tel;
	}

	public Date getHigh_createdate() {
		return high_createdate;
	}

	public void setHigh_createdate(Date high_createdate) {
		this.high_createdate = high_createdate;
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

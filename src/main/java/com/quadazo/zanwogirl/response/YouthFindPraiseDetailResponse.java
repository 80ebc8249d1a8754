/*
 * Holds the detail of one praise post for display: author id, nickname and head image, title,
 * content, type, create and update times, counts, a reward amount and the viewer's praised flag.
 * Images come both as a list and as a single string, and each is set separately. The class only
 * stores and returns values.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class YouthFindPraiseDetailResponse {

	private int userinfo_id; //用户ID
	
	private String userinfo_nickname; //用户名称
	
	private String userinfo_headimg; //头像
	
	private int praisenum; //赞数
	
	private int commentnum; //评论数
	
	private String praise_content; //内容
	
	private String praise_type; //类型
	
	/**
	 * Both timestamps are mutable Dates kept by reference, so changing the passed Date later
	 * changes the value returned here.
	 */
	private Date praise_updatedate; //更新时间
	
	private String praise_title; //标题
	
	/**
	 * This is held as an int and stays 0 if the setter is never called.
	 */
	private int forpraisenum; //是否点赞
	
	/**
	 * setImgurlList stores the caller's list itself, so changes made to it after the call are seen
	 * by getImgurlList.
	 */
	private List<String> imgurlList; //图片列表
	
	private String imgurl; //返回图片
	
	/**
	 * This is a double, unlike the int comment and praise counts, so fractional reward totals are
	 * kept; it reads 0.0 until set.
	 */
	private double rewardnum; //悬赏数目
	
	private Date praise_createdate; //时间

	public Date getPraise_createdate() {
		return praise_createdate;
	}

	public void setPraise_createdate(Date praise_createdate) {
		this.praise_createdate = praise_createdate;
	}

	public double getRewardnum() {
		return rewardnum;
	}

	public void setRewardnum(double rewardnum) {
		this.rewardnum = rewardnum;
	}
	
	

	public List<String> getImgurlList() {
		return imgurlList;
	}

	public void setImgurlList(List<String> imgurlList) {
		this.imgurlList = imgurlList;
	}

	public int getForpraisenum() {
		return forpraisenum;
	}

	public void setForpraisenum(int forpraisenum) {
		this.forpraisenum = forpraisenum;
	}

	/**
	 * The getter name keeps the underscore, so bean introspection exposes this property as
	 * userinfo_id.
	 */
	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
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

	public String getPraise_content() {
		return praise_content;
	}

	public void setPraise_content(String praise_content) {
		this.praise_content = praise_content;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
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

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}
	
	
}

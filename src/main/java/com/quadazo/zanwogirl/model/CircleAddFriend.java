/*
 * Holds the ids for a circle request. Per the existing markers, userid and userinfo_id are
 * submitted, while circle_id, circleid and circle_huanxinid are received. No constructor is
 * declared, so the ints start at 0 and the string at null until the setters run.
 */
package com.quadazo.zanwogirl.model;

public class CircleAddFriend {
	/*
	 * circle_huanxinid	环信id 增加用户获取到对方的 
	 * circle_id         圈子id  增加打卡多少次解决问题都返回圈子唯一标识ID
	 * userid            用户id  指定请求的用户
	 * userinfo_id       同上   指定请求的用户
	 */

	//提交用字段
	private int userid ;
	private int userinfo_id ;
	//接收用字段
	private int circle_id ;
	/**
	 * circleid is a separate field from circle_id. Setting one leaves the other unchanged, so code
	 * must read the same one it wrote.
	 */
	private int circleid ;
	private String circle_huanxinid ;
	
	public int getCircleid() {
		return circleid;
	}
	public void setCircleid(int circleid) {
		this.circleid = circleid;
	}
	public String getCircle_huanxinid() {
		return circle_huanxinid;
	}
	public void setCircle_huanxinid(String circle_huanxinid) {
		this.circle_huanxinid = circle_huanxinid;
	}
	public int getCircle_id() {
		return circle_id;
	}
	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public int getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	
}

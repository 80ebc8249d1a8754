/*
 * Pairs a circle name with a userinfo_id. With no constructor, a new instance starts with a null
 * name and an id of 0.
 */
package com.quadazo.zanwogirl.model;

public class CircleChaxun {

	/*circle_name  提交的圈子名
	 */
	
	//接收用字段
	private String circle_name ;
	private int     userinfo_id;

	
	public String getCircle_name() {
		return circle_name;
	}
	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}
	public int getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

}

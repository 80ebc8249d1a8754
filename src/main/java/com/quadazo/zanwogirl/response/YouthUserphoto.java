/*
 * Mirrors one stored photo through plain accessors: an int id, the int id of the user it belongs
 * to, the image string and its upload time.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class YouthUserphoto {
	private int userphoto_id;
	/**
	 * Matches the int userinfo_id kept by the other classes in this package, so photos can be
	 * grouped by owner; it reads 0 until set.
	 */
	private int userphoto_userinfoid;
	private String userphoto_img;
	/**
	 * Kept by reference, because the setter does not copy the Date.
	 */
	private Date userphoto_uploadtime;
	
	public int getUserphoto_id() {
		return userphoto_id;
	}
	
	public void setUserphoto_id(int userphoto_id) {
		this.userphoto_id = userphoto_id;
	}
	
	public int getUserphoto_userinfoid() {
		return userphoto_userinfoid;
	}
	
	public void setUserphoto_userinfoid(int userphoto_userinfoid) {
		this.userphoto_userinfoid = userphoto_userinfoid;
	}
	
	public String getUserphoto_img() {
		return userphoto_img;
	}
	
	public void setUserphoto_img(String userphoto_img) {
		this.userphoto_img = userphoto_img;
	}
	
	public Date getUserphoto_uploadtime() {
		return userphoto_uploadtime;
	}
	
	public void setUserphoto_uploadtime(Date userphoto_uploadtime) {
		this.userphoto_uploadtime = userphoto_uploadtime;
	}
	
	
}

/*
 * Bean for changing a circle, carrying its id, circle_huanxinid, image, introduction, name, owner
 * id and username, plus a circleuser_userinfoid and a circle_status. Accessors are plain reads and
 * writes with no validation.
 */
package com.quadazo.zanwogirl.request;

public class UpdateCircle {

	private String circle_huanxinid;

	private int circle_id;

	private String circle_image;

	private String circle_introduce;

	private String circle_name;

	/**
	 * circle_userinfoid and circleuser_userinfoid are two separate int fields with near-identical
	 * names; setting one leaves the other at its own value, 0 by default.
	 */
	private int circle_userinfoid;
	
	/**
	 * circle_username is a String kept beside the int owner id; nothing here keeps the two in
	 * step.
	 */
	private String circle_username;

	private int circleuser_userinfoid;

	/**
	 * circle_status is a plain int with no range check, so any value, including the default 0, is
	 * accepted.
	 */
	private int circle_status;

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

	public String getCircle_image() {
		return circle_image;
	}

	public void setCircle_image(String circle_image) {
		this.circle_image = circle_image;
	}

	public String getCircle_introduce() {
		return circle_introduce;
	}

	public void setCircle_introduce(String circle_introduce) {
		this.circle_introduce = circle_introduce;
	}

	public String getCircle_name() {
		return circle_name;
	}

	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}

	public int getCircle_userinfoid() {
		return circle_userinfoid;
	}

	public void setCircle_userinfoid(int circle_userinfoid) {
		this.circle_userinfoid = circle_userinfoid;
	}

	public String getCircle_username() {
		return circle_username;
	}

	public void setCircle_username(String circle_username) {
		this.circle_username = circle_username;
	}

	public int getCircleuser_userinfoid() {
		return circleuser_userinfoid;
	}

	public void setCircleuser_userinfoid(int circleuser_userinfoid) {
		this.circleuser_userinfoid = circleuser_userinfoid;
	}

	public int getCircle_status() {
		return circle_status;
	}

	public void setCircle_status(int circle_status) {
		this.circle_status = circle_status;
	}

}

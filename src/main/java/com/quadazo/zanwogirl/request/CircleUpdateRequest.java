/*
 * Bean for updating a circle: id, image, name, circle_huanxinid, owner user id and introduction,
 * each stored and returned unchanged by its accessor.
 */
package com.quadazo.zanwogirl.request;

public class CircleUpdateRequest {

	private int    circle_id;
	private String circle_image;
	
	private String circle_name;
	
	private String circle_huanxinid;
	
	private int circle_userinfoid;
	
	/**
	 * The field is named Circle_introduce with a capital C while its accessors use
	 * getCircle_introduce and setCircle_introduce; the setter assigns without this because the
	 * lower-case parameter name does not shadow the field.
	 */
	private String Circle_introduce;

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

	public String getCircle_name() {
		return circle_name;
	}

	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}

	public String getCircle_huanxinid() {
		return circle_huanxinid;
	}

	public void setCircle_huanxinid(String circle_huanxinid) {
		this.circle_huanxinid = circle_huanxinid;
	}

	public int getCircle_userinfoid() {
		return circle_userinfoid;
	}

	public void setCircle_userinfoid(int circle_userinfoid) {
		this.circle_userinfoid = circle_userinfoid;
	}

	public String getCircle_introduce() {
		return Circle_introduce;
	}

	public void setCircle_introduce(String circle_introduce) {
		Circle_introduce = circle_introduce;
	}
	
	

}

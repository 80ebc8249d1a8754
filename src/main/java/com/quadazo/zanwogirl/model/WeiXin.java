/*
 * Holds a payment order's description body, its total fee as a String and the user id, each with
 * plain accessors and no checks.
 */
package com.quadazo.zanwogirl.model;

public class WeiXin {
	private String body;
	private String total_fee;
	private int userinfo_id;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
}

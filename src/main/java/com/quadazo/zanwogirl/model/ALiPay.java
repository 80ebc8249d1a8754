/*
 * Holds the fields of a payment order: subject, body, price kept as a String, and the user id, all
 * through plain accessors.
 */
package com.quadazo.zanwogirl.model;

public class ALiPay {
	private String subject;
	private String body;
	/**
	 * The price stays a String, so no rounding or format check happens here.
	 */
	private String price;
	private int userinfo_id;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
}

/*
 * Holds a phone number and a type String for an SMS request, both stored as given.
 */
package com.quadazo.zanwogirl.request;

public class Sms {
	private String phone;
	private String type;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

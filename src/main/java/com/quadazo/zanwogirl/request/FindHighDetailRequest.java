/*
 * Pairs a high id with a user id, both primitive ints that read 0 until their setters are called.
 */
package com.quadazo.zanwogirl.request;

public class FindHighDetailRequest {

	private int high_id;
	private int userinfo_id;
	
	public int getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	public int getHigh_id() {
		return high_id;
	}
	public void setHigh_id(int high_id) {
		this.high_id = high_id;
	}
	
	
}

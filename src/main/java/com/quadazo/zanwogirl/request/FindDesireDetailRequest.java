/*
 * Pairs a desire id with a user id; both are primitive ints, so either reads 0 when never set.
 */
package com.quadazo.zanwogirl.request;

public class FindDesireDetailRequest {

	private int desire_id;
	private int userinfo_id;
	
	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public int getDesire_id() {
		return desire_id;
	}

	public void setDesire_id(int desire_id) {
		this.desire_id = desire_id;
	}
	
	
}

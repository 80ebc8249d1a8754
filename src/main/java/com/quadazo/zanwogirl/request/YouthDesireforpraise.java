/*
 * Holds a desire id and a user id for a praise action. Both are ints that default to 0 until their
 * setters run, with no range check.
 */
package com.quadazo.zanwogirl.request;

public class YouthDesireforpraise {
	private int desire_forpraise_desireid;
	private int desire_forpraise_userinfoid;

	public int getDesire_forpraise_desireid() {
		return desire_forpraise_desireid;
	}

	public void setDesire_forpraise_desireid(int desire_forpraise_desireid) {
		this.desire_forpraise_desireid = desire_forpraise_desireid;
	}

	public int getDesire_forpraise_userinfoid() {
		return desire_forpraise_userinfoid;
	}

	public void setDesire_forpraise_userinfoid(int desire_forpraise_userinfoid) {
		this.desire_forpraise_userinfoid = desire_forpraise_userinfoid;
	}
}

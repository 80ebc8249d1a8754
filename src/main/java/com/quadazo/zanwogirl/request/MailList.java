/*
 * Pairs a user id with a LoadPhone list; the list is stored and returned by reference and is null
 * until set.
 */
package com.quadazo.zanwogirl.request;

import java.util.List;

public class MailList {
	/**
	 * userid
	 */
	private int userinfoid;

	private List<LoadPhone> result;

	public int getUserinfoid() {
		return userinfoid;
	}

	public void setUserinfoid(int userinfoid) {
		this.userinfoid = userinfoid;
	}

	public List<LoadPhone> getResult() {
		return result;
	}

	public void setResult(List<LoadPhone> result) {
		this.result = result;
	}

}

/*
 * Holds a user's id, nickname and head image with a type code and a set of int counters: release,
 * collect and received-reply counts, plus praise, high and desire counts in three groups whose
 * names end in ReCount, CoCount and ReplyCount. The class only stores these values. Every counter
 * starts at 0 and keeps whatever value its setter last received, with no range check.
 */
package com.quadazo.zanwogirl.response;

public class releaseCountRequest {
	/**
	 * A bare int with no named constants here; its meaning is fixed by the code that sets and
	 * reads it, and 0 is both the default and a possible value.
	 */
	private int type;
	private int userinfo_id;
	private String userinfo_nickname;
	private String userinfo_headimg;
	private int releaseCount;
	private int collectCount;
	private int receiveReplyCount;
	private int praiseReCount;
	private int highReCount;
	private int desireReCount;
	/**
	 * This group and the five fields declared at the end of the class form one set of counters,
	 * and Java lets the getters above refer to fields that are declared later in the body.
	 */
	private int praiseCoCount;
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}

	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	public int getReleaseCount() {
		return releaseCount;
	}

	public void setReleaseCount(int releaseCount) {
		this.releaseCount = releaseCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getReceiveReplyCount() {
		return receiveReplyCount;
	}

	public void setReceiveReplyCount(int receiveReplyCount) {
		this.receiveReplyCount = receiveReplyCount;
	}

	public int getPraiseReCount() {
		return praiseReCount;
	}

	public void setPraiseReCount(int praiseReCount) {
		this.praiseReCount = praiseReCount;
	}

	public int getHighReCount() {
		return highReCount;
	}

	public void setHighReCount(int highReCount) {
		this.highReCount = highReCount;
	}

	public int getDesireReCount() {
		return desireReCount;
	}

	public void setDesireReCount(int desireReCount) {
		this.desireReCount = desireReCount;
	}

	public int getPraiseCoCount() {
		return praiseCoCount;
	}

	public void setPraiseCoCount(int praiseCoCount) {
		this.praiseCoCount = praiseCoCount;
	}

	public int getHighCoCount() {
		return highCoCount;
	}

	public void setHighCoCount(int highCoCount) {
		this.highCoCount = highCoCount;
	}

	public int getDesireCoCount() {
		return desireCoCount;
	}

	public void setDesireCoCount(int desireCoCount) {
		this.desireCoCount = desireCoCount;
	}

	public int getPraiseReplyCount() {
		return praiseReplyCount;
	}

	public void setPraiseReplyCount(int praiseReplyCount) {
		this.praiseReplyCount = praiseReplyCount;
	}

	public int getHighReplyCount() {
		return highReplyCount;
	}

	public void setHighReplyCount(int highReplyCount) {
		this.highReplyCount = highReplyCount;
	}

	public int getDesireReplyCount() {
		return desireReplyCount;
	}

	public void setDesireReplyCount(int desireReplyCount) {
		this.desireReplyCount = desireReplyCount;
	}

	/**
	 * Declared after the accessors that use them; moving these declarations to the top would
	 * change nothing at runtime.
	 */
	private int highCoCount;
	private int desireCoCount;
	private int praiseReplyCount;
	private int highReplyCount;
	private int desireReplyCount;
}

/*
 * Holds one reply under a praise comment: the reply id, the comment id, the author's user info id,
 * the replied-to user id, the time and the text, all stored through plain accessors.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthPraiseReply {
	private Integer praisereply_id;
	private Integer praisereply_praisecommentid;//评论的id
	private Integer praisereply_userinfoid;
	/**
	 * Only this id is a primitive int while the other ids are Integer, so an unset reply target
	 * reads as 0 but the other unset ids read as null.
	 */
	private int praisereply_replyuserid;//被回复人的id
	private Date praisereply_createdate;
	private String praisereply_content;
	
	public int getPraisereply_replyuserid() {
		return praisereply_replyuserid;
	}
	/**
	 * Passing a null Integer here throws NullPointerException when it is unboxed to int, whereas
	 * the Integer setters below accept null.
	 */
	public void setPraisereply_replyuserid(int praisereply_replyuserid) {
		this.praisereply_replyuserid = praisereply_replyuserid;
	}
	public Integer getPraisereply_id() {
		return praisereply_id;
	}
	public void setPraisereply_id(Integer praisereply_id) {
		this.praisereply_id = praisereply_id;
	}
	public Integer getPraisereply_praisecommentid() {
		return praisereply_praisecommentid;
	}
	public void setPraisereply_praisecommentid(Integer praisereply_praisecommentid) {
		this.praisereply_praisecommentid = praisereply_praisecommentid;
	}
	public Integer getPraisereply_userinfoid() {
		return praisereply_userinfoid;
	}
	public void setPraisereply_userinfoid(Integer praisereply_userinfoid) {
		this.praisereply_userinfoid = praisereply_userinfoid;
	}
	public Date getPraisereply_createdate() {
		return praisereply_createdate;
	}
	public void setPraisereply_createdate(Date praisereply_createdate) {
		this.praisereply_createdate = praisereply_createdate;
	}
	public String getPraisereply_content() {
		return praisereply_content;
	}
	public void setPraisereply_content(String praisereply_content) {
		this.praisereply_content = praisereply_content;
	}
	
	
}

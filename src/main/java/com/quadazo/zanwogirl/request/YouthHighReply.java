/*
 * Holds one reply in a high item's comment thread: the reply id, the id it answers, the author's
 * user info id, the replied-to user id, the text and the time. It is a plain bean whose setters
 * store values as given.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthHighReply {
	
	private int highreply_id;//回复的id
	private int highreply_highreplyid;//评论的id
	private int highreply_userinfoid;//人员的id
	private String highreply_content;//内容 评论内容
	private Date highreply_createdate;//回复时间
	/**
	 * All ids are primitive int, so an unset replied-to user reads as 0 and cannot be told apart
	 * from an explicit 0.
	 */
	private int highreply_replyuserid;//回复人员id
	
	
	public int getHighreply_replyuserid() {
		return highreply_replyuserid;
	}
	public void setHighreply_replyuserid(int highreply_replyuserid) {
		this.highreply_replyuserid = highreply_replyuserid;
	}
	public int getHighreply_id() {
		return highreply_id;
	}
	public void setHighreply_id(int highreply_id) {
		this.highreply_id = highreply_id;
	}
	public int getHighreply_highreplyid() {
		return highreply_highreplyid;
	}
	public void setHighreply_highreplyid(int highreply_highreplyid) {
		this.highreply_highreplyid = highreply_highreplyid;
	}
	public int getHighreply_userinfoid() {
		return highreply_userinfoid;
	}
	public void setHighreply_userinfoid(int highreply_userinfoid) {
		this.highreply_userinfoid = highreply_userinfoid;
	}
	public String getHighreply_content() {
		return highreply_content;
	}
	public void setHighreply_content(String highreply_content) {
		this.highreply_content = highreply_content;
	}
	public Date getHighreply_createdate() {
		// The getter returns the stored Date itself, so a caller that changes that object also
		// changes this reply's time.
		return highreply_createdate;
	}
	public void setHighreply_createdate(Date highreply_createdate) {
		this.highreply_createdate = highreply_createdate;
	}
	
}

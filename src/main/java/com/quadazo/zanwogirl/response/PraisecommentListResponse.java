/*
 * Represents one praise comment with its author id, nickname and avatar, its content and creation
 * time, and the list of replies under it. The fields are set independently, and replyList is
 * returned as the same list instance that was set. toString prints only five of the seven fields.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class PraisecommentListResponse {
	public int getPraisecomment_id() {
		return praisecomment_id;
	}

	public void setPraisecomment_id(int praisecomment_id) {
		this.praisecomment_id = praisecomment_id;
	}
	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getPraisecomment_content() {
		return praisecomment_content;
	}

	public void setPraisecomment_content(String praisecomment_content) {
		this.praisecomment_content = praisecomment_content;
	}

	/**
	 * An int here, whereas PraiseDetails keeps userinfo_id as a String.
	 */
	private int userinfo_id;

	private String praisecomment_content;
	
	private String userinfo_headimg;
	
	private String userinfo_nickname;
	
	public List<PraiseReplyResponse> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<PraiseReplyResponse> replyList) {
		this.replyList = replyList;
	}
	/**
	 * Declared in the middle of the class. Its accessors sit at the top.
	 */
	private int praisecomment_id;

	
	/**
	 * Null until setReplyList is called. An empty list and a missing list are therefore different
	 * states to a reader.
	 */
	private List<PraiseReplyResponse>replyList;
	
	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}
	
	private Date praisecomment_createdate;

	public Date getPraisecomment_createdate() {
		return praisecomment_createdate;
	}

	public void setPraisecomment_createdate(Date praisecomment_createdate) {
		this.praisecomment_createdate = praisecomment_createdate;
	}

	/**
	 * Leaves out replyList and praisecomment_createdate, so the output shows neither the replies
	 * nor the time.
	 */
	@Override
	public String toString() {
		return "PraisecommentListResponse [userinfo_id=" + userinfo_id + ", praisecomment_content="
				+ praisecomment_content + ", userinfo_headimg=" + userinfo_headimg + ", userinfo_nickname="
				+ userinfo_nickname + ", praisecomment_id=" + praisecomment_id + "]";
	}

}

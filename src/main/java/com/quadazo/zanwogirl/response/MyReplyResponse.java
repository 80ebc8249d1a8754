/*
 * Carries one element of the list in YouthPraiseReplyResult's data, with a plain getter and setter
 * for each field: a type code, comment and user ids, nickname, head image, reply text, a title
 * with its id, and a date.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class MyReplyResponse {
	/**
	 * The type and every id field are primitive ints, so an absent value reads as 0.
	 */
	private int type;
	private int comment_id;
	private int commentUserId;
	private int userinfo_id;
	private String nickname;
	private String headimg;
	private String reply_content;
	private int title_id;
	private String title;
	/**
	 * Unlike the int fields, this Date stays null when never set, so a comparator over it has to
	 * allow for null.
	 */
	private Date orderfield;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getComment_id() {
		return comment_id;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public int getCommentUserId() {
		return commentUserId;
	}

	public void setCommentUserId(int commentUserId) {
		this.commentUserId = commentUserId;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public int getTitle_id() {
		return title_id;
	}

	public void setTitle_id(int title_id) {
		this.title_id = title_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getOrderfield() {
		return orderfield;
	}

	public void setOrderfield(Date orderfield) {
		this.orderfield = orderfield;
	}
}

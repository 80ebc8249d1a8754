/*
 * Holds one comment: the commenter's user id, nickname and head image, the comment text and its
 * date.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class CommentInfo {
	private int userinfo_id;
	private String nickname;
	private String headimg;
	private String comment_content;
	/**
	 * commentDate is null until set. The getter returns the stored Date object itself, so changing
	 * that object changes this comment.
	 */
	private Date commentDate;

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

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public Date getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(Date commentDate) {
		this.commentDate = commentDate;
	}
}

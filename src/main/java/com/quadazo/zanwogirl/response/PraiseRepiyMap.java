/*
 * Pairs one CommentInfo object with a list of praise replies. Both start as null, and the getter
 * returns the same list instance that was set.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class PraiseRepiyMap {

	private CommentInfo commentObject;

	private List<PraiseReplyResponse>replyList;

	public CommentInfo getCommentObject() {
		return commentObject;
	}

	public void setCommentObject(CommentInfo commentObject) {
		this.commentObject = commentObject;
	}

	public List<PraiseReplyResponse> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<PraiseReplyResponse> replyList) {
		this.replyList = replyList;
	}



}

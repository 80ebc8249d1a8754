/*
 * Groups one CommentInfo with its list of DesireReplyResponse replies. Both are stored by
 * reference as given, so the list may be null or shared with the caller.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class DecireRepiyMap {
	private CommentInfo commentObject;
	private List<DesireReplyResponse> replyList;

	public CommentInfo getCommentObject() {
		return commentObject;
	}

	public void setCommentObject(CommentInfo commentObject) {
		this.commentObject = commentObject;
	}

	public List<DesireReplyResponse> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<DesireReplyResponse> replyList) {
		this.replyList = replyList;
	}

}

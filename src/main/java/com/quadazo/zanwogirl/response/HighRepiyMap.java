/*
 * Groups one CommentInfo with its list of HighReplyResponse replies, in the same shape as
 * DecireRepiyMap. Both references are stored as passed.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class HighRepiyMap {
    private CommentInfo commentObject;
    private List<HighReplyResponse> replyList;

    public CommentInfo getCommentObject() {
        return commentObject;
    }

    public void setCommentObject(CommentInfo commentObject) {
        this.commentObject = commentObject;
    }

    public List<HighReplyResponse> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<HighReplyResponse> replyList) {
        this.replyList = replyList;
    }
}

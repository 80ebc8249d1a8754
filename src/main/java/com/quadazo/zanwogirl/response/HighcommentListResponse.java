/*
 * Mutable holder for one high comment in a list: comment id, user id, create date, content,
 * nickname and head image, plus a nested list of HighReplyResponse replies. Fields are declared
 * between accessor methods, but every field has one getter and one setter that store or return it
 * unchanged. Its shape matches DesirecommentListResponse, although here the user id is named
 * highcomment_userinfoid.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class HighcommentListResponse {
    private int highcomment_id;
    private int highcomment_userinfoid;

    /**
     * Returns the stored list by reference; it stays null until setList is called, so code that
     * iterates it must handle null.
     */
    public List<HighReplyResponse> getList() {
        return list;
    }

    public void setList(List<HighReplyResponse> list) {
        this.list = list;
    }

    private Date highcomment_createdate;
    private String highcomment_content;

    /**
     * Holds the nested replies for this comment; nothing here fills, sorts or filters the list.
     */
    private List<HighReplyResponse> list;

    public int getHighcomment_id() {
        return highcomment_id;
    }

    public void setHighcomment_id(int highcomment_id) {
        this.highcomment_id = highcomment_id;
    }

    public int getHighcomment_userinfoid() {
        return highcomment_userinfoid;
    }

    public void setHighcomment_userinfoid(int highcomment_userinfoid) {
        this.highcomment_userinfoid = highcomment_userinfoid;
    }

    public Date getHighcomment_createdate() {
        return highcomment_createdate;
    }

    public void setHighcomment_createdate(Date highcomment_createdate) {
        this.highcomment_createdate = highcomment_createdate;
    }

    public String getHighcomment_content() {
        return highcomment_content;
    }

    public void setHighcomment_content(String highcomment_content) {
        this.highcomment_content = highcomment_content;
    }

    private String userinfo_nickname;
    private String userinfo_headimg;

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
}

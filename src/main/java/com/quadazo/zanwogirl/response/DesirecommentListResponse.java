/*
 * Mutable holder for one desire comment in a list: comment id, user id, creation date, text, head
 * image and nickname, plus a nested list of DesireReplyResponse replies. Fields are declared in
 * scattered places between the accessors, but each has one getter and one setter that store or
 * return it directly. The reply list is kept by reference, so changes the caller makes to that
 * list show up here.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class DesirecommentListResponse {
    private int desirecomment_id;
    private int userinfo_id;
    private Date desirecomment_createdate;
    private String desirecomment_content;

    public Date getDesirecomment_createdate() {
        return desirecomment_createdate;
    }

    public void setDesirecomment_createdate(Date desirecomment_createdate) {
        this.desirecomment_createdate = desirecomment_createdate;
    }

    /**
     * Returns the stored list itself, which is null until setList is called.
     */
    public List<DesireReplyResponse> getList() {
        return list;
    }

    public void setList(List<DesireReplyResponse> list) {
        this.list = list;
    }

    /**
     * This field is declared after its accessors; where a field sits in the class body does not
     * affect how Java accesses it.
     */
    private List<DesireReplyResponse>  list;
    public int getDesirecomment_id() {
        return desirecomment_id;
    }
    public void setDesirecomment_id(int desirecomment_id) {
        this.desirecomment_id = desirecomment_id;
    }
    /**
     * The head image and nickname sit on the comment itself, while each nested reply carries only
     * user name strings.
     */
    private String userinfo_headimg;
    private String userinfo_nickname;

    public int getUserinfo_id() {
        return userinfo_id;
    }

    public void setUserinfo_id(int userinfo_id) {
        this.userinfo_id = userinfo_id;
    }

    public String getDesirecomment_content() {
        return desirecomment_content;
    }

    public void setDesirecomment_content(String desirecomment_content) {
        this.desirecomment_content = desirecomment_content;
    }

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
}

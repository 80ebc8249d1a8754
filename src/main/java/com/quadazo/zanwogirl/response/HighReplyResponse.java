/*
 * Mutable entity for one reply: create date, a reply-user id and a user id, a highreplyid link,
 * from and to user names, text and its own id. All accessors store or return values directly
 * without checks. Lists of these objects are held by HighRepiyMap.replyList and
 * HighcommentListResponse.list.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

/**
 * @Description: 颜值回复实体类
 */
public class HighReplyResponse {
    /**
     * Null until set; the Date reference is kept as given, not copied.
     */
    private Date highreply_createdate;
    private int highreply_replyuserid;
    private int highreply_userinfoid;
    /**
     * DesireReplyResponse names its matching link desirereply_desirecommentid. This field is
     * separate from highreply_id, and the two are never checked against each other.
     */
    private int highreply_highreplyid;
    private String fromusername;
    private String highreply_content;
    /**
     * The name strings are stored apart from the int user ids, so nothing here keeps a name
     * consistent with an id.
     */
    private String tousername;
    private int highreply_id;

    public String getHighreply_content() {
        return highreply_content;
    }

    public void setHighreply_content(String highreply_content) {
        this.highreply_content = highreply_content;
    }

    public int getHighreply_userinfoid() {
        return highreply_userinfoid;
    }

    public void setHighreply_userinfoid(int highreply_userinfoid) {
        this.highreply_userinfoid = highreply_userinfoid;
    }

    public int getHighreply_replyuserid() {
        return highreply_replyuserid;
    }

    public void setHighreply_replyuserid(int highreply_replyuserid) {
        this.highreply_replyuserid = highreply_replyuserid;
    }

    public Date getHighreply_createdate() {
        return highreply_createdate;
    }

    public void setHighreply_createdate(Date highreply_createdate) {
        this.highreply_createdate = highreply_createdate;
    }

    public String getFromusername() {
        return fromusername;
    }

    public void setFromusername(String fromusername) {
        this.fromusername = fromusername;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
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


}

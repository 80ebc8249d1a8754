/*
 * Request bean carrying a circle id, its circle_huanxinid string and three separate user ids;
 * accessors store and return values without checks.
 */
package com.quadazo.zanwogirl.request;

public class AddPeople {

    private int   circle_id;

    private String circle_huanxinid;

    /**
     * userid, circle_userinfoid and userinfo_id are three independent int fields; each defaults to
     * 0, and setting one does not change the others.
     */
    private int   userid;

    private int   circle_userinfoid;

    private int   userinfo_id;

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circleid) {
        this.circle_id = circleid;
    }

    public String getCircle_huanxinid() {
        return circle_huanxinid;
    }

    public void setCircle_huanxinid(String circle_huanxinid) {
        this.circle_huanxinid = circle_huanxinid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCircle_userinfoid() {
        return circle_userinfoid;
    }

    public void setCircle_userinfoid(int circle_userinfoid) {
        this.circle_userinfoid = circle_userinfoid;
    }

    public int getUserinfo_id() {
        return userinfo_id;
    }

    public void setUserinfo_id(int userinfo_id) {
        this.userinfo_id = userinfo_id;
    }

}

/*
 * Mutable holder for one member of a circle user group: a count, a numeric userinfo_id, a head
 * image and a nickname. Each has a plain getter and setter, matching CircleFriend without the
 * friend id field.
 */
package com.quadazo.zanwogirl.response;

/**
 * 圈子用户群
 */
public class CircleFriendlist {

    private int count;

    /**
     * As an int primitive this reads 0 when never set, so an unset id and an id of 0 look the
     * same.
     */
    private int userinfo_id;

    private String userinfo_headimg;

    private String userinfo_nickname;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUserinfo_id() {
        return userinfo_id;
    }

    public void setUserinfo_id(int userinfo_id) {
        this.userinfo_id = userinfo_id;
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

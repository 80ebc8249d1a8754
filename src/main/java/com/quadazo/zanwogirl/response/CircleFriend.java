/*
 * Mutable holder for one circle entry. It carries a count, a friend user id as an int, and a
 * user's head image, nickname and id as strings, each behind a plain getter and setter with no
 * checks or derived values.
 */
package com.quadazo.zanwogirl.response;

/**
 * 圈子中 用户所加的圈子
 */
public class CircleFriend {

    private int count;

    /**
     * This id is stored as an int, unlike userinfo_id in this class, which is a String.
     */
    private int friend_frienduserinfoid;

    private String userinfo_headimg;

    private String userinfo_nickname;

    /**
     * This is a String here, while CircleFriendlist holds a field of the same name as an int.
     */
    private String userinfo_id;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFriend_frienduserinfoid() {
        return friend_frienduserinfoid;
    }

    public void setFriend_frienduserinfoid(int friend_frienduserinfoid) {
        this.friend_frienduserinfoid = friend_frienduserinfoid;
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

    public String getUserinfo_id() {
        return userinfo_id;
    }

    public void setUserinfo_id(String userinfo_id) {
        this.userinfo_id = userinfo_id;
    }


}

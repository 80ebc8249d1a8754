/*
 * Mutable holder for one friend entry: the friend's user id as an int, plus nickname and head
 * image strings, each with a plain getter and setter.
 */
package com.quadazo.zanwogirl.response;

public class FriendListResponse {
    /**
     * Maillist and MaybeKownFriendResponse name their id friend_frienduserinfoid, while this class
     * uses friend_userinfoid.
     */
    private int friend_userinfoid;
    private String userinfo_nickname;
    private String userinfo_headimg;

    public int getFriend_userinfoid() {
        return friend_userinfoid;
    }

    public void setFriend_userinfoid(int friend_userinfoid) {
        this.friend_userinfoid = friend_userinfoid;
    }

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

/*
 * Mutable holder with two int user ids, friend_frienduserinfoid and friend_userinfoid, plus
 * nickname and head image strings, all with plain accessors.
 */
package com.quadazo.zanwogirl.response;

public class MaybeKownFriendResponse {
    private int friend_frienduserinfoid;
    private String userinfo_nickname;
    private String userinfo_headimg;

    /**
     * This is separate from friend_frienduserinfoid; both are set independently, and neither is
     * derived from the other.
     */
    private int friend_userinfoid;

    public int getFriend_frienduserinfoid() {
        return friend_frienduserinfoid;
    }

    public void setFriend_frienduserinfoid(int friend_frienduserinfoid) {
        this.friend_frienduserinfoid = friend_frienduserinfoid;
    }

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

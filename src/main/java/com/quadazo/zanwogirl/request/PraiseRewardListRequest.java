/*
 * Pairs a praisereward_userinfoid with a head image string; the id reads 0 when unset and the
 * image stays null, and the accessors store values unchanged.
 */
package com.quadazo.zanwogirl.request;

public class PraiseRewardListRequest {

    private int    praisereward_userinfoid;//用户id

    private String userinfo_headimg;//头像

    public int getPraisereward_userinfoid() {
        return praisereward_userinfoid;
    }

    public void setPraisereward_userinfoid(int praisereward_userinfoid) {
        this.praisereward_userinfoid = praisereward_userinfoid;
    }

    public String getUserinfo_headimg() {
        return userinfo_headimg;
    }

    public void setUserinfo_headimg(String userinfo_headimg) {
        this.userinfo_headimg = userinfo_headimg;
    }

}

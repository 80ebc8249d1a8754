/*
 * Pairs a user id with a head image string; the int id reads 0 until set while the head image
 * stays null, and neither setter checks its value.
 */
package com.quadazo.zanwogirl.request;

public class PraiseDesireListRequest {

    private int    desire_forpraise_userinfoid;//用户id

    private String userinfo_headimg;//头像

    public String getUserinfo_headimg() {
        return userinfo_headimg;
    }

    public void setUserinfo_headimg(String userinfo_headimg) {
        this.userinfo_headimg = userinfo_headimg;
    }

    public int getDesire_forpraise_userinfoid() {
        return desire_forpraise_userinfoid;
    }

    public void setDesire_forpraise_userinfoid(int desire_forpraise_userinfoid) {
        this.desire_forpraise_userinfoid = desire_forpraise_userinfoid;
    }

}

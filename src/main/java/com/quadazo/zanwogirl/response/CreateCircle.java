/*
 * Mutable upload payload for creating a circle: a user id, the circle's user id, an image, an
 * introduction and a name. Each field has a plain getter and setter with no validation.
 */
package com.quadazo.zanwogirl.response;

/**
 * 创建圈子上传实体
 */
public class CreateCircle {

    /**
     * This is separate from circle_userinfoid; the two are set independently, and nothing here
     * keeps them equal.
     */
    private int userinfo_id;

    private int circle_userinfoid;

    private String circle_image;

    private String circle_introduce;

    /**
     * Null until set; the setter accepts empty or null names unchanged.
     */
    private String circle_name;


    public int getUserinfo_id() {
        return userinfo_id;
    }

    public void setUserinfo_id(int userinfo_id) {
        this.userinfo_id = userinfo_id;
    }

    public int getCircle_userinfoid() {
        return circle_userinfoid;
    }

    public void setCircle_userinfoid(int circle_userinfoid) {
        this.circle_userinfoid = circle_userinfoid;
    }

    public String getCircle_image() {
        return circle_image;
    }

    public void setCircle_image(String circle_image) {
        this.circle_image = circle_image;
    }

    public String getCircle_introduce() {
        return circle_introduce;
    }

    public void setCircle_introduce(String circle_introduce) {
        this.circle_introduce = circle_introduce;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }


}

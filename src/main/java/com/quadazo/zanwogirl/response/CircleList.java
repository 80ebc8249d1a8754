/*
 * Mutable record for one circle: numeric id and user id, image, name, huanxinid, introduction,
 * user name, create and update dates, and an int status. Every field has a getter and setter that
 * store or return the value as is, so nothing is validated, defaulted or derived here. Date fields
 * hold java.util.Date references directly, so a caller that changes a returned Date also changes
 * the one held by this object.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

/**
 * 圈子已经定义的实体类
 */
public class CircleList {

    private  int circle_id;

    private String circle_image;

    private String  circle_name;

    private String circle_huanxinid;

    /**
     * CreateCircle carries a field with the same name and int type, so values can be passed
     * between the two classes one to one.
     */
    private int circle_userinfoid;

    private String circle_introduce;

    private String circle_username;

    /**
     * Null until set; the setter neither copies nor checks the Date it receives.
     */
    private Date circle_createdate;

    private Date circle_updatedate;

    /**
     * Plain int with no range enforced here; it reads 0 until set.
     */
    private int circle_status;

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public String getCircle_image() {
        return circle_image;
    }

    public void setCircle_image(String circle_image) {
        this.circle_image = circle_image;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public String getCircle_huanxinid() {
        return circle_huanxinid;
    }

    public void setCircle_huanxinid(String circle_huanxinid) {
        this.circle_huanxinid = circle_huanxinid;
    }

    public int getCircle_userinfoid() {
        return circle_userinfoid;
    }

    public void setCircle_userinfoid(int circle_userinfoid) {
        this.circle_userinfoid = circle_userinfoid;
    }

    public String getCircle_introduce() {
        return circle_introduce;
    }

    public void setCircle_introduce(String circle_introduce) {
        this.circle_introduce = circle_introduce;
    }

    public String getCircle_username() {
        return circle_username;
    }

    public void setCircle_username(String circle_username) {
        this.circle_username = circle_username;
    }

    public Date getCircle_createdate() {
        return circle_createdate;
    }

    public void setCircle_createdate(Date circle_createdate) {
        this.circle_createdate = circle_createdate;
    }

    public Date getCircle_updatedate() {
        return circle_updatedate;
    }

    public void setCircle_updatedate(Date circle_updatedate) {
        this.circle_updatedate = circle_updatedate;
    }

    public int getCircle_status() {
        return circle_status;
    }

    public void setCircle_status(int circle_status) {
        this.circle_status = circle_status;
    }
}

/*
 * Carries one high entry: title, owner, type id and type name, start and end dates, join count,
 * phone, address, content, a url, a promulgator, an image list and a creation date. Every accessor
 * is a plain read or write with no conversion or validation, so any consistency between fields is
 * left to the caller.
 */
package com.quadazo.zanwogirl.model;

import java.util.Date;
import java.util.List;

public class YouthHigh {

    private Integer high_id;//id
    private String high_title;//标题
    /**
     * high_userinfoid and the next field, userinfo_id, both hold user ids but are not tied
     * together; setting one leaves the other unchanged, and userinfo_id, being a primitive,
     * defaults to 0 rather than null.
     */
    private Integer high_userinfoid;//用户id
    private int userinfo_id;
    private String typeName;//类型名称
    /**
     * The type id is kept as a String, apart from typeName; changing one does not update the
     * other.
     */
    private String high_type;//类型id
    /**
     * Start and end dates are stored independently, with no check here that the start comes before
     * the end.
     */
    private Date high_startdate;//开始时间
    private Date high_enddate;//结束时间
    /**
     * The join count is kept as text, so any arithmetic on it needs parsing by the caller, and
     * non-numeric text is accepted.
     */
    private String high_joinnum;//参加人数
    private String high_tel;//手机
    private String high_address;
    private String high_content;
    private String url;
    private String promulgator;
    /**
     * The list reference is stored and returned as is, so callers share and can modify the same
     * list; it is null until set.
     */
    private List<String> imglist;
    private Date high_createdate;

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public int getUserinfo_id() {
        return userinfo_id;
    }

    public void setUserinfo_id(int userinfo_id) {
        this.userinfo_id = userinfo_id;
    }

    public String getHigh_joinnum() {
        return high_joinnum;
    }

    public void setHigh_joinnum(String high_joinnum) {
        this.high_joinnum = high_joinnum;
    }

    public Integer getHigh_id() {
        return high_id;
    }

    public void setHigh_id(Integer high_id) {
        this.high_id = high_id;
    }

    public String getHigh_title() {
        return high_title;
    }

    public void setHigh_title(String high_title) {
        this.high_title = high_title;
    }

    public Integer getHigh_userinfoid() {
        return high_userinfoid;
    }

    public void setHigh_userinfoid(Integer high_userinfoid) {
        this.high_userinfoid = high_userinfoid;
    }

    public String getHigh_type() {
        return high_type;
    }

    public void setHigh_type(String high_type) {
        this.high_type = high_type;
    }

    public Date getHigh_startdate() {
        return high_startdate;
    }

    public void setHigh_startdate(Date high_startdate) {
        this.high_startdate = high_startdate;
    }

    public Date getHigh_enddate() {
        return high_enddate;
    }

    public void setHigh_enddate(Date high_enddate) {
        this.high_enddate = high_enddate;
    }

    public String getHigh_tel() {
        return high_tel;
    }

    public void setHigh_tel(String high_tel) {
        this.high_tel = high_tel;
    }

    public String getHigh_address() {
        return high_address;
    }

    public void setHigh_address(String high_address) {
        this.high_address = high_address;
    }

    public String getHigh_content() {
        return high_content;
    }

    public void setHigh_content(String high_content) {
        this.high_content = high_content;
    }

    public Date getHigh_createdate() {
        return high_createdate;
    }

    public void setHigh_createdate(Date high_createdate) {
        this.high_createdate = high_createdate;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPromulgator() {
        return promulgator;
    }

    public void setPromulgator(String promulgator) {
        this.promulgator = promulgator;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

/*
 * Mutable holder for one published desire entry: id, title, content, start date, a single image
 * URL and a list of image strings, a nickname and head image, and praise, reward and comment
 * counts. Fields are declared in scattered places between accessors, but each has a getter and
 * setter that store or return it directly. The counts are plain ints set from outside; nothing
 * here computes them from the image list or any other data.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class MyDesirePublish {
    /**
     * The list is kept by reference and is separate from desireimg_imgurl; setting one does not
     * change the other.
     */
    private List<String> imglist;

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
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

    public Date getDesire_startdate() {
        return desire_startdate;
    }

    public void setDesire_startdate(Date desire_startdate) {
        this.desire_startdate = desire_startdate;
    }

    private String userinfo_nickname;
    private String userinfo_headimg;
    /**
     * Null until set; the Date reference is stored as given.
     */
    private Date desire_startdate;

    public String getDesire_title() {
        return desire_title;
    }

    public void setDesire_title(String desire_title) {
        this.desire_title = desire_title;
    }

    private String desire_title;

    public String getDesire_content() {
        return desire_content;
    }

    public void setDesire_content(String desire_content) {
        this.desire_content = desire_content;
    }

    private String desire_content;

    public String getDesireimg_imgurl() {
        return desireimg_imgurl;
    }

    public void setDesireimg_imgurl(String desireimg_imgurl) {
        this.desireimg_imgurl = desireimg_imgurl;
    }

    private String desireimg_imgurl;

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }

    public int getRewardnum() {
        return rewardnum;
    }

    public void setRewardnum(int rewardnum) {
        this.rewardnum = rewardnum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    /**
     * These counters read 0 when unset, so a 0 can mean either none or never filled in.
     */
    private int praisenum;
    private int rewardnum;
    private int commentnum;
    public int getDesire_id() {
        return desire_id;
    }

    public void setDesire_id(int desire_id) {
        this.desire_id = desire_id;
    }

    /**
     * The id is declared last and reads 0 until setDesire_id is called.
     */
    private int desire_id;
}

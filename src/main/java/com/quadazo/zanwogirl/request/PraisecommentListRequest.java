/*
 * Query bean holding both a praise id and a desirecomment_desireid, with an int type, page, index
 * and lastTime for paging.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class PraisecommentListRequest {

    private int praisecomment_praiseid;

    private int page;

    private int index;

    private int desirecomment_desireid;

    /**
     * type is an int here, unlike the String type fields of the other request beans.
     */
    private int type;

    private Date lastTime;

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public int getDesirecomment_desireid() {
        return desirecomment_desireid;
    }

    public void setDesirecomment_desireid(int desirecomment_desireid) {
        this.desirecomment_desireid = desirecomment_desireid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPraisecomment_praiseid() {
        return praisecomment_praiseid;
    }

    public void setPraisecomment_praiseid(int praisecomment_praiseid) {
        this.praisecomment_praiseid = praisecomment_praiseid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * toString reports only praisecomment_praiseid, page and index; desirecomment_desireid, type
     * and lastTime are left out, so two requests that differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "PraisecommentListRequest [praisecomment_praiseid=" + praisecomment_praiseid + ", page=" + page
               + ", index=" + index + "]";
    }

}

/*
 * Holds one comment on a praise post, with the comment id, the id of the praise it belongs to, the
 * author's user info id, a creation date and the text.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthPraisecomment {
	/**
	 * Ids are Integer and stay null until assigned, so a new comment can exist before its own id
	 * is known.
	 */
	private Integer praisecomment_id;
	private Integer praisecomment_praiseid;
	private Integer praisecomment_userinfoid;
	private Date praisecomment_createdate;
	private String praisecomment_content;
	
	public Integer getPraisecomment_id() {
		return praisecomment_id;
	}
	public void setPraisecomment_id(Integer praisecomment_id) {
		this.praisecomment_id = praisecomment_id;
	}
	public Integer getPraisecomment_praiseid() {
		return praisecomment_praiseid;
	}
	public void setPraisecomment_praiseid(Integer praisecomment_praiseid) {
		this.praisecomment_praiseid = praisecomment_praiseid;
	}
	public Integer getPraisecomment_userinfoid() {
		return praisecomment_userinfoid;
	}
	public void setPraisecomment_userinfoid(Integer praisecomment_userinfoid) {
		this.praisecomment_userinfoid = praisecomment_userinfoid;
	}
	/**
	 * The date getter and setter pass the same Date object through, so later changes to it by any
	 * holder show up here.
	 */
	public Date getPraisecomment_createdate() {
		return praisecomment_createdate;
	}
	public void setPraisecomment_createdate(Date praisecomment_createdate) {
		this.praisecomment_createdate = praisecomment_createdate;
	}
	public String getPraisecomment_content() {
		return praisecomment_content;
	}
	public void setPraisecomment_content(String praisecomment_content) {
		this.praisecomment_content = praisecomment_content;
	}
	    

}

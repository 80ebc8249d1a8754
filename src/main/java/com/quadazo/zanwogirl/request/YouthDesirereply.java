/*
 * Holds one reply under a desire comment, linking the comment id, the replying user's info id and
 * the id of the user replied to, plus a date and the text. It is Serializable and only stores and
 * returns values through its getters and setters.
 */
package com.quadazo.zanwogirl.request;

import java.io.Serializable;
import java.util.Date;

public class YouthDesirereply implements Serializable{
	/**
	 * Keeping this constant fixed lets previously serialized replies be read back; a different
	 * value causes InvalidClassException on deserialization.
	 */
	private static final long serialVersionUID = 4335407176876666983L;
	/**
	 * Unlike YouthDesirecomment, every id here is a primitive int, so unset ids are 0, and passing
	 * a null Integer to a setter throws NullPointerException on unboxing.
	 */
	private int desirereply_id;
	private int desirereply_desirecommentid;//收藏评论的id编号
	private int desirereply_userinfoid;
	private int desirereply_replyuserid;//被回复人员id
	private Date desirereply_createdate;//评论日期
	private String desirereply_content;//内容


	public int getDesirereply_desirecommentid() {
		return desirereply_desirecommentid;
	}
	public void setDesirereply_desirecommentid(int desirereply_desirecommentid) {
		this.desirereply_desirecommentid = desirereply_desirecommentid;
	}
	public int getDesirereply_userinfoid() {
		return desirereply_userinfoid;
	}
	public void setDesirereply_userinfoid(int desirereply_userinfoid) {
		this.desirereply_userinfoid = desirereply_userinfoid;
	}
	public String getDesirereply_content() {
		return desirereply_content;
	}
	public void setDesirereply_content(String desirereply_content) {
		this.desirereply_content = desirereply_content;
	}
	public Date getDesirereply_createdate() {
		return desirereply_createdate;
	}
	public void setDesirereply_createdate(Date desirereply_createdate) {
		this.desirereply_createdate = desirereply_createdate;
	}
	public int getDesirereply_id() {
		return desirereply_id;
	}
	public void setDesirereply_id(int desirereply_id) {
		this.desirereply_id = desirereply_id;
	}
	public int getDesirereply_replyuserid() {
		return desirereply_replyuserid;
	}
	public void setDesirereply_replyuserid(int desirereply_replyuserid) {
		this.desirereply_replyuserid = desirereply_replyuserid;
	}

}

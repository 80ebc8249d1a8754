/*
 * Mutable holder for one reply under a desire comment: text, two user ids with from and to user
 * names, creation date, its own id and a desire comment id. The accessors only store and return
 * values. Lists of these objects are held by DecireRepiyMap.replyList and
 * DesirecommentListResponse.list.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class DesireReplyResponse {
	private String desirereply_content;
	/**
	 * Both user id fields are int primitives, so each reads 0 until its setter is called.
	 */
	private int desirereply_userinfoid;
	/**
	 * HighReplyResponse has a matching highreply_replyuserid field of the same type.
	 */
	private int desirereply_replyuserid;
	private Date desirereply_createdate;
	private String fromusername;
	/**
	 * The name strings are stored separately from the int user ids, so nothing here keeps a name
	 * consistent with an id.
	 */
	private String tousername;
	private int desirereply_id;
	/**
	 * Holds, as an int, the desire comment id this reply is filed under. It is not checked against
	 * any comment object here.
	 */
	private int desirereply_desirecommentid;

	public String getDesirereply_content() {
		return desirereply_content;
	}

	public void setDesirereply_content(String desirereply_content) {
		this.desirereply_content = desirereply_content;
	}

	public int getDesirereply_userinfoid() {
		return desirereply_userinfoid;
	}

	public void setDesirereply_userinfoid(int desirereply_userinfoid) {
		this.desirereply_userinfoid = desirereply_userinfoid;
	}

	public int getDesirereply_replyuserid() {
		return desirereply_replyuserid;
	}

	public void setDesirereply_replyuserid(int desirereply_replyuserid) {
		this.desirereply_replyuserid = desirereply_replyuserid;
	}

	public Date getDesirereply_createdate() {
		return desirereply_createdate;
	}

	public void setDesirereply_createdate(Date desirereply_createdate) {
		this.desirereply_createdate = desirereply_createdate;
	}

	public String getFromusername() {
		return fromusername;
	}

	public void setFromusername(String fromusername) {
		this.fromusername = fromusername;
	}

	public String getTousername() {
		return tousername;
	}

	public void setTousername(String tousername) {
		this.tousername = tousername;
	}

	public int getDesirereply_id() {
		return desirereply_id;
	}

	public void setDesirereply_id(int desirereply_id) {
		this.desirereply_id = desirereply_id;
	}

	public int getDesirereply_desirecommentid() {
		return desirereply_desirecommentid;
	}

	public void setDesirereply_desirecommentid(int desirereply_desirecommentid) {
		this.desirereply_desirecommentid = desirereply_desirecommentid;
	}

}

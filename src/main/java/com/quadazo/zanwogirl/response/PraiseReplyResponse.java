/*
 * One reply row: its id, its content, the sending and target user ids, the creation time, and two
 * display names. Each field is independent, so the names are not looked up from the ids inside
 * this class. All fields default to 0 or null until set.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class PraiseReplyResponse {

	// 回复id
	private int praisereply_id;

	// 回复内容
	private String praisereply_content;

	// 用户id
	private int praisereply_userinfoid;
	// 对象用户id
	private int praisereply_replyuserid;

	// 创建时间
	private Date praisereply_createdate;

	/**
	 * fromusername and tousername are plain strings supplied by whoever fills the object. They are
	 * not derived from praisereply_userinfoid or praisereply_replyuserid.
	 */
	private String fromusername;

	private String tousername;

	public int getPraisereply_id() {
		return praisereply_id;
	}

	public void setPraisereply_id(int praisereply_id) {
		this.praisereply_id = praisereply_id;
	}

	public String getPraisereply_content() {
		return praisereply_content;
	}

	public void setPraisereply_content(String praisereply_content) {
		this.praisereply_content = praisereply_content;
	}

	public int getPraisereply_userinfoid() {
		return praisereply_userinfoid;
	}

	public void setPraisereply_userinfoid(int praisereply_userinfoid) {
		this.praisereply_userinfoid = praisereply_userinfoid;
	}

	public int getPraisereply_replyuserid() {
		return praisereply_replyuserid;
	}

	public void setPraisereply_replyuserid(int praisereply_replyuserid) {
		this.praisereply_replyuserid = praisereply_replyuserid;
	}

	/**
	 * Returns the stored Date reference, so changes made by the caller are seen here.
	 */
	public Date getPraisereply_createdate() {
		return praisereply_createdate;
	}

	public void setPraisereply_createdate(Date praisereply_createdate) {
		this.praisereply_createdate = praisereply_createdate;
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
}

/*
 * Holds one comment on a high item, with its id, the high id, the author's user info id and the
 * text; unlike the reply and praise comment beans, it carries no date field.
 */
package com.quadazo.zanwogirl.request;

public class YouthHighcomment {

	/**
	 * All three ids are int and read 0 when a comment is built before its ids are known.
	 */
	private int highcomment_id;//评论的id
	private int highcomment_highid;//高兴id
	private int highcomment_userinfoid;//人员信息id｛用来查询，发布人和评论人的关系｝
	private String highcomment_content;//评论的内容
	
	public int getHighcomment_id() {
		return highcomment_id;
	}
	public void setHighcomment_id(int highcomment_id) {
		this.highcomment_id = highcomment_id;
	}
	public int getHighcomment_highid() {
		return highcomment_highid;
	}
	public void setHighcomment_highid(int highcomment_highid) {
		this.highcomment_highid = highcomment_highid;
	}
	public int getHighcomment_userinfoid() {
		return highcomment_userinfoid;
	}
	public void setHighcomment_userinfoid(int highcomment_userinfoid) {
		this.highcomment_userinfoid = highcomment_userinfoid;
	}
	public String getHighcomment_content() {
		return highcomment_content;
	}
	public void setHighcomment_content(String highcomment_content) {
		this.highcomment_content = highcomment_content;
	}
	
}

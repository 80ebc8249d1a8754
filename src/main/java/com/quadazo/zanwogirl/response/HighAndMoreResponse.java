/*
 * Holds one post entry: its high id, type, title, content, image url and creation date, a head
 * image and nickname, and counts of praises and comments.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class HighAndMoreResponse {
	private int highid;
	private String type;
	private String title;
	private String content;
	/**
	 * imgurl is one String; this class does not split it or check that it is a valid url.
	 */
	private String imgurl;
	/**
	 * high_createdate is null until set and is stored and returned as the same Date object.
	 */
	private Date high_createdate;
	private String headimg;
	private String nickname;
	/**
	 * praisenum and commentnum are stored counts, not derived from any list. They default to 0,
	 * and the setters accept any int.
	 */
	private int praisenum;
	private int commentnum;

	public int getHighid() {
		return highid;
	}

	public void setHighid(int highid) {
		this.highid = highid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public Date getHigh_createdate() {
		return high_createdate;
	}

	public void setHigh_createdate(Date high_createdate) {
		this.high_createdate = high_createdate;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(int praisenum) {
		this.praisenum = praisenum;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}
}

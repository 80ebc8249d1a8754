/*
 * Holds one praise post: its id, author user info id, type, title, create and update dates,
 * content and a list of image strings. The image list sits beside the scalar fields so a post and
 * its images travel together, and every accessor stores or returns the reference as is.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;
import java.util.List;

public class YouthPraise {

	private Integer praise_id;
	private Integer praise_userinfoid;
	private String praise_type;// 欲救助的分类
	private String praise_title;// 欲救助的主题
	private Date praise_createdate;// 发布时间
	private Date praise_updatedate;// 更新日期
	private String praise_content;// 内容

	/**
	 * imglist stays null until set, so code that iterates it must handle null as well as an empty
	 * list.
	 */
	private List<String> imglist;
	
	
	/**
	 * The list is returned by reference, so adding to it changes this post's images directly.
	 */
	public List<String> getImglist() {
		return imglist;
	}

	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
	}

	public Integer getPraise_id() {
		return praise_id;
	}

	public void setPraise_id(Integer praise_id) {
		this.praise_id = praise_id;
	}

	public Integer getPraise_userinfoid() {
		return praise_userinfoid;
	}

	public void setPraise_userinfoid(Integer praise_userinfoid) {
		this.praise_userinfoid = praise_userinfoid;
	}

	public String getPraise_type() {
		return praise_type;
	}

	public void setPraise_type(String praise_type) {
		this.praise_type = praise_type;
	}

	public String getPraise_title() {
		return praise_title;
	}

	public void setPraise_title(String praise_title) {
		this.praise_title = praise_title;
	}

	public Date getPraise_createdate() {
		return praise_createdate;
	}

	public void setPraise_createdate(Date praise_createdate) {
		this.praise_createdate = praise_createdate;
	}

	public Date getPraise_updatedate() {
		return praise_updatedate;
	}

	public void setPraise_updatedate(Date praise_updatedate) {
		this.praise_updatedate = praise_updatedate;
	}

	public String getPraise_content() {
		return praise_content;
	}

	public void setPraise_content(String praise_content) {
		this.praise_content = praise_content;
	}

}

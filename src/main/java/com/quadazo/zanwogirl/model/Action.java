/*
 * Carries one activity record as seven values set together by the constructor and then read or
 * replaced one at a time through getters and setters. Nothing is checked or copied, so null
 * strings and any numeric values are stored exactly as given.
 */
package com.quadazo.zanwogirl.model;

public class Action {
    /*
     * good_content  	文章主体
     * good_createtime 	Long型，首次创建时间
     * good_id 			活动id
     * good_img 		ImgUrl，封面图
     * good_title 		标题
     * good_updatetime 	Long型，最后更新时间
     * good_url 		url
     */
	public Action(String good_content, long good_createtime, int good_id,
			String good_img, String good_title, long good_updatetime,
			String good_url) {
		// super() only runs Object's constructor; it has no effect on the fields.
		super();
		this.good_content = good_content;
		this.good_createtime = good_createtime;
		this.good_id = good_id;
		this.good_img = good_img;
		this.good_title = good_title;
		this.good_updatetime = good_updatetime;
		this.good_url = good_url;
	}
	
	/**
	 * Fields are declared after the constructor, which Java allows. None has an initializer, so
	 * their values come only from the constructor or the setters.
	 */
	private String good_content ;
	private long good_createtime ;
	/**
	 * good_id is an int while both times are long, so an id above Integer.MAX_VALUE cannot be held
	 * here.
	 */
	private int good_id ;
	private String good_img ;
	private String good_title ;
	private long good_updatetime ;
	private String good_url ;
	
	public String getGood_content() {
		return good_content;
	}
	public void setGood_content(String good_content) {
		this.good_content = good_content;
	}
	public long getGood_createtime() {
		return good_createtime;
	}
	public void setGood_createtime(long good_createtime) {
		this.good_createtime = good_createtime;
	}
	public int getGood_id() {
		return good_id;
	}
	public void setGood_id(int good_id) {
		this.good_id = good_id;
	}
	public String getGood_img() {
		return good_img;
	}
	public void setGood_img(String good_img) {
		this.good_img = good_img;
	}
	public String getGood_title() {
		return good_title;
	}
	public void setGood_title(String good_title) {
		this.good_title = good_title;
	}
	public long getGood_updatetime() {
		return good_updatetime;
	}
	public void setGood_updatetime(long good_updatetime) {
		this.good_updatetime = good_updatetime;
	}
	public String getGood_url() {
		return good_url;
	}
	public void setGood_url(String good_url) {
		this.good_url = good_url;
	}
	
}

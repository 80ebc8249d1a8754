/*
 * Carries a user's profile fields (id, nickname, head image, introduction, address, sex, birthday,
 * tag, job, feeling and conste) along with photo data in three forms: a list of image strings, a
 * list of YouthUserphoto objects, and a single photo id and image. It does no conversion between
 * those forms and no validation. Callers set what they need and leave the rest null, or 0 for the
 * int id.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class YouthUpdateUserInfo {
	
	private String userinfo_job;
	private String userinfo_feeling;
	private String userinfo_conste;
	/**
	 * Independent of youthUserphoto below: filling one does not fill the other, so code that reads
	 * photos must know which one its caller populated.
	 */
	private List<String> imglist;
	
	public String getUserinfo_job() {
		return userinfo_job;
	}

	public void setUserinfo_job(String userinfo_job) {
		this.userinfo_job = userinfo_job;
	}

	public String getUserinfo_feeling() {
		return userinfo_feeling;
	}

	public void setUserinfo_feeling(String userinfo_feeling) {
		this.userinfo_feeling = userinfo_feeling;
	}

	public String getUserinfo_conste() {
		return userinfo_conste;
	}

	public void setUserinfo_conste(String userinfo_conste) {
		this.userinfo_conste = userinfo_conste;
	}

	public List<String> getImglist() {
		return imglist;
	}

	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
	}
	
	/**
	 * Each YouthUserphoto carries its own int id, owner id, image and upload time; the list is
	 * held by reference and is null until set.
	 */
	private List<YouthUserphoto> youthUserphoto;
	
	public List<YouthUserphoto> getYouthUserphoto() {
		return youthUserphoto;
	}
	
	public void setYouthUserphoto(List<YouthUserphoto> youthUserphoto) {
		this.youthUserphoto = youthUserphoto;
	}

	//用户信息
	private int userinfo_id;
	public int getUserinfo_id() {
		return userinfo_id;
	}
	
	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	private List<String> tag;
	public List<String> getTag() {
		return tag;
	}
	
	public void setTag(List<String> tag) {
		this.tag = tag;
	}

	/**
	 * Held as a String here, while YouthUserphoto keeps its id as an int, so moving a value
	 * between them needs a parse or toString, and a non-numeric string makes Integer.parseInt
	 * throw.
	 */
	private String userphoto_id;
	
	public String getUserphoto_id() {
		return userphoto_id;
	}
	
	public void setUserphoto_id(String userphoto_id) {
		this.userphoto_id = userphoto_id;
	}
	
	private String userinfo_headimg;
	
	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}
	
	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}
	private String userinfo_nickname;
	
	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}
	
	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}
	private String userinfo_introduce;
	
	public String getUserinfo_introduce() {
		return userinfo_introduce;
	}
	
	public void setUserinfo_introduce(String userinfo_introduce) {
		this.userinfo_introduce = userinfo_introduce;
	}
	
	private String userinfo_address;
	
	public String getUserinfo_address() {
		return userinfo_address;
	}
	
	public void setUserinfo_address(String userinfo_address) {
		this.userinfo_address = userinfo_address;
	}
	private String userinfo_sex;
	
	public String getUserinfo_sex() {
		return userinfo_sex;
	}
	
	public void setUserinfo_sex(String userinfo_sex) {
		this.userinfo_sex = userinfo_sex;
	}
	
	/**
	 * Stored by reference, not copied, like the other Date fields in this package.
	 */
	private Date userinfo_birthday;
	
	public Date getUserinfo_birthday() {
		return userinfo_birthday;
	}
	
	public void setUserinfo_birthday(Date userinfo_birthday) {
		this.userinfo_birthday = userinfo_birthday;
	}
	
	private String userinfo_tag;
	
	public String getUserinfo_tag() {
		return userinfo_tag;
	}
	
	public void setUserinfo_tag(String userinfo_tag) {
		this.userinfo_tag = userinfo_tag;
	}
	
	/**
	 * One image string kept beside the two photo lists; nothing here keeps it in step with them.
	 */
	private String userphoto_img;
	
	

	public String getUserphoto_img() {
		return userphoto_img;
	}

	public void setUserphoto_img(String userphoto_img) {
		this.userphoto_img = userphoto_img;
	}
	
}

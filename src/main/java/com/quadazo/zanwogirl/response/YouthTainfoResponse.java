/*
 * Gathers one user's profile for display: id, nickname, head image, address, introduction,
 * birthday, sex, job, feeling, conste, tag text and tag list, image URLs, counts for reward,
 * desire, high and praise, and a friend id. Every field has a getter and setter, and no method
 * does more than read or write a field, so values come only from whatever code calls the setters.
 * Some data appears in two shapes, such as the tag text beside the tag list and the single imgurl
 * beside imgurlList, and the class never derives one from the other.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class YouthTainfoResponse {
	private int userinfo_id;
	private String userinfo_nickname;
	private String userinfo_headimg;
	private String userinfo_address;
	private String userinfo_introduce;
	/**
	 * The setter stores the caller's Date reference without copying it, so later changes to that
	 * Date show through the getter.
	 */
	private Date userinfo_birthday;
	private String userinfo_sex;
	/**
	 * A single String that is separate from the List tag field below; setting one leaves the other
	 * as it was.
	 */
	private String userinfo_tag;
	private String userinfo_job;
	private String userinfo_feeling;
	private String userinfo_conste;
	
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

	/**
	 * Both lists are stored and returned by reference, so a caller that modifies a returned list
	 * changes this object's state; each is null until set.
	 */
	private List<String> tag;


	private int rewardnum;
	private List<String> imgurlList;

	public List<String> getTag() {
		return tag;
	}

	public void setTag(List<String> tag) {
		this.tag = tag;
	}

	public int getRewardnum() {
		return rewardnum;
	}

	public void setRewardnum(int rewardnum) {
		this.rewardnum = rewardnum;
	}

	public List<String> getImgurlList() {
		return imgurlList;
	}

	public void setImgurlList(List<String> imgurlList) {
		this.imgurlList = imgurlList;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}

	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	public String getUserinfo_address() {
		return userinfo_address;
	}

	public void setUserinfo_address(String userinfo_address) {
		this.userinfo_address = userinfo_address;
	}

	public String getUserinfo_introduce() {
		return userinfo_introduce;
	}

	public void setUserinfo_introduce(String userinfo_introduce) {
		this.userinfo_introduce = userinfo_introduce;
	}

	public Date getUserinfo_birthday() {
		return userinfo_birthday;
	}

	public void setUserinfo_birthday(Date userinfo_birthday) {
		this.userinfo_birthday = userinfo_birthday;
	}

	public String getUserinfo_sex() {
		return userinfo_sex;
	}

	public void setUserinfo_sex(String userinfo_sex) {
		this.userinfo_sex = userinfo_sex;
	}

	public String getUserinfo_tag() {
		return userinfo_tag;
	}

	public void setUserinfo_tag(String userinfo_tag) {
		this.userinfo_tag = userinfo_tag;
	}

	/**
	 * A second accessor pair over the same rewardnum field as getRewardnum and setRewardnum, so
	 * whichever setter runs last wins: setRewardnum(3) followed by setRewardNum(5) makes both
	 * getters return 5.
	 */
	public int getRewardNum() {
		return rewardnum;
	}

	public void setRewardNum(int rewardNum) {
		this.rewardnum = rewardNum;
	}

	private int desirenum;
	private int highnum;
	private int praisenum;
	
	public int getDesirenum() {
		return desirenum;
	}

	public void setDesirenum(int desirenum) {
		this.desirenum = desirenum;
	}

	public int getHighnum() {
		return highnum;
	}

	public void setHighnum(int highnum) {
		this.highnum = highnum;
	}

	public int getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(int praisenum) {
		this.praisenum = praisenum;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	/**
	 * Declared after its accessors, which Java permits; it holds one URL string and is not derived
	 * from imgurlList.
	 */
	private String imgurl;

	/**
	 * An int, so it reads 0 until it is set.
	 */
	private int friend_id;

	public int getFriend_id() {
		return friend_id;
	}

	public void setFriend_id(int friend_id) {
		this.friend_id = friend_id;
	}
	
	
}

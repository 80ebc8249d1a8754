/*
 * Gathers a user's profile for display: nickname, head image, address, sex, birthday, introduction
 * and tags, plus two counts, an image list and a bool flag. Each field is set and read on its own,
 * and nothing here computes or validates a value. Unset fields read as null, 0 or false.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;
import java.util.List;

public class UserDetails {

	private String userinfo_nickname;
	private String userinfo_headimg;
	private String userinfo_address;
	private int rewardnum;
	private int releasenum;
	/**
	 * Both list fields keep the reference passed to their setters, so edits a caller makes to that
	 * list after setting it show up here too.
	 */
	private List<String> imgurl;
	private String userinfo_sex;
	/**
	 * java.util.Date is mutable and is stored as given, so a caller that changes the Date
	 * afterwards also changes this birthday.
	 */
	private Date userinfo_birthday;
	private String userinfo_introduce;
	private boolean bool;
	private List<String> userinfo_tag;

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

	public String getUserinfo_sex() {
		return userinfo_sex;
	}

	public void setUserinfo_sex(String userinfo_sex) {
		this.userinfo_sex = userinfo_sex;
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

	public List<String> getUserinfo_tag() {
		return userinfo_tag;
	}

	public void setUserinfo_tag(List<String> userinfo_tag) {
		this.userinfo_tag = userinfo_tag;
	}

	public List<String> getImgurl() {
		return imgurl;
	}

	public void setImgurl(List<String> imgurl) {
		this.imgurl = imgurl;
	}

	/**
	 * Because the getter is named isBool, bean introspection names the property bool.
	 */
	public boolean isBool() {
		return bool;
	}

	public void setBool(boolean bool) {
		this.bool = bool;
	}

	public int getRewardnum() {
		return rewardnum;
	}

	public void setRewardnum(int rewardnum) {
		this.rewardnum = rewardnum;
	}

	public int getReleasenum() {
		return releasenum;
	}

	public void setReleasenum(int releasenum) {
		this.releasenum = releasenum;
	}

}

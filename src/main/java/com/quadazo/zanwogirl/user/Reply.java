/*
 * Holds nine String values for one entry as a mutable object. The constructor sets all of them,
 * and each has its own getter and setter, with no checks on any value.
 */
package com.quadazo.zanwogirl.user;

public class Reply {
	private String img1;// 头像
	private String friends_name;// 名字
	private String friends_data;// 时间
	/**
	 * dashang and huifu are kept as String, so any caller doing arithmetic with them has to parse
	 * them first, and text that is not a number is accepted here.
	 */
	private String dashang;// 打赏人数
	private String huifu;// 欲望回复次数
	private String matter;// 内容
	private String img2;// 欲望人系列人的头像
	private String user_name;
	private String user_title;

	/**
	 * Parameters follow the field declaration order exactly. Since all nine are String, an
	 * argument placed in the wrong position still compiles and is stored silently.
	 */
	public Reply(String img1, String friends_name, String friends_data,
			String dashang, String huifu, String matter, String img2,
			String user_name, String user_title) {
		super();
		this.img1 = img1;
		this.friends_name = friends_name;
		this.friends_data = friends_data;
		this.dashang = dashang;
		this.huifu = huifu;
		this.matter = matter;
		this.img2 = img2;
		this.user_name = user_name;
		this.user_title = user_title;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getFriends_name() {
		return friends_name;
	}

	public void setFriends_name(String friends_name) {
		this.friends_name = friends_name;
	}

	public String getFriends_data() {
		return friends_data;
	}

	public void setFriends_data(String friends_data) {
		this.friends_data = friends_data;
	}

	public String getDashang() {
		return dashang;
	}

	public void setDashang(String dashang) {
		this.dashang = dashang;
	}

	public String getHuifu() {
		return huifu;
	}

	public void setHuifu(String huifu) {
		this.huifu = huifu;
	}

	public String getMatter() {
		return matter;
	}

	public void setMatter(String matter) {
		this.matter = matter;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_title() {
		return user_title;
	}

	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}

}

/*
 * Carries one post entry of ten values: two ints, tou_xiang and user_img, and eight strings. All
 * are given at construction and afterwards read or replaced one at a time. There is no validation
 * or copying, so nulls and any text pass straight through. Declaring the ten-argument constructor
 * removes the default one, so every instance needs all ten values.
 */
package com.quadazo.zanwogirl.model;

public class GenDuoHuoDong {
	
	private int tou_xiang;        //头像
	private String user_name;    //昵称
	private String user_time;    //发表时间
	private String user_title;   //标题
	private String user_matter;  //内容
	private int user_img;        //内容图片
	private String user_biaoqian; //主题标签
	/**
	 * user_dashang, user_liulian and user_dhuifu are strings, not numbers. They are stored and
	 * returned as text, so comparing or adding them needs parsing first.
	 */
	private String user_dashang;  //打赏
	private String user_liulian;  //流量
	private String user_dhuifu;   //评论
	
	/**
	 * Apart from the two ints, the parameters are all strings in a row. Swapping, for example,
	 * user_title and user_matter compiles without error, so callers must keep this exact order.
	 */
	public GenDuoHuoDong(int tou_xiang, String user_name, String user_time,
			String user_title, String user_matter, int user_img,
			String user_biaoqian, String user_dashang, String user_liulian,
			String user_dhuifu) {
		// super() only calls Object's constructor and has no effect on the fields.
		super();
		this.tou_xiang = tou_xiang;
		this.user_name = user_name;
		this.user_time = user_time;
		this.user_title = user_title;
		this.user_matter = user_matter;
		this.user_img = user_img;
		this.user_biaoqian = user_biaoqian;
		this.user_dashang = user_dashang;
		this.user_liulian = user_liulian;
		this.user_dhuifu = user_dhuifu;
	}
	public int getTou_xiang() {
		return tou_xiang;
	}
	public void setTou_xiang(int tou_xiang) {
		this.tou_xiang = tou_xiang;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_time() {
		return user_time;
	}
	public void setUser_time(String user_time) {
		this.user_time = user_time;
	}
	public String getUser_title() {
		return user_title;
	}
	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}
	public String getUser_matter() {
		return user_matter;
	}
	public void setUser_matter(String user_matter) {
		this.user_matter = user_matter;
	}
	public int getUser_img() {
		return user_img;
	}
	public void setUser_img(int user_img) {
		this.user_img = user_img;
	}
	public String getUser_biaoqian() {
		return user_biaoqian;
	}
	public void setUser_biaoqian(String user_biaoqian) {
		this.user_biaoqian = user_biaoqian;
	}
	public String getUser_dashang() {
		return user_dashang;
	}
	public void setUser_dashang(String user_dashang) {
		this.user_dashang = user_dashang;
	}
	public String getUser_liulian() {
		return user_liulian;
	}
	public void setUser_liulian(String user_liulian) {
		this.user_liulian = user_liulian;
	}
	public String getUser_dhuifu() {
		return user_dhuifu;
	}
	public void setUser_dhuifu(String user_dhuifu) {
		this.user_dhuifu = user_dhuifu;
	}
	
}

/*
 * Holds eleven text values for one entry as a plain mutable object. The constructor fills every
 * field in one call, and each field then has its own getter and setter. Nothing is checked or
 * converted, so null or any string is stored and returned as given, and anyone holding a reference
 * can change the values later.
 */
package com.quadazo.zanwogirl.user;

public class Collection {

	/**
	 * Every field is a String, including user_img, unlike the int image fields in Posts.
	 */
	private String user_data;
	private String tou_xiang;
	private String user_name;
	private String user_title;
	private String user_matter;
	private String user_img;
	private String user_biaoqian;
	private String user_dashang;
	private String user_liulian;
	private String user_dhuifu;
	
	private String user_collection;//收藏

	
	
	
	/**
	 * The parameter order differs from the field order above: tou_xiang, user_name, user_data,
	 * user_collection, then user_title through user_dhuifu. All eleven are String, so two swapped
	 * arguments still compile and are stored in the wrong fields without any error.
	 */
	public Collection(String tou_xiang,String user_name,String user_data,String user_collection,String user_title,String user_matter,
			String user_img,String user_biaoqian,String user_dashang,String user_liulian,String user_dhuifu) {
		super();
		this.tou_xiang = tou_xiang;
		this.user_name = user_name;
		this.user_collection = user_collection;
		this.user_title = user_title;
		this.user_matter = user_matter;

		this.user_img = user_img;
		this.user_biaoqian = user_biaoqian;
		this.user_dashang = user_dashang;
		this.user_liulian = user_liulian;
		this.user_dhuifu = user_dhuifu;
		this.user_data = user_data;
		


	}

	public String getUser_data() {
		return user_data;
	}

	public void setUser_data(String user_data) {
		this.user_data = user_data;
	}

	public String getTou_xiang() {
		return tou_xiang;
	}

	public void setTou_xiang(String tou_xiang) {
		this.tou_xiang = tou_xiang;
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

	public String getUser_matter() {
		return user_matter;
	}

	public void setUser_matter(String user_matter) {
		this.user_matter = user_matter;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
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

	public String getUser_collection() {
		return user_collection;
	}

	public void setUser_collection(String user_collection) {
		this.user_collection = user_collection;
	}

}

/*
 * Holds one entry's display values as a mutable object: three int fields (tou_xiang, user_img and
 * user_img2) and eight String fields. All are filled by one constructor call, and each can be read
 * and changed through its own getter and setter. No value is checked, so any int, null or string
 * is kept as given.
 */
package com.quadazo.zanwogirl.user;

/**
 * 字段
 */
public class Posts {
   //头像
	private int tou_xiang;
	
	/**
	 * Unlike in Collection, the image fields here are int, the same type that MoRenPhoto.MoRenTu
	 * and RandomImg.imgtype return.
	 */
	private int user_img;
	   //名字
	private String user_name;
	private String user_time;
	private String user_title;
	private String user_matter;
	
	private String user_biaoqian;
	private String user_dashang;
	private String user_liulian;
	private String user_dhuifu;
	private int user_img2;
	

	
	
	/**
	 * Arguments go in the order tou_xiang, user_name, user_time, user_title, user_matter,
	 * user_img, user_img2, then the four trailing Strings. user_img and user_img2 are adjacent
	 * ints and the trailing Strings share one type, so swapping either pair compiles and stores
	 * the values in the wrong fields.
	 */
	public Posts(int tou_xiang,String user_name,String user_time,String user_title,String user_matter,
			int user_img,int user_img2,String user_biaoqian,String user_dashang,String user_liulian,String user_dhuifu) {
		super();
		this.tou_xiang = tou_xiang;
		this.user_name = user_name;
		this.user_time = user_time;
		this.user_title = user_title;
		this.user_matter = user_matter;
		
		this.user_img = user_img ;
		this.user_biaoqian = user_biaoqian;
		this.user_dashang = user_dashang;
		this.user_liulian = user_liulian;
		this.user_dhuifu = user_dhuifu;
		
		this.user_img2 = user_img2 ;

		


	}
	
	

	public int getUser_img2() {
		return user_img2;
	}



	public void setUser_img2(int user_img2) {
		this.user_img2 = user_img2;
	}



	public int getTou_xiang() {
		return tou_xiang;
	}

	public void setTou_xiang(int tou_xiang) {
		this.tou_xiang = tou_xiang;
	}
	
	public int getUser_img() {
		return user_img;
	}

	public void setUser_img(int user_img) {
		this.user_img = user_img;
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

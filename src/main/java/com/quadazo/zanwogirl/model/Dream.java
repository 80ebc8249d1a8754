/*
 * Carries one entry of nine values: two ints, img and touxiang, and seven strings. All are given
 * at construction and then read or replaced singly. Its layout matches HighList except that it has
 * dashang where HighList has biaoqian.
 */
package com.quadazo.zanwogirl.model;

public class Dream {

	private int img;
	private String biaoti;
	private int touxiang;
	private String name;
	private String neirong;
	/**
	 * dianzan, pinlun and dashang are strings, so the class stores any text given and does no
	 * numeric check.
	 */
	private String dianzan;
	private String pinlun;
	private String dashang;
	/**
	 * time is a string too; no format is parsed or checked.
	 */
	private String time;
	public int getImg() {
		return img;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBiaoti() {
		return biaoti;
	}
	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}
	
	public int getTouxiang() {
		return touxiang;
	}

	public void setTouxiang(int touxiang) {
		this.touxiang = touxiang;
	}

	public String getDianzan() {
		return dianzan;
	}
	public void setDianzan(String dianzan) {
		this.dianzan = dianzan;
	}
	public String getPinlun() {
		return pinlun;
	}
	public void setPinlun(String pinlun) {
		this.pinlun = pinlun;
	}
	public String getNeirong() {
		return neirong;
	}
	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}

	public String getDashang() {
		return dashang;
	}
	public void setDashang(String dashang) {
		this.dashang = dashang;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * Parameters follow field order. The seven String parameters can be swapped without a compile
	 * error, so callers must match positions exactly.
	 */
	public Dream(int img, String biaoti, int touxiang,
			String name, String neirong, String dianzan, String pinlun,
			String dashang, String time) {
		super();
		this.img = img;
		this.biaoti = biaoti;
		this.touxiang = touxiang;
		this.name = name;
		this.neirong = neirong;
		this.dianzan = dianzan;
		this.pinlun = pinlun;
		this.dashang = dashang;
		this.time = time;
	}

	
}

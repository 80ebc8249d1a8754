/*
 * Carries one list entry of nine values: two ints, img and touxiang, and seven strings. All are
 * set in the constructor and later read or replaced one by one. Its layout matches Dream except
 * that biaoqian stands where Dream has dashang.
 */
package com.quadazo.zanwogirl.model;

public class HighList {

	private int img;
	private String biaoti;
	private int touxiang;
	private String name;
	private String neirong;
	private String dianzan;
	private String pinlun;
	/**
	 * biaoqian and time are plain strings with no format check, as are dianzan and pinlun.
	 */
	private String biaoqian;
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

	public String getBiaoqian() {
		return biaoqian;
	}
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * Arguments follow field order. The seven String parameters can be swapped without a compile
	 * error, so callers must keep positions exactly.
	 */
	public HighList(int img, String biaoti, int touxiang,
			String name, String neirong, String dianzan, String pinlun,
			String biaoqian, String time) {
		super();
		this.img = img;
		this.biaoti = biaoti;
		this.touxiang = touxiang;
		this.name = name;
		this.neirong = neirong;
		this.dianzan = dianzan;
		this.pinlun = pinlun;
		this.biaoqian = biaoqian;
		this.time = time;
	}

	
}

/*
 * Display holder with two int fields, img and touxiang, and five strings; the single constructor
 * takes all seven values, and each setter later replaces one of them unchecked.
 */
package com.quadazo.zanwogirl.model;

public class YueHgih {

		private int  img;
	private String name;
	private String biaoti;
	private int    touxiang;
	private String neirong;
	private String  dianzan;
	private String   pinlun;
	/**
	 * Parameters run img, biaoti, touxiang, name, neirong, dianzan, pinlun, so name follows the
	 * two int values; the five String arguments share one type, and a swapped pair still compiles.
	 */
	public YueHgih(int img, String biaoti, int touxiang,String name, String neirong,String dianzan,String pinlun) {
		super();
		this.img = img;
		this.biaoti = biaoti;
		this.touxiang = touxiang;
		this.name=name;
		this.neirong=neirong;
		this.dianzan=dianzan;
		this.pinlun=pinlun;
	}
	
	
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
	
	
	
}

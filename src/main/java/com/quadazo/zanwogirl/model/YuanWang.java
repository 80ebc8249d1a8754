/*
 * Settable holder of nine display values: two int fields, img and touxiang, and seven strings
 * including money, dianzan, pinlun and dashang. The single constructor requires all nine at once,
 * after which any of them can be replaced through its setter.
 */
package com.quadazo.zanwogirl.model;

public class YuanWang {

	private int  img;
	private String name;
	private String biaoti;
	private int    touxiang;
	/**
	 * money is stored as text, so numeric use needs parsing by the caller.
	 */
	private String money;
	private String neirong;
	private String  dianzan;
	private String   pinlun;
	private String   dashang;
	/**
	 * Argument order differs from field order: name comes fourth, after touxiang, and money fifth;
	 * because seven arguments are Strings, passing two of them swapped, such as name where biaoti
	 * belongs, still compiles.
	 */
	public YuanWang(int img, String biaoti, int touxiang,String name, String money,String neirong,String dianzan,String pinlun,String dashang) {
		super();
		this.img = img;
		this.biaoti = biaoti;
		this.touxiang = touxiang;
		this.name=name;
		this.money=money;
		this.neirong=neirong;
		this.dianzan=dianzan;
		this.pinlun=pinlun;
		this.dashang=dashang;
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
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}


	public String getDashang() {
		return dashang;
	}


	public void setDashang(String dashang) {
		this.dashang = dashang;
	}
	
	
	
}

/*
 * Holds one entry of an int img and six strings, all set by the single constructor and then read
 * or replaced through getters and setters. No value is checked or copied.
 */
package com.quadazo.zanwogirl.model;

public class ReMen {

	private String name;
	private String xingbie;
	private int img;
	private String dashangnum;
	private String fatienum;
	/**
	 * shengri and qianming are plain strings with no format check, as are dashangnum and fatienum.
	 */
	private String shengri;
	private String qianming;
	/**
	 * Unlike JiaoYou, img is the third argument here, not the first. The six String parameters can
	 * be swapped without a compile error, so callers must keep this order.
	 */
	public ReMen(String name, String xingbie, int img, String dashangnum,
			String fatienum, String shengri, String qianming) {
		this.name = name;
		this.xingbie = xingbie;
		this.img = img;
		this.dashangnum = dashangnum;
		this.fatienum = fatienum;
		this.shengri = shengri;
		this.qianming = qianming;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getXingbie() {
		return xingbie;
	}
	public void setXingbie(String xingbie) {
		this.xingbie = xingbie;
	}
	public int getImg() {
		return img;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public String getDashangnum() {
		return dashangnum;
	}
	public void setDashangnum(String dashangnum) {
		this.dashangnum = dashangnum;
	}
	public String getFatienum() {
		return fatienum;
	}
	public void setFatienum(String fatienum) {
		this.fatienum = fatienum;
	}
	public String getShengri() {
		return shengri;
	}
	public void setShengri(String shengri) {
		this.shengri = shengri;
	}
	public String getQianming() {
		return qianming;
	}
	public void setQianming(String qianming) {
		this.qianming = qianming;
	}
	
}

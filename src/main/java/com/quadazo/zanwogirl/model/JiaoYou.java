/*
 * Holds one int img and four strings, set together by the only constructor and then read or
 * changed through getters and setters without any checks.
 */
package com.quadazo.zanwogirl.model;

public class JiaoYou {

	//图文实体类
	private int img;
	private String xingbie;
	private String name;
	private String dashang;
	private String fatie;
	
	/**
	 * Arguments follow field order. xingbie, name, dashang and fatie are all strings, so only
	 * their positions keep them apart.
	 */
	public JiaoYou(int img, String xingbie, String name, String dashang,
			String fatie) {
		this.img = img;
		this.xingbie = xingbie;
		this.name = name;
		this.dashang = dashang;
		this.fatie = fatie;
	}
	public int getImg() {
		return img;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public String getXingbie() {
		return xingbie;
	}
	public void setXingbie(String xingbie) {
		this.xingbie = xingbie;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDashang() {
		return dashang;
	}
	public void setDashang(String dashang) {
		this.dashang = dashang;
	}
	public String getFatie() {
		return fatie;
	}
	public void setFatie(String fatie) {
		this.fatie = fatie;
	}

	
}

/*
 * Describes one list entry as two int fields, img and touxiang, and five strings. All seven are
 * set in one constructor and exposed through getters and setters with no checks.
 */
package com.quadazo.zanwogirl.model;

/**
 * 首页-同圈子吃喝玩乐的实体类
 */
public class ChiHeWanLe {

	private int img;
	private String title;
	private String name;
	private int touxiang;
	private String jieshao;
	/**
	 * zan and pinlun are strings rather than numbers, so any text passed in is returned unchanged
	 * and must be parsed before arithmetic.
	 */
	private String zan;
	private String pinlun;
	
	/**
	 * Arguments follow field order. Because title, name, jieshao, zan and pinlun are all strings,
	 * swapping two of them compiles silently.
	 */
	public ChiHeWanLe(int img, String title,String name, int touxiang,
			String jieshao, String zan,String pinlun) {
		this.img = img;
		this.title = title;
		this.name=name;
		this.touxiang = touxiang;
		this.jieshao = jieshao;
		this.zan = zan;
		this.pinlun = pinlun;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTouxiang() {
		return touxiang;
	}

	public void setTouxiang(int touxiang) {
		this.touxiang = touxiang;
	}

	public String getJieshao() {
		return jieshao;
	}

	public void setJieshao(String jieshao) {
		this.jieshao = jieshao;
	}
	
	public String getZan() {
		return zan;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}
	
	public String getPinlun() {
		return pinlun;
	}

	public void setPinlun(String pinlun) {
		this.pinlun = pinlun;
	}

	
}

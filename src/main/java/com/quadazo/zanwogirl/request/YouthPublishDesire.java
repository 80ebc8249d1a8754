/*
 * Holds a desire post being published: ids, type, title, dates, a money target, payee phone and id
 * number, status, content and a default image, plus two string lists for content images and id
 * images. Every accessor stores or returns values unchanged, so format rules, status codes and
 * list contents are left to the caller.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;
import java.util.List;

public class YouthPublishDesire {
	/**
	 * The two ids are primitive int and read 0 before they are set.
	 */
	private int desire_id;
	private int desire_userinfoid;
	private String desire_type;// 欲救助的分类
	private String desire_title;// 欲救助的主题
	private Date desire_createdate;// 发布时间
	/**
	 * The start date is a Date while the end date below is a String, so only the start carries a
	 * parsed time; the end keeps whatever text the caller set.
	 */
	private Date desire_startdate;// 更新/开始日期*
	private String desire_enddate;// 约救助结束时间*
	/**
	 * desire_money is a nullable Double, so a missing target is null rather than 0.0.
	 */
	private Double desire_money;//救助目标
	private String desire_phonenum;// 收款人手机号
	private String desire_idnum;// 收款人身份证号
	/**
	 * desire_idimg holds a single string while idimgList holds several, and the two are set
	 * independently, so nothing keeps them in agreement.
	 */
	private String desire_idimg;
	/**
	 * The setter accepts any string, so nothing in this class limits the status to the listed
	 * codes.
	 */
	private String desire_status;// 发布状态 WB 未保存 JX 进行 SQ 申请 WTG 未通过 TG 通过
	private String desire_content;// 内容
	private String desire_defaultImg;//默认图片
																											
	/**
	 * Both lists stay null until set and are shared by reference with whoever passed them in or
	 * read them.
	 */
	private List<String> imglist;// 图片的存储
	private List<String> idimgList;
	
	public String getDesire_defaultImg() {
		return desire_defaultImg;
	}
	public void setDesire_defaultImg(String desire_defaultImg) {
		this.desire_defaultImg = desire_defaultImg;
	}
	public Date getDesire_createdate() {
		return desire_createdate;
	}
	public void setDesire_createdate(Date desire_createdate) {
		this.desire_createdate = desire_createdate;
	}
	public List<String> getIdimgList() {
		return idimgList;
	}
	public void setIdimgList(List<String> idimgList) {
		this.idimgList = idimgList;
	}
	public int getDesire_id() {
		return desire_id;
	}
	public void setDesire_id(int desire_id) {
		this.desire_id = desire_id;
	}
	public String getDesire_status() {
		return desire_status;
	}
	public void setDesire_status(String desire_status) {
		this.desire_status = desire_status;
	}
	public List<String> getImglist() {
		return imglist;
	}
	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
	}
	public String getDesire_title() {
		return desire_title;
	}
	public void setDesire_title(String desire_title) {
		this.desire_title = desire_title;
	}
	public String getDesire_enddate() {
		return desire_enddate;
	}
	public void setDesire_enddate(String desire_enddate) {
		this.desire_enddate = desire_enddate;
	}
	public Double getDesire_money() {
		return desire_money;
	}
	public void setDesire_money(Double desire_money) {
		this.desire_money = desire_money;
	}
	public String getDesire_phonenum() {
		return desire_phonenum;
	}
	public void setDesire_phonenum(String desire_phonenum) {
		this.desire_phonenum = desire_phonenum;
	}
	public String getDesire_idnum() {
		return desire_idnum;
	}
	public void setDesire_idnum(String desire_idnum) {
		this.desire_idnum = desire_idnum;
	}
	public String getDesire_idimg() {
		return desire_idimg;
	}
	public void setDesire_idimg(String desire_idimg) {
		this.desire_idimg = desire_idimg;
	}
	public String getDesire_content() {
		return desire_content;
	}
	public void setDesire_content(String desire_content) {
		this.desire_content = desire_content;
	}
	public String getDesire_type() {
		return desire_type;
	}
	public void setDesire_type(String desire_type) {
		this.desire_type = desire_type;
	}
	public int getDesire_userinfoid() {
		return desire_userinfoid;
	}
	public void setDesire_userinfoid(int desire_userinfoid) {
		this.desire_userinfoid = desire_userinfoid;
	}
	public Date getDesire_startdate() {
		return desire_startdate;
	}
	public void setDesire_startdate(Date desire_startdate) {
		this.desire_startdate = desire_startdate;
	}
	
}

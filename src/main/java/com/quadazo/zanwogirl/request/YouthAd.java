/*
 * Holds one ad record's id, image address, target address and creation time in a mutable bean
 * whose getters and setters store values as given, with no checks.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthAd {
	/**
	 * The id is a primitive int, so an ad whose id was never set reads as 0 rather than null.
	 */
	private int ad_id;//广告图片
	private String ad_imgurl;
	private String ad_url;
	private Date ad_createtime;
	public int getAd_id() {
		return ad_id;
	}
	public void setAd_id(int ad_id) {
		this.ad_id = ad_id;
	}
	public String getAd_imgurl() {
		return ad_imgurl;
	}
	public void setAd_imgurl(String ad_imgurl) {
		this.ad_imgurl = ad_imgurl;
	}
	public String getAd_url() {
		return ad_url;
	}
	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}
	public Date getAd_createtime() {
		return ad_createtime;
	}
	public void setAd_createtime(Date ad_createtime) {
		this.ad_createtime = ad_createtime;
	}
}

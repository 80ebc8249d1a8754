/*
 * Mutable bean linking one image URL to a high entry through highimg_highid, beside its own id;
 * the boxed Integer ids stay null until set, and no accessor checks its input.
 */
package com.quadazo.zanwogirl.model;

public class YouthHighimg {

	private Integer highimg_id;
	
	private Integer highimg_highid;
	
	private String highimg_imgurl;

	public Integer getHighimg_id() {
		return highimg_id;
	}

	public void setHighimg_id(Integer highimg_id) {
		this.highimg_id = highimg_id;
	}

	public Integer getHighimg_highid() {
		return highimg_highid;
	}

	public void setHighimg_highid(Integer highimg_highid) {
		this.highimg_highid = highimg_highid;
	}

	public String getHighimg_imgurl() {
		return highimg_imgurl;
	}

	public void setHighimg_imgurl(String highimg_imgurl) {
		this.highimg_imgurl = highimg_imgurl;
	}
	
	
}

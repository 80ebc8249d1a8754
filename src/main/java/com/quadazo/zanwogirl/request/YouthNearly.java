/*
 * Holds a user's last known longitude, latitude and update time together with page and index
 * paging values, and toString renders all six fields for logging or debugging.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

/*
最近求救人员表
 */
public class YouthNearly {
	private Integer nearly_userinfoid;
	/**
	 * Coordinates are boxed Double, so a user without a position has null here, and arithmetic on
	 * them without a null check throws NullPointerException.
	 */
	private Double nearly_lon;
	private Double nearly_lat;
	private Date nearly_updatedate;
	
	private int page;// 同页同屏距离
	private int index;// 当前页同页同屏距离
	
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public Integer getNearly_userinfoid() {
		return nearly_userinfoid;
	}
	public void setNearly_userinfoid(Integer nearly_userinfoid) {
		this.nearly_userinfoid = nearly_userinfoid;
	}
	public Double getNearly_lon() {
		return nearly_lon;
	}
	public void setNearly_lon(Double nearly_lon) {
		this.nearly_lon = nearly_lon;
	}
	public Double getNearly_lat() {
		return nearly_lat;
	}
	public void setNearly_lat(Double nearly_lat) {
		this.nearly_lat = nearly_lat;
	}
	public Date getNearly_updatedate() {
		return nearly_updatedate;
	}
	public void setNearly_updatedate(Date nearly_updatedate) {
		this.nearly_updatedate = nearly_updatedate;
	}
	@Override
	public String toString() {
		// String concatenation prints each null field as the text null, so this method does not
		// throw on a partly filled object.
		return "YouthNearly [nearly_userinfoid=" + nearly_userinfoid
				+ ", nearly_lon=" + nearly_lon + ", nearly_lat=" + nearly_lat
				+ ", nearly_updatedate=" + nearly_updatedate + ", page=" + page
				+ ", index=" + index + "]";
	}
	
}

/*
 * Carries the user info id, the collected item number and the follow time for one collect action,
 * in a bean with plain accessors.
 */
package com.quadazo.zanwogirl.request;

import java.util.Date;

public class YouthCollectHighRequest {
	
	/**
	 * Both ids are primitive int, so a request that never sets them yields 0, unlike the nullable
	 * Integer ids in YouthCollect.
	 */
	private int collect_userinfoid;// 人员对象信息id
	private int collect_number; // 关联那一条广告id，收藏那一个
	private Date collect_createdate;// 关注时间
	public int getCollect_userinfoid() {
		return collect_userinfoid;
	}
	public void setCollect_userinfoid(int collect_userinfoid) {
		this.collect_userinfoid = collect_userinfoid;
	}
	public int getCollect_number() {
		return collect_number;
	}
	public void setCollect_number(int collect_number) {
		this.collect_number = collect_number;
	}
	public Date getCollect_createdate() {
		return collect_createdate;
	}
	public void setCollect_createdate(Date collect_createdate) {
		this.collect_createdate = collect_createdate;
	}
	
}

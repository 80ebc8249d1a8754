/*
 * Describes one money log entry: sender and receiver ids and nicknames, an amount and a creation
 * time, plus a separate count. Callers set each value, and nothing is checked or computed here.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class YouthWalletDetailResponse {
	
	/**
	 * Not derived from the other fields; the code that builds the object decides what it counts.
	 */
	private int count;
	private String fromnackname;
	private String tonackname;
	private int log_fromuserid;
	private int log_touserid;
	/**
	 * A double, so a decimal amount such as 0.1 is held as its nearest binary value, and any
	 * formatting or totals should allow for that.
	 */
	private double log_money;
	private Date log_createtime;
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getFromnackname() {
		return fromnackname;
	}
	public void setFromnackname(String fromnackname) {
		this.fromnackname = fromnackname;
	}
	public String getTonackname() {
		return tonackname;
	}
	public void setTonackname(String tonackname) {
		this.tonackname = tonackname;
	}
	public int getLog_fromuserid() {
		return log_fromuserid;
	}
	public void setLog_fromuserid(int log_fromuserid) {
		this.log_fromuserid = log_fromuserid;
	}
	public int getLog_touserid() {
		return log_touserid;
	}
	public void setLog_touserid(int log_touserid) {
		this.log_touserid = log_touserid;
	}
	public double getLog_money() {
		return log_money;
	}
	public void setLog_money(double log_money) {
		this.log_money = log_money;
	}
	public Date getLog_createtime() {
		return log_createtime;
	}
	public void setLog_createtime(Date log_createtime) {
		this.log_createtime = log_createtime;
	}
	
}

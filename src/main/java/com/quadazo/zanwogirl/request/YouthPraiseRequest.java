/*
 * Carries a from user id, a to user id, a praise id, an amount and a message for one request, in a
 * plain bean.
 */
package com.quadazo.zanwogirl.request;

public class YouthPraiseRequest {
	private int fromuserid;//父id
	private int praiseid;//高兴id
	public int getFromuserid() {
		return fromuserid;
	}
	public void setFromuserid(int fromuserid) {
		this.fromuserid = fromuserid;
	}
	public int getPraiseid() {
		return praiseid;
	}
	public void setPraiseid(int praiseid) {
		this.praiseid = praiseid;
	}
	private int touserid;//子id
	/**
	 * The amount is a double with no range check, so zero and negative values pass through, and
	 * binary rounding applies: for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double money;//钱的数目
	private String msg;//留言
	
	public int getTouserid() {
		return touserid;
	}
	public void setTouserid(int touserid) {
		this.touserid = touserid;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}

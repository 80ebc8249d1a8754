/*
 * Holds the fields of a payment transaction: amount, order id, transaction time, a data payload,
 * its signature and the user id. All are Strings except the id, and all are set without checks.
 */
package com.quadazo.zanwogirl.model;

public class Yinlian {
	private String txnAmt;
	private String orderId;
	private String txnTime;
	private String data;
	/**
	 * sign is stored as given; this class neither computes nor verifies it.
	 */
	private String sign;
	private int userinfo_id;

	public String getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(String txnAmt) {
		this.txnAmt = txnAmt;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTxnTime() {
		return txnTime;
	}

	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
}

/*
 * Holds two user ids and an amount; money is a double, so a decimal amount such as 0.1 is held as
 * the nearest binary value rather than exactly, and all three fields default to 0.
 */
package com.quadazo.zanwogirl.request;

public class WalletRequest {

	
	private  int minuserid; // 删减钱包的id 

	private  double  money;// 转账金额
	
	private  int adduserid; //增加钱包的id

	public int getAdduserid() {
		return adduserid;
	}

	public void setAdduserid(int adduserid) {
		this.adduserid = adduserid;
	}

	public int getMinuserid() {
		return minuserid;
	}

	public void setMinuserid(int minuserid) {
		this.minuserid = minuserid;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}

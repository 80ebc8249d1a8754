/*
 * Reports three wallet amounts as doubles: balance, reward and rewarded. They are stored
 * independently, and nothing here keeps them consistent with one another.
 */
package com.quadazo.zanwogirl.response;

public class YouthFindWalletResponse {

	private double wallet_balance; // 余额
	private double rewardNum; // 悬赏
	private double rewardedNum; // 已悬赏

	public double getWallet_balance() {
		return wallet_balance;
	}

	public void setWallet_balance(double wallet_balance) {
		this.wallet_balance = wallet_balance;
	}

	public double getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(double rewardNum) {
		this.rewardNum = rewardNum;
	}

	public double getRewardedNum() {
		return rewardedNum;
	}

	public void setRewardedNum(double rewardedNum) {
		this.rewardedNum = rewardedNum;
	}

}

/*
 * Carries one user's row for a ranked list: identity, avatar and nickname, two counts, a balance
 * and a dianzan count. Values are read and written only through plain accessors, with no checks or
 * derived values.
 */
package com.quadazo.zanwogirl.response;

public class RichListResponse {

	private int userinfo_id;
	private String userinfo_headimg;
	private String userinfo_nickname;
	private int circleNum; // 圈子数量
	private int addFriendNum; // 加友数量
	/**
	 * Held as a double, so it reads 0.0 until set, and setWallet_balance stores any value it is
	 * given, negative ones included.
	 */
	private double wallet_balance; // 金额
	private int dianzan; // 点赞数

	public int getAddFriendNum() {
		return addFriendNum;
	}

	public void setAddFriendNum(int addFriendNum) {
		this.addFriendNum = addFriendNum;
	}

	public int getCircleNum() {
		return circleNum;
	}

	public void setCircleNum(int circleNum) {
		this.circleNum = circleNum;
	}

	public double getWallet_balance() {
		return wallet_balance;
	}

	public void setWallet_balance(double wallet_balance) {
		this.wallet_balance = wallet_balance;
	}

	public int getDianzan() {
		return dianzan;
	}

	public void setDianzan(int dianzan) {
		this.dianzan = dianzan;
	}

	/**
	 * The accessor names keep the underscore, so bean introspection exposes this property as
	 * userinfo_id.
	 */
	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}

}

/*
 * Serializable holder for a praise reward entry with user display data. It keeps two sets of
 * fields side by side: a praisereward user id with boxed Double money, and a desirereward user id
 * with primitive double money. It also holds a nickname, two head image strings and a separate
 * userinfoid. Each field has its own getter and setter that only store or return it, so no value
 * here is derived from another.
 */
package com.quadazo.zanwogirl.response;

import java.io.Serializable;

/**
 * @Description: 表白接口对象
 **/

public class HighForPraiseResponse implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it stops previously serialized instances
	 * from deserializing into this class.
	 */
	static final long serialVersionUID = 1l;
	private int praisereward_userinfoid;
	/**
	 * This is a boxed Double, so it can be null, and unboxing a null into a double throws
	 * NullPointerException. By contrast, desirereward_money is a primitive that defaults to 0.0.
	 */
	private Double Praisereward_money;
    private String userinfo_headimg;
	public int getDesirereward_userinfoid() {
		return desirereward_userinfoid;
	}

	public void setDesirereward_userinfoid(int desirereward_userinfoid) {
		this.desirereward_userinfoid = desirereward_userinfoid;
	}

	public double getDesirereward_money() {
		return desirereward_money;
	}

	public void setDesirereward_money(double desirereward_money) {
		this.desirereward_money = desirereward_money;
	}

	private int desirereward_userinfoid;
	 private double desirereward_money;
	private String userinfo_nickname;
	

	public int getPraisereward_userinfoid() {
		return praisereward_userinfoid;
	}

	public void setPraisereward_userinfoid(int praisereward_userinfoid) {
		this.praisereward_userinfoid = praisereward_userinfoid;
	}

	public Double getPraisereward_money() {
		return Praisereward_money;
	}

	public void setPraisereward_money(Double praisereward_money) {
		Praisereward_money = praisereward_money;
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

	/**
	 * A static accessor, so bean introspection does not treat it as an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getUserinfoid() {
		return userinfoid;
	}

	public void setUserinfoid(int userinfoid) {
		this.userinfoid = userinfoid;
	}

	private int userinfoid;

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	private String headimg;

}

/*
 * Holds a phone, password, type and newPwd as Strings, each kept exactly as set, null included.
 */
package com.quadazo.zanwogirl.request;

public class Regist {

	private String userinfo_phone;
	private String userinfo_pwd;
	
	private String type;

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	/**
	 * newPwd is declared after its accessors; field order within the class has no effect on those
	 * methods.
	 */
	private String newPwd;

	public String getUserinfo_phone() {
		return userinfo_phone;
	}

	public void setUserinfo_phone(String userinfo_phone) {
		this.userinfo_phone = userinfo_phone;
	}

	public String getUserinfo_pwd() {
		return userinfo_pwd;
	}

	public void setUserinfo_pwd(String userinfo_pwd) {
		this.userinfo_pwd = userinfo_pwd;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}

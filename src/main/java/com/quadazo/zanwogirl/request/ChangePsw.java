/*
 * Carries a phone, the current password, a new password and a type for a password change, all as
 * Strings kept exactly as set.
 */
package com.quadazo.zanwogirl.request;

public class ChangePsw {

	private String userinfo_phone;
	private String userinfo_pwd;
	
	/**
	 * newPwd is a separate field from userinfo_pwd, so the bean holds the old and new values at
	 * once.
	 */
	private String newPwd;
	
	private String type;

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

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}

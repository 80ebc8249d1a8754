/*
 * Groups four text contact settings (phone, web, qq and address), each with a getter and setter
 * and no checks.
 */
package com.quadazo.zanwogirl.response;

public class YouthSettingExp {
	
	private String setting_phone;
	private String setting_web;
	private String setting_qq;
	/**
	 * Capitalized, unlike its siblings; the accessors still expose it as setting_address, and the
	 * setter can assign it without this because its parameter differs in case.
	 */
	private String Setting_address;
	
	public String getSetting_phone() {
		return setting_phone;
	}
	
	public void setSetting_phone(String setting_phone) {
		this.setting_phone = setting_phone;
	}
	
	public String getSetting_web() {
		return setting_web;
	}
	
	public void setSetting_web(String setting_web) {
		this.setting_web = setting_web;
	}
	
	public String getSetting_qq() {
		return setting_qq;
	}
	
	public void setSetting_qq(String setting_qq) {
		this.setting_qq = setting_qq;
	}
	
	public String getSetting_address() {
		return Setting_address;
	}
	
	public void setSetting_address(String setting_address) {
		Setting_address = setting_address;
	}
}

/*
 * Holds one address-book entry as a name and phone number pair, both plain Strings stored without
 * format checks.
 */
package com.quadazo.zanwogirl.request;

/**
 * 通讯录中的一项（MailList.result的元素）：联系人姓名和手机号
 */
public class LoadPhone {
	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}

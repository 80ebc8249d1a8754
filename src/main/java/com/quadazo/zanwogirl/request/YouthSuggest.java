/*
 * Holds one suggestion: its id, the submitting user's info id, the content, a contact string and a
 * date. It implements Serializable with a fixed version id, which getSerialversionuid exposes as a
 * static value.
 */
package com.quadazo.zanwogirl.request;

import java.io.Serializable;
import java.util.Date;

/*
意见收集表
 */
public class YouthSuggest implements Serializable {
	/**
	 * Changing this value makes previously serialized suggestions fail to deserialize.
	 */
	private static final long serialVersionUID = 22845050153944963L;
	private int suggest_id;
	private int suggest_userinfoid;//人员信息id
	private String suggest_content;// 内容
	private String suggest_contact;//联系方式
	public String getSuggest_contact() {
		return suggest_contact;
	}

	public void setSuggest_contact(String suggest_contact) {
		this.suggest_contact = suggest_contact;
	}

	/**
	 * Field order has no effect on behavior, so this date is an ordinary instance field even
	 * though it is declared after the contact accessors.
	 */
	private Date suggest_createdate;//关注日期

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getSuggest_id() {
		return suggest_id;
	}

	public void setSuggest_id(int suggest_id) {
		this.suggest_id = suggest_id;
	}

	public int getSuggest_userinfoid() {
		return suggest_userinfoid;
	}

	public void setSuggest_userinfoid(int suggest_userinfoid) {
		this.suggest_userinfoid = suggest_userinfoid;
	}

	public String getSuggest_content() {
		return suggest_content;
	}

	public void setSuggest_content(String suggest_content) {
		this.suggest_content = suggest_content;
	}

	public Date getSuggest_createdate() {
		return suggest_createdate;
	}

	public void setSuggest_createdate(Date suggest_createdate) {
		this.suggest_createdate = suggest_createdate;
	}
	
}

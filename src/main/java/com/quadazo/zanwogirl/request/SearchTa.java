/*
 * Holds the filter set for a user search: paging index and page, then sex, age type, address, job,
 * feeling and conste, all as Strings.
 */
package com.quadazo.zanwogirl.request;

import java.io.Serializable;

/**
 * Serializable, so a whole filter object can be written and read back as one unit.
 */
public class SearchTa implements Serializable {
	private int index;
	private int page;
	/**
	 * String filters that are never set stay null. This class gives no defaults and does not check
	 * any value against a list of allowed ones.
	 */
	private String userinfo_sex;
	/**
	 * ageType is a String rather than a number, so any age range is encoded by whatever value the
	 * caller puts in.
	 */
	private String ageType;
	private String userinfo_address;
	private String userinfo_job;
	private String userinfo_feeling;
	private String userinfo_conste;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getUserinfo_sex() {
		return userinfo_sex;
	}

	public void setUserinfo_sex(String userinfo_sex) {
		this.userinfo_sex = userinfo_sex;
	}

	public String getAgeType() {
		return ageType;
	}

	public void setAgeType(String ageType) {
		this.ageType = ageType;
	}

	public String getUserinfo_address() {
		return userinfo_address;
	}

	public void setUserinfo_address(String userinfo_address) {
		this.userinfo_address = userinfo_address;
	}

	public String getUserinfo_job() {
		return userinfo_job;
	}

	public void setUserinfo_job(String userinfo_job) {
		this.userinfo_job = userinfo_job;
	}

	public String getUserinfo_feeling() {
		return userinfo_feeling;
	}

	public void setUserinfo_feeling(String userinfo_feeling) {
		this.userinfo_feeling = userinfo_feeling;
	}

	public String getUserinfo_conste() {
		return userinfo_conste;
	}

	public void setUserinfo_conste(String userinfo_conste) {
		this.userinfo_conste = userinfo_conste;
	}
}

/*
 * A serializable pair of strings, a category id and a name, read and written through plain
 * accessors.
 */
package com.quadazo.zanwogirl.user;

import java.io.Serializable;

public class ForumTopParam implements Serializable {
	private String cateId;
	private String name;

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

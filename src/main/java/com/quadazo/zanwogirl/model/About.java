/*
 * Holds one name string behind a plain getter and setter.
 */
package com.quadazo.zanwogirl.model;

//关于我接口的json解析
public class About {

	String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}

/*
 * Only the constructor assigns the three fields and there are no setters, so a changed count means
 * building a new item.
 */
package com.quadazo.zanwogirl.user;

/**
 * 侧滑菜单的一项：图标、名称、数目（无数目时为""）
 */
public class ItemCategoryModel {
	private int imageId;
	private String name;
	private String num;

	public ItemCategoryModel(int imageId, String name, String num) {
		this.imageId = imageId;
		this.name = name;
		this.num = num;
	}

	public int getImageId() {
		return imageId;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}

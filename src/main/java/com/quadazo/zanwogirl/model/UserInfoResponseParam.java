/*
 * Stores the current user's head image and nickname as a SharedPreferencesDTO, and defines through
 * isSame when two such values count as equal for that base class.
 */
package com.quadazo.zanwogirl.model;

import com.quadazo.zanwogirl.util.SharedPreferencesDTO;

/**
 * 当前用户信息（头像、昵称），由AppApplication存入SharedPreferences
 */
public class UserInfoResponseParam extends SharedPreferencesDTO<UserInfoResponseParam> {

	private static final long serialVersionUID = 1L;
	private String headImg;
	private String nickName;

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	@Override
	public boolean isSame(UserInfoResponseParam t) {
		// Compares fields with nulls allowed: two null headImg values count as equal, and a null
		// argument always gives false.
		return t != null && equal(headImg, t.headImg) && equal(nickName, t.nickName);
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}

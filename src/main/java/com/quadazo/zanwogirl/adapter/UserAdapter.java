package com.quadazo.zanwogirl.adapter;

import android.content.Context;

import com.quadazo.zanwogirl.model.User;

import java.util.List;

/**
 * Users found by nickname: one row a person, avatar and nickname.
 */
public class UserAdapter extends AvatarAdapter<User> {

	public UserAdapter(Context context, List<User> list) {
		super(context, list, false, true);
	}

	@Override
	String headimg(User item) {
		return item.getUserinfo_headimg();
	}

	@Override
	String nickname(User item) {
		return item.getUserinfo_nickname();
	}
}

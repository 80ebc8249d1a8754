package com.quadazo.zanwogirl.adapter;

import android.content.Context;

import com.quadazo.zanwogirl.response.CircleFriend;

import java.util.List;

/**
 * Friends that may be invited into a circle: one row a person, avatar and nickname.
 */
public class InvitationAdapter extends AvatarAdapter<CircleFriend> {

	public InvitationAdapter(Context context, List<CircleFriend> list) {
		this(context, list, false);
	}

	/** cell: grid cells instead of rows (Quanziadapter). */
	InvitationAdapter(Context context, List<CircleFriend> list, boolean cell) {
		super(context, list, cell, true);
	}

	@Override
	String headimg(CircleFriend item) {
		return item.getUserinfo_headimg();
	}

	@Override
	String nickname(CircleFriend item) {
		return item.getUserinfo_nickname();
	}
}

package com.quadazo.zanwogirl.adapter;

import android.content.Context;

import com.quadazo.zanwogirl.response.CircleFriendlist;

import java.util.List;

/**
 * Members of a circle: one row a person, avatar and nickname.
 */
public class CirFriListAdapter extends AvatarAdapter<CircleFriendlist> {

	public CirFriListAdapter(Context context, List<CircleFriendlist> list) {
		super(context, list, false, true);
	}

	@Override
	String headimg(CircleFriendlist item) {
		return item.getUserinfo_headimg();
	}

	@Override
	String nickname(CircleFriendlist item) {
		return item.getUserinfo_nickname();
	}
}

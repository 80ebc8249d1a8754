package com.quadazo.zanwogirl.adapter;

import android.content.Context;

import com.quadazo.zanwogirl.response.CircleFriendlist;

import java.util.List;

/**
 * Members of a circle that its creator may remove: one row a person, avatar and nickname.
 */
public class CircleDelFriendAdapter extends CirFriListAdapter {

	public CircleDelFriendAdapter(Context context, List<CircleFriendlist> list) {
		super(context, list);
	}
}

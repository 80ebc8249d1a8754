package com.quadazo.zanwogirl.adapter;

import android.content.Context;

import com.quadazo.zanwogirl.response.CircleFriend;

import java.util.List;

/**
 * Member grid of the circle settings: avatar and nickname of each member. The screen appends its invite and
 * remove tiles as members without an id; they show a word on the placeholder instead of art from another host.
 */
public class Quanziadapter extends InvitationAdapter {
	private List<CircleFriend> list;

	public Quanziadapter(Context context, List<CircleFriend> list) {
		super(context, list, true);
		this.list = list;
	}

	private static boolean tile(CircleFriend item) {
		return item.getFriend_frienduserinfoid() == 0;
	}

	@Override
	String headimg(CircleFriend item) {
		return tile(item) ? null : item.getUserinfo_headimg();
	}

	/** The remove tile follows the invite tile. */
	@Override
	String nickname(CircleFriend item) {
		if (!tile(item))
			return item.getUserinfo_nickname();
		int i = list.indexOf(item);
		return i > 0 && tile(list.get(i - 1)) ? "移除" : "邀请";
	}
}

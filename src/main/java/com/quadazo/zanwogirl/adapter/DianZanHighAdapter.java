package com.quadazo.zanwogirl.adapter;

import android.content.Context;

import com.quadazo.zanwogirl.response.HighForPraiseResponse;

import java.util.List;

/**
 * Avatars of the people who liked a high, in the detail screen's row.
 */
public class DianZanHighAdapter extends AvatarAdapter<HighForPraiseResponse> {

	public DianZanHighAdapter(List<HighForPraiseResponse> list, Context context) {
		super(context, list, true, false);
	}

	@Override
	String headimg(HighForPraiseResponse item) {
		return item.getHeadimg();
	}
}

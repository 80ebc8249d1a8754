package com.quadazo.zanwogirl.adapter;

import android.content.Context;

import com.quadazo.zanwogirl.request.PraiseRewardListRequest;

import java.util.List;

/**
 * Avatars of the people who rewarded a desire, in the detail screen's row.
 */
public class DianZanGrideAdapter extends AvatarAdapter<PraiseRewardListRequest> {

	public DianZanGrideAdapter(List<PraiseRewardListRequest> list, Context context) {
		super(context, list, true, false);
	}

	@Override
	String headimg(PraiseRewardListRequest item) {
		return item.getUserinfo_headimg();
	}
}

/*
 * Binds MyDesireReply entries to rows of activity_reply_item, showing each reply's author
 * nickname, avatar, comment date and reply text. Rows only display data and get no click handling.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.response.MyDesireReply;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.StringUtils;

import java.util.List;

public class ReplyDesireAdapter extends BaseAdapter {

	private Context context;
	private List<MyDesireReply> list;

	public ReplyDesireAdapter(Context context, List<MyDesireReply> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh row is inflated for each position, and the view argument is left unused.
		View convertView = inflater.inflate(R.layout.activity_reply_item, null);

		if (convertView != null) {

			CircleImageView img = (CircleImageView) convertView
					.findViewById(R.id.reply_tou_xiang);
			TextView reply_user_name = (TextView) convertView
					.findViewById(R.id.reply_user_name);
			TextView reply_user_time = (TextView) convertView
					.findViewById(R.id.reply_user_time);
			TextView reply_user_matter = (TextView) convertView
					.findViewById(R.id.reply_user_matter);

			reply_user_name.setText(list.get(position).getUserinfo_nickname()
					.toString());// 昵称
			// The date line is filled only when a creation date exists, formatted by
			// StringUtils.formatDate; otherwise the layout's own text stays.
			if (list.get(position).getDesirecomment_createdate() != null) {
				reply_user_time.setText(StringUtils.formatDate(list.get(
						position).getDesirecomment_createdate()));
				// 评论日期
			}
			// The avatar URL goes to Glide as given, is decoded as a bitmap resized to 120 by 120,
			// and shows the gallery placeholder until it loads.
			Glide.with(context).load(list.get(position).getUserinfo_headimg())
					.asBitmap().placeholder(R.drawable.signin_local_gallry)
					.override(120, 120).into(img);
			// The reply text is set only when present; a null leaves the layout's default text.
			if (list.get(position).getDesirereply_content() != null) {
				reply_user_matter.setText(list.get(position)
						.getDesirereply_content().toString());
			}
		}
		return convertView;
	}

}

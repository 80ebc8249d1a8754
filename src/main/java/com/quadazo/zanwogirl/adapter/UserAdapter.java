package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.model.User;
import com.quadazo.zanwogirl.util.CircleImageView;

import java.util.List;

/**
 * Users found by nickname: one row a person, avatar and nickname.
 */
public class UserAdapter extends BaseAdapter {
	private Context context;
	private List<User> list;

	public UserAdapter(Context context, List<User> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
			viewHolder = new ViewHolder();
			convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		User user = list.get(position);
		Glide.with(context).load(user.getUserinfo_headimg()).asBitmap().override(120, 120)
				.placeholder(R.drawable.default_img).into(viewHolder.avatar);
		viewHolder.title.setText(user.getUserinfo_nickname());
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView avatar;
		private TextView title;
	}
}

package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.response.CircleFriend;
import com.quadazo.zanwogirl.util.CircleImageView;

import java.util.List;

/**
 * Member grid of the circle settings: avatar and nickname of each member; the screen appends its invite and remove tiles as members without a name.
 */
public class Quanziadapter extends BaseAdapter {
	private Context context;
	private List<CircleFriend> list;

	public Quanziadapter(Context context, List<CircleFriend> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.head_grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.head = (CircleImageView) convertView.findViewById(R.id.head_img);
			viewHolder.name = (TextView) convertView.findViewById(R.id.head_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Glide.with(context).load(list.get(position).getUserinfo_headimg()).asBitmap().override(120, 120)
				.placeholder(R.drawable.default_img).into(viewHolder.head);
		viewHolder.name.setText(list.get(position).getUserinfo_nickname());
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView head;
		private TextView name;
	}
}

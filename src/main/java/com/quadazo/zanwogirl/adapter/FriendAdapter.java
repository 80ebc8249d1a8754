/*
 * Binds each circle to the shared item layout with its image and name, the same way as
 * FindCircleAdapter but with default_img as placeholder. Each getView inflates a new row and keeps
 * its views in the fields avatar, catalog and title, which then hold the last row built.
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
import com.quadazo.zanwogirl.response.CircleList;
import com.quadazo.zanwogirl.util.CircleImageView;

import java.util.List;

public class FriendAdapter extends BaseAdapter {
	private List<CircleList> list;
	private Context context;

	/**
	 * Shared by every getView call and replaced each time, so they only ever point at the newest
	 * row's views.
	 */
	private CircleImageView avatar;
	private TextView catalog;
	private TextView title;

	public FriendAdapter(Context context, List<CircleList> list) {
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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.item, null);
		
		if(v != null){
			catalog = (TextView) v.findViewById(R.id.catalog);
			avatar = (CircleImageView) v.findViewById(R.id.avatar);
			catalog.setVisibility(View.GONE);
			title = (TextView) v.findViewById(R.id.title);
		}
		
		// The image is loaded at 120 by 120 pixels only when the getter returns non-null; toString
		// is applied to that value first.
		if(list.get(position).getCircle_image()!=null){
            Glide.with(context).load(list.get(position).getCircle_image().toString()).asBitmap().override(120,120).placeholder(R.drawable.default_img).into(avatar);
		}
		
		// An empty name shows the circle id instead, e.g. a circle with id 7 and name "" shows
		// "7".
		if(!"".equals(list.get(position).getCircle_name())){
			title.setText(list.get(position).getCircle_name());			
		}else{
			title.setText(list.get(position).getCircle_id()+"");
		}
		return v;
	}
}

/*
 * Binds each circle to a row of the shared item layout, showing its image and name and hiding the
 * layout's catalog view. Each getView inflates a new row and stores its views in the adapter
 * fields avatar, catalog and title, so after any call they refer to the most recently built row.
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

public class FindCircleAdapter extends BaseAdapter {
	private List<CircleList> list;
	private Context context;

	/**
	 * Overwritten on each getView call; read outside getView, they give the last row built, not a
	 * chosen one.
	 */
	private CircleImageView avatar;
	private TextView catalog;
	private TextView title;

	public FindCircleAdapter(Context context, List<CircleList> list) {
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

	/**
	 * Returns its argument, the row position, as the id.
	 */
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
		
		// Without an image the freshly inflated avatar keeps the layout's default; otherwise Glide
		// loads it at 120 by 120 pixels.
		if(list.get(position).getCircle_image()!=null){
			//加载图片
            Glide.with(context).load(list.get(position).getCircle_image().toString()).asBitmap().override(120, 120).placeholder(R.drawable.signin_local_gallry).into(avatar);

		}
		
		// An empty name falls back to the circle id as text, e.g. id 12 shows "12"; a null name
		// still takes the first branch.
		if(!"".equals(list.get(position).getCircle_name())){
			title.setText(list.get(position).getCircle_name());			
		}else{
			title.setText(list.get(position).getCircle_id()+"");
		}
		return v;
	}
}

/*
 * Gives the enlarged-picture dialog one image view per picture URL, each loaded by Glide with
 * default_img shown until the load finishes.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;

import java.util.List;

/**
 * Pictures of a post in the enlarged picture dialog, one column each, from their URLs.
 */
public class TuPianGrideAdapter extends BaseAdapter {
	private List<Object> list;
	private Context context;

	public TuPianGrideAdapter(List<Object> list, Context context) {
		this.list = list;
		this.context = context;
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
		View view = LayoutInflater.from(context).inflate(R.layout.img_item, null);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		// Items are held as Object and passed through String.valueOf, so each one is loaded by its
		// string form and a null item becomes the text "null".
		Glide.with(context).load(String.valueOf(list.get(position))).placeholder(R.drawable.default_img).into(img);
		return view;
	}
}

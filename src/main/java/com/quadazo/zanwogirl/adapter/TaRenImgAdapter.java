/*
 * Shows a user's pictures as a grid of square cells. Each cell is sized to the width the caller
 * passes in and is filled by Glide from the URL at its position.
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
 * Photo wall of another user's profile: one square cell of width pixels for each picture URL.
 */
public class TaRenImgAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private int width;

	public TaRenImgAdapter(List<String> list, Context context, int width) {
		this.list = list;
		this.context = context;
		this.width = width;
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
		// A new cell is inflated on every call and convertView is not used, so the size below is
		// applied to each fresh view.
		View view = LayoutInflater.from(context).inflate(R.layout.geren_ershougv_tc, null);
		ImageView ivErshou = (ImageView) view.findViewById(R.id.iv_ershou);
		ViewGroup.LayoutParams para = ivErshou.getLayoutParams();
		para.width = width;
		para.height = width;
		ivErshou.setLayoutParams(para);
		// Glide decodes at 120 by 120 pixels whatever the cell width is, and shows default_img
		// until the load finishes.
		Glide.with(context).load(list.get(position)).asBitmap().override(120, 120)
				.placeholder(R.drawable.default_img).into(ivErshou);
		return view;
	}
}

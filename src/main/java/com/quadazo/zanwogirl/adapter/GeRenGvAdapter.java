/*
 * Supplies a grid of user photos, each in a square image view whose side is the width given to the
 * constructor. Every getView call inflates a new cell, resizes its image view and lets Glide load
 * the photo at 120 by 120 pixels with add_tu as the placeholder.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.response.YouthUserphoto;

import java.util.List;

public class GeRenGvAdapter extends BaseAdapter {
	private List<YouthUserphoto> list;
	private Context context;
	/**
	 * Side length in pixels, applied as both width and height of each cell image; e.g. 200 gives a
	 * 200 by 200 view.
	 */
	private int width1;
	public GeRenGvAdapter(List<YouthUserphoto> list, Context context, int width) {
		this.list=list;
		this.context=context;
		this.width1=width;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.geren_ershougv_tc, null);
		if (view != null) {
			ImageView iv_ershou = (ImageView) view.findViewById(R.id.iv_ershou);
			LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
			// The image view's existing layout params are edited and set back, so the params type
			// stays the same while only the size changes.
			ViewGroup.LayoutParams para = iv_ershou.getLayoutParams();
			para.width = width1;
			para.height = width1;
			iv_ershou.setLayoutParams(para);
			// Glide decodes the photo at 120 by 120 whatever the view size, and it is then shown
			// in the square view.
			Glide.with(context).load(list.get(position).getUserphoto_img().toString()).asBitmap().override(120, 120).placeholder(R.drawable.add_tu).into(iv_ershou);
			
		}
		return view;
	}

}

/*
 * Lists report reasons as text rows. The array passed to the constructor is used as it is, each
 * entry fills one reusable label cell, and the position doubles as the item id.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

/**
 * Reasons of the report dialog, one a row (R.array.jubao; its last entry is the cancel row).
 */
public class JuBaoAdapter extends BaseAdapter {
	private Context context;
	private String[] list;

	public JuBaoAdapter(Context context, String[] list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a row that the list hands back and inflates one only when there is none.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.label_cell_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.btn_biaoqian);
		// The text is set on every call, so a reused row never keeps an earlier reason.
		text.setText(list[position]);
		return convertView;
	}
}

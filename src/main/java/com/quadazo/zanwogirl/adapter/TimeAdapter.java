/*
 * Lists duration units as text rows and shows the unit equal to current, which is fixed at
 * construction, in the theme colour; all other units stay dark grey.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

import java.util.List;

/**
 * Time units of the desire's duration drop-down; the unit now chosen is shown in the theme colour.
 */
public class TimeAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private String current;

	public TimeAdapter(List<String> list, Context context, String current) {
		this.list = list;
		this.context = context;
		this.current = current;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.label_cell_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.btn_biaoqian);
		text.setText(list.get(position));
		// Both colours are set on each call, since a reused row could otherwise keep the highlight
		// of the unit it showed before. Matching uses equals on the list entry, so a null current
		// highlights nothing.
		text.setTextColor(list.get(position).equals(current) ? context.getResources().getColor(
				R.color.zhuti) : Color.parseColor("#333333"));
		return convertView;
	}
}

/*
 * Binds side-menu items to rows: each ItemCategoryModel supplies an icon resource, a name and a
 * count. A ViewHolder stored in the row's tag saves looking up the three views again when a row is
 * reused.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.user.ItemCategoryModel;

import java.util.List;

/**
 * Items of the side menu: icon, name and, when it has one, a count on the right.
 */
public class LeftCehuaAdapter extends BaseAdapter {
	private Context context;
	private List<ItemCategoryModel> list;

	public LeftCehuaAdapter(Context context, List<ItemCategoryModel> list) {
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
		// A new row gets its holder attached by setTag, and a reused row reads the same holder
		// back, so both branches leave viewHolder pointing at this row's own views.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.left_cehua_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.cehua_item_img);
			viewHolder.name = (TextView) convertView.findViewById(R.id.cehua_item_name);
			viewHolder.num = (TextView) convertView.findViewById(R.id.cehua_item_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three views are set for every position, because a reused row would otherwise still
		// show the previous item's icon, name and count.
		ItemCategoryModel item = list.get(position);
		viewHolder.img.setImageResource(item.getImageId());
		viewHolder.name.setText(item.getName());
		viewHolder.num.setText(item.getNum());
		return convertView;
	}

	private class ViewHolder {
		private ImageView img;
		private TextView name;
		private TextView num;
	}
}

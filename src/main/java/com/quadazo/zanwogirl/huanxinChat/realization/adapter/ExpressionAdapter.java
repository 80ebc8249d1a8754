/*
 * Shows one page of the expression panel: each item is a drawable resource name, looked up by name
 * at runtime and set on the row's image, with recycled row views reused.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quadazo.zanwogirl.R;

import java.util.List;

/**
 * 表情面板一页的适配器：每项是表情图片（或删除键"delete_expression"）的drawable名
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		// getIdentifier returns 0 when no drawable with that name exists in this package.
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		int resId = getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName());
		imageView.setImageResource(resId);
		return convertView;
	}
}

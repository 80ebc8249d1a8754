/*
 * Base for adapters that show people by avatar. Subclasses give the picture address through
 * headimg and, when named, the text through nickname. The cell flag picks the layout and the view
 * ids for avatar and title. named decides whether the title shows the nickname or is hidden.
 * Avatars load with Glide as 120×120 bitmaps, with default_img until loaded.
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
import com.quadazo.zanwogirl.util.CircleImageView;

import java.util.List;

/**
 * People shown by avatar and nickname: rows of R.layout.item (catalog header hidden) in lists, or cells of
 * R.layout.head_grid_item in grids, where adapters that name nobody hide the name.
 */
public abstract class AvatarAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;
	/**
	 * Fixed at construction, so every recycled view matches the layout and ids chosen in getView.
	 */
	private boolean cell;
	private boolean named;

	AvatarAdapter(Context context, List<T> list, boolean cell, boolean named) {
		this.context = context;
		this.list = list;
		this.cell = cell;
		this.named = named;
	}

	/**
	 * Called on every getView for the item at that position.
	 */
	abstract String headimg(T item);

	/** Read only by adapters that name people. */
	String nickname(T item) {
		return null;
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
			convertView = LayoutInflater.from(context).inflate(cell ? R.layout.head_grid_item : R.layout.item, null);
			viewHolder = new ViewHolder();
			if (!cell) {
				// Only list rows carry the catalog header, so it is hidden once when the row is
				// inflated.
				convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
			}
			viewHolder.avatar = (CircleImageView) convertView.findViewById(cell ? R.id.head_img : R.id.avatar);
			viewHolder.title = (TextView) convertView.findViewById(cell ? R.id.head_name : R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		T item = list.get(position);
		Glide.with(context).load(headimg(item)).asBitmap().override(120, 120)
				.placeholder(R.drawable.default_img).into(viewHolder.avatar);
		if (named) {
			viewHolder.title.setText(nickname(item));
		} else {
			// Since named never changes, a hidden title stays hidden on reuse and needs no reset.
			viewHolder.title.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView avatar;
		private TextView title;
	}
}

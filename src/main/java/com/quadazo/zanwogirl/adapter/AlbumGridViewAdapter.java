/*
 * Binds the phone's pictures to grid cells, loading each with Glide at 200×200 center-cropped,
 * with the toggle checked and mark shown when the selected list holds it. The adapter never edits
 * the selection. A toggle tap hands the toggle, position, new checked state and mark to the
 * listener, which must update selectedDataList and the views. Both lists are kept as given, so the
 * caller's changes show on the next getView.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.util.ImageItem;

import java.util.ArrayList;

/**
 * The phone's pictures in the album grid. A picture in the selected list shows the check mark;
 * a tap on a picture goes to the OnItemClickListener, which keeps the selection.
 */
public class AlbumGridViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ImageItem> dataList;
	/**
	 * Membership is tested with List.contains, so ImageItem.equals decides which pictures count as
	 * selected.
	 */
	private ArrayList<ImageItem> selectedDataList;
	private OnItemClickListener onItemClickListener;

	public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList,
			ArrayList<ImageItem> selectedDataList) {
		this.context = context;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
	}

	public interface OnItemClickListener {
		void onItemClick(ToggleButton toggleButton, int position, boolean isChecked,
				ImageView chooseBt);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.album_grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
			viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.album_toggle);
			viewHolder.chooseBt = (ImageView) convertView.findViewById(R.id.album_choose);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ImageItem item = dataList.get(position);
		Glide.with(context).load(item.getImagePath()).override(200, 200).centerCrop()
				.into(viewHolder.imageView);
		// Both states are set on every bind, so a recycled cell never keeps the check of the
		// picture it showed before.
		boolean selected = selectedDataList.contains(item);
		viewHolder.toggleButton.setChecked(selected);
		viewHolder.chooseBt.setVisibility(selected ? View.VISIBLE : View.GONE);
		final ViewHolder holder = viewHolder;
		// Replaced on each bind so a reused toggle reports this position, not an old one.
		viewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener the toggle still flips on screen, but the selection and mark
				// stay as they were.
				if (onItemClickListener != null) {
					// Read at click time, after ToggleButton has already toggled itself, so this
					// is the new state.
					onItemClickListener.onItemClick(holder.toggleButton, position,
							holder.toggleButton.isChecked(), holder.chooseBt);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView imageView;
		private ToggleButton toggleButton;
		private ImageView chooseBt;
	}
}

/*
 * Shows a list of tag strings as ToggleButtons and reports each tap, together with its position
 * and the button's checked state, to an OnItemClickListener. Initial checks depend on index. When
 * index is 2, only the first tag starts checked. For any other index, a tag starts checked if it
 * equals hightypeString or appears in tagList. Each constructor sets exactly one of those two
 * sources, leaving the other null.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.quadazo.zanwogirl.R;

import java.util.List;

public class InformationTagAdapter extends BaseAdapter
{

	private OnItemClickListener onItemClickListener;
	private List<String> list;
	private Context context;
	private String hightypeString;
	private List<String> tagList;
	/**
	 * The value 2 selects the "first item checked" mode. Every other value matches tags against
	 * hightypeString or tagList.
	 */
	private int index;

	public InformationTagAdapter(List<String> list, Context context,
			String HightypeString, int index)
	{
		super();
		this.list = list;
		this.context = context;
		this.hightypeString = HightypeString;
		this.index = index;
	}

	/**
	 * Multi-tag form: every entry of tagList that equals a tag marks that tag as initially
	 * checked.
	 */
	public InformationTagAdapter(List<String> list, Context context,
			List<String> tagList, int index)
	{
		super();
		this.list = list;
		this.context = context;
		this.tagList = tagList;
		this.index = index;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{

		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_biaoqian_item, null);
		if (view != null)
		{

			ToggleButton toggleButton = (ToggleButton) view
					.findViewById(R.id.toggle_button);
			toggleButton.setText(list.get(position));
			// The listener captures this row's position, so taps report the index the row was
			// built for.
			toggleButton.setOnClickListener(new ToggleClickListener(position));
			// index 为 2 时默认选中第一项，否则按已选标签勾选
			if (index == 2)
			{
				if (position == 0)
				{
					toggleButton.setChecked(true);
				}

			} else
			{

				// Null in the tagList constructor, so this check only applies to the single-string
				// form.
				if (hightypeString != null)
				{
					if (hightypeString.equals(list.get(position)))
					{

						toggleButton.setChecked(true);
					}
				}

				if (tagList != null)
				{

					// Duplicate entries in tagList simply check the same button again.
					for (String string : tagList)
					{

						if (string.equals(list.get(position)))
						{

							toggleButton.setChecked(true);
						}
					}
				}
			}
		}

		return view;
	}

	private class ToggleClickListener implements View.OnClickListener
	{

		private int position;

		public ToggleClickListener(int position)
		{
			this.position = position;
		}

		@Override
		public void onClick(View view)
		{
			if (view instanceof ToggleButton)
			{
				ToggleButton toggleButton = (ToggleButton) view;
				// Taps are dropped when no listener is set or when the position is past the end of
				// the list.
				if (null != list && null != onItemClickListener
						&& position < list.size())
				{
					// isChecked is read after the ToggleButton has toggled itself on the tap, so
					// it reports the new state.
					onItemClickListener.onItemClick(toggleButton, position,
							toggleButton.isChecked());
				}
			}
		}
	}

	public interface OnItemClickListener
	{
		void onItemClick(ToggleButton view, int position, boolean isChecked);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

}

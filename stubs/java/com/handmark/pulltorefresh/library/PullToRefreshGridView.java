package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Stand-in for the Android-PullToRefresh library's PullToRefreshGridView, which no registry
 * serves. The grid takes the layout's attributes (numColumns, spacing...).
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView grid = new GridView(context, attrs);
		// The real library gives its grid its own gridview id; this stub gives it
		// android.R.id.list instead.
		grid.setId(android.R.id.list);
		return grid;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}

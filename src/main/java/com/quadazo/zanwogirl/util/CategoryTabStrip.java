/*
 * setViewPager builds one TextView per adapter page in a horizontal LinearLayout and listens for
 * the pager's page changes. Tab taps and page changes both end in select, which stores
 * currentPosition, recolours the tabs, centres the chosen one and invalidates. onDraw reads
 * currentPosition to paint the underline.
 */
package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadazo.zanwogirl.fragment.TuanzhihuiFragment;

/**
 * A row of tabs over a ViewPager, one a page, named by the adapter's getPageTitle. Tapping a tab
 * turns to its page; the tab of the current page is coloured and underlined and scrolled into
 * view, and the forum screen's title follows it.
 */
public class CategoryTabStrip extends HorizontalScrollView {
	private static final int SELECTED_COLOR = Color.parseColor("#F0587A");
	private static final int NORMAL_COLOR = Color.parseColor("#666666");

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;
	private int currentPosition;

	public CategoryTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// ViewGroups skip onDraw by default; without this call the underline would never be
		// painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	/**
	 * The pager must already have its adapter, whose count and titles are read once here; later
	 * changes to the adapter do not rebuild the tabs.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This setter keeps a single listener, so it replaces any listener set earlier the same
		// way.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
				TuanzhihuiFragment forum = TuanzhihuiFragment.getInstanceFragment();
				if (forum != null) {
					forum.setTitle(position);
				}
			}
		});
		// Clearing first lets a second call rebuild the row without doubling the tabs.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// onPageSelected then runs select, so the tap itself recolours nothing.
					CategoryTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// No page event fires for the starting page, so it is selected here by hand.
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		currentPosition = position;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR
					: NORMAL_COLOR);
		}
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centres the tab: with left 400, width 100 and a strip 300 wide, it scrolls to 300
			// and shows the tab at 100 to 200; the scroll view clamps negative values at the first
			// tabs.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab != null) {
			// The underline is 2dp high: 4 px at density 2.
			float height = 2 * getResources().getDisplayMetrics().density;
			canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(),
					indicatorPaint);
		}
	}
}

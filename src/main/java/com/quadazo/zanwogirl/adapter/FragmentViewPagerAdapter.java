package com.quadazo.zanwogirl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages of fragments for a ViewPager that it follows itself: it tells its
 * OnExtraPageChangeListener each page that becomes current (the caller turns to currentIndex
 * once the adapter is set).
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private OnExtraPageChangeListener onExtraPageChangeListener;

	public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager,
			List<Fragment> fragments, int currentIndex) {
		super(fragmentManager);
		this.fragments = fragments;
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (onExtraPageChangeListener != null) {
					onExtraPageChangeListener.onExtraPageSelected(position);
				}
			}
		});
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
		this.onExtraPageChangeListener = onExtraPageChangeListener;
	}

	public interface OnExtraPageChangeListener {
		void onExtraPageSelected(int position);
	}
}

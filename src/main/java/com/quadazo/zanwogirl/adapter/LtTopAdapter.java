package com.quadazo.zanwogirl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadazo.zanwogirl.user.ForumTopParam;

import java.util.List;

/**
 * Pages of the forum, one a category; the tab strip reads each page's title from the category
 * name.
 */
public class LtTopAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;
	private List<ForumTopParam> toplist;

	public LtTopAdapter(FragmentManager fm, List<Fragment> list, List<ForumTopParam> toplist) {
		super(fm);
		this.list = list;
		this.toplist = toplist;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return toplist.get(position).getName();
	}
}

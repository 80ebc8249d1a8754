package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.request.YouthAd;

import java.util.List;

/**
 * Banner of ads on the home page. It goes round without end: page n shows ad n % size, so the
 * home page may keep turning to the next page.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private List<YouthAd> list;
	private Context context;

	public ViewPagerAdapter(List<YouthAd> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(context).load(list.get(position % list.size()).getAd_imgurl())
				.placeholder(R.drawable.default_img).into(imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

/*
 * Binds a list of MyDesirePublish entries to rows of the shared activity_release_item layout. Each
 * getView call inflates a row and fills in the name, time, title, body, a fixed tag and three
 * counters. It loads the avatar and up to two images with Glide and sizes the images from the
 * screen width. Tapping the row opens GongYiYuanWangDetailActivity for that entry. Tapping the
 * delete text passes the row position to the listener registered through setOnGroupClickListene1,
 * unless hideDelete has removed that text.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.response.MyDesirePublish;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class ReleaseDesireAdapter extends BaseAdapter {

	/**
	 * Set once in the constructor. When true, every row hides its delete text, so the delete
	 * callback cannot be reached from these rows.
	 */
	private boolean hideDelete;
	private Context context;
	private List<MyDesirePublish> list;
	/**
	 * Receives delete taps. It stays null until setOnGroupClickListene1 is called, and taps before
	 * that are dropped by ToggleClickListener.
	 */
	private setOnGroupClickListener1 onsetOnGroupClickListener;

	public ReleaseDesireAdapter(Context context, List<MyDesirePublish> list,
			boolean hideDelete) {
		this.context = context;
		this.list = list;
		this.hideDelete = hideDelete;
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
	public View getView(final int position, View view, ViewGroup parent) {

		final LayoutInflater inflater = LayoutInflater.from(context);
		// A new row is inflated for every position and the view argument is not consulted, so each
		// row gets fresh views and listeners.
		View convertView = inflater
				.inflate(R.layout.activity_release_item, null);
		if (convertView != null) {
			LinearLayout linerlaPraise = (LinearLayout) convertView
					.findViewById(R.id.linerla_praise);
			ImageView img = (ImageView) convertView
					.findViewById(R.id.user_main_img);
			ImageView img2 = (ImageView) convertView
					.findViewById(R.id.user_main_img2);
			CircleImageView imgtou = (CircleImageView) convertView
					.findViewById(R.id.tou_xiang);
			TextView userName = (TextView) convertView
					.findViewById(R.id.user_name);
			// 删除一条发布
			TextView userDelete = (TextView) convertView
					.findViewById(R.id.user_delete_release);
			TextView userTime = (TextView) convertView
					.findViewById(R.id.user_time);
			TextView userTitle = (TextView) convertView
					.findViewById(R.id.user_title);
			TextView userMatter = (TextView) convertView
					.findViewById(R.id.user_matter);
			TextView userBiaoqian = (TextView) convertView
					.findViewById(R.id.user_biaoqian);
			TextView userDashang = (TextView) convertView
					.findViewById(R.id.user_dashang);
			TextView userLiulian = (TextView) convertView
					.findViewById(R.id.user_liulian);
			TextView userDhuifu = (TextView) convertView
					.findViewById(R.id.user_dhuifu);
			// The listener captures this row's position; the registered callback decides what the
			// tap does.
			userDelete.setOnClickListener(new ToggleClickListener(position));
			if (hideDelete) {
				userDelete.setVisibility(View.GONE);
			}
			if (list.get(position).getUserinfo_nickname() != null) {
				userName.setText(list.get(position).getUserinfo_nickname()
						.toString());

			}
			if (list.get(position).getDesire_startdate() != null) {

				String time = TimeUtils.displaytime(list.get(position)
						.getDesire_startdate());
				userTime.setText(time);
			}
			if (list.get(position).getDesire_title() != null) {

				userTitle.setText((list.get(position).getDesire_title()
						.toString()));
			}
			if (list.get(position).getDesire_content() != null) {

				String matter = (list.get(position).getDesire_content()
						.toString());
				userMatter.setText(matter);
			}
			userBiaoqian.setText("愿望墙");
			// Appending an empty string turns the count into text, because passing an int to
			// setText would treat it as a string resource id.
			userDashang.setText(list.get(position).getRewardnum() + "");
			userLiulian.setText(list.get(position).getPraisenum() + "");
			userDhuifu.setText(list.get(position).getCommentnum() + "");

			if (list.get(position).getUserinfo_headimg()!=null) {
				Glide.with(context).load(list.get(position).getUserinfo_headimg().toString()+"").asBitmap().override(120, 120)
						.placeholder(R.drawable.default_img).into(imgtou);
			}
		// 加载动态展示图片
		if (list.get(position).getImglist().size() != 0) {
				// Only the first two URLs are loaded, into img and img2; any further entries are
				// ignored.
				for (int i = 0; i < list.get(position).getImglist().size(); i++) {
					if (i == 0) {
						Glide.with(context).load(list.get(position).getImglist().get(i).toString())
								.asBitmap().placeholder(R.drawable.signin_local_gallry)
								.into(img);
					} else if (i == 1) {
						Glide.with(context).load(list.get(position).getImglist().get(i).toString())
								.asBitmap().placeholder(R.drawable.signin_local_gallry)
								.into(img2);
					}
				}
				WindowManager wm = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				// Takes a 23dp margin off the screen width and gives each image half of the rest
				// as a square. On a 1080px screen at density 3.0, 23dp is 69px, leaving 1011, so
				// each image is 505 by 505.
				width = width - dp2Px(context, 23);
				// The same LayoutParams object is set on both images, so they get one shared size.
				ViewGroup.LayoutParams para = img.getLayoutParams();
				para.width = width / 2;
				para.height = width / 2;
				img.setLayoutParams(para);
				img2.setLayoutParams(para);
			} else {
				// With an empty image list neither image takes space in the row.
				img.setVisibility(View.GONE);
				img2.setVisibility(View.GONE);
			}

			linerlaPraise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent1 = new Intent(context,
							GongYiYuanWangDetailActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets the activity start even when the adapter's
					// context is not an Activity.
					intent1.addFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
					intent1.putExtra("desire_id", list.get(position)
							.getDesire_id());
					context.startActivity(intent1);

				}
			});

		}

		return convertView;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dp2Px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 23dp at density 2.75 gives 63.25 + 0.5 = 63.75, which casts to 63.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 设置监听
	 */
	public boolean setOnGroupClickListene1(setOnGroupClickListener1 l) {
		// Replaces any earlier listener; the returned false is a constant, not a status.
		onsetOnGroupClickListener = l;
		return false;

	}

	private class ToggleClickListener implements View.OnClickListener {

		private int pos;

		public ToggleClickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			if (view instanceof TextView) {
				TextView mView = (TextView) view;

				// Calls back only when a listener is set and the captured position is still inside
				// the list, so a tap on a row bound before the list shrank is ignored.
				if (list != null && onsetOnGroupClickListener != null
						&& pos < list.size()) {
					onsetOnGroupClickListener.onItemClick(mView, pos);
				}

			}
		}
	}

	/**
	 * Implemented by the host to handle a delete tap with the tapped TextView and row position;
	 * the boolean it returns is not read here.
	 */
	public interface setOnGroupClickListener1 {
		public boolean onItemClick(TextView mView, int pos);
	}

}

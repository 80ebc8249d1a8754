/*
 * Builds feed rows for a list of PraiseDetails posts. Each row shows the author's avatar and name,
 * a relative time, the title, a content preview, a category label decoded from praise_type, three
 * counters, and up to two picture thumbnails. The thumbnail size is worked out once from the
 * screen width and cached in wid, so every later row reuses it. Tapping the avatar opens
 * PersonInformationActivity for that post's author. dp2Px supports the width calculation by
 * converting density-independent pixels to pixels.
 */
package com.quadazo.zanwogirl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

@SuppressLint({ "ResourceAsColor", "InflateParams" })
public class ShouAdapter extends BaseAdapter {

	private Context context;

	private List<PraiseDetails> list;

	// Cached usable width in pixels for the thumbnail pair. A value of 0 means it has not been
	// computed yet, and the first row that has images fills it in.
	private int wid = 0;
	

	public ShouAdapter(Context context, List<PraiseDetails> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the PraiseDetails element at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);

		// A fresh activity_main_item row is inflated on every call. The passed-in convertView is
		// replaced.
		convertView = inflater.inflate(R.layout.activity_main_item, null);
		if (convertView != null) {
			ImageView img1 = (ImageView) convertView
					.findViewById(R.id.user_main_img1);
			ImageView img2 = (ImageView) convertView
					.findViewById(R.id.user_main_img2);
			CircleImageView imgtou = (CircleImageView) convertView
					.findViewById(R.id.tou_xiang);
			TextView user_name = (TextView) convertView
					.findViewById(R.id.user_name);
			TextView user_time = (TextView) convertView
					.findViewById(R.id.user_time);
			TextView user_title = (TextView) convertView
					.findViewById(R.id.user_title);
			TextView user_matter = (TextView) convertView
					.findViewById(R.id.user_matter);
			TextView user_biaoqian = (TextView) convertView
					.findViewById(R.id.user_biaoqian);
			TextView user_dashang = (TextView) convertView
					.findViewById(R.id.user_dashang);
			TextView user_liulian = (TextView) convertView
					.findViewById(R.id.user_liulian);
			TextView user_dhuifu = (TextView) convertView
					.findViewById(R.id.user_dhuifu);

			if (list.get(position).getUserinfo_nickname() != null) {
				user_name.setText(list.get(position).getUserinfo_nickname()
						.toString());
			}
			// TimeUtils.displaytime turns the update date into display text. The time view is left
			// unchanged when the date is null.
			if (list.get(position).getPraise_updatedate() != null) {
				String time = TimeUtils.displaytime(list.get(position)
						.getPraise_updatedate());

				user_time.setText(time);
			}
			if (list.get(position).getPraise_title() != null) {
				user_title.setText(new StringBuilder(String.valueOf(list.get(position).getPraise_title().toString())).toString());
			}
			if (list.get(position).getPraise_content() != null) {
				String matter = list.get(position).getPraise_content()
						.toString();

				// An ellipsis is always appended to the content, whether or not the text is long.
				user_matter.setText(new StringBuilder(String.valueOf(matter)).append("...").toString());
			}

			/*
			 * 颜值担当 0 奇葩逗逼1 抱大腿 2 吃货 3 职场白菜 4
			 */
			String type = list.get(position).getPraise_type().toString();
			// Codes "0" through "4" each map to a fixed label. Any other code leaves the label
			// view as the layout defines it.
			if (type.equals("0")) {
				user_biaoqian.setText("颜值担当");
			} else if (type.equals("1")) {
				user_biaoqian.setText("奇葩逗逼");
			} else if (type.equals("2")) {
				user_biaoqian.setText("抱大腿");
			} else if (type.equals("3")) {
				user_biaoqian.setText("吃货");
			} else if (type.equals("4")) {
				user_biaoqian.setText("职场白菜");
			}

			// String.valueOf turns each counter into text. Passing a bare int to setText would
			// make TextView treat it as a string resource id.
			user_dashang.setText(new StringBuilder(String.valueOf(list.get(
					position).getRewardnum())).toString());
			user_liulian.setText(new StringBuilder(String.valueOf(list.get(
					position).getPraisenum())).toString());
			user_dhuifu.setText(new StringBuilder(String.valueOf(list.get(
					position).getCommentnum())).toString());

			// The avatar is only requested when a URL is present.
			if (list.get(position).getUserinfo_headimg() != null) {
				Glide.with(context)
						.load(new StringBuilder(String.valueOf(list.get(
								position).getUserinfo_headimg().toString())).toString())
						.asBitmap().override(120, 120)
						.placeholder(R.drawable.signin_local_gallry)
						.into(imgtou);
			}
			ImageView img;
			// Thumbnails are laid out only when the post has at least one image.
			if (list.get(position).getImglist().size() != 0) {
				// 初始化根据屏幕大小为动态设置图片大小
				if (wid == 0) {
					WindowManager windowManager = (WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE);
					Display display = windowManager.getDefaultDisplay();
					int width = display.getWidth();

					// The usable width is the screen width minus 23dp. For example, on a
					// 1080px-wide screen at density 3, dp2Px returns 69, so wid becomes 1011 and
					// each thumbnail gets 505x505 pixels.
					wid = width - this.dp2Px(context, 23);
				}
				ViewGroup.LayoutParams para = img1.getLayoutParams();
				// The same LayoutParams object is applied to both images, so the two thumbnails
				// are always equal squares.
				para.width = wid / 2;
				para.height = wid / 2;
				// Only indices 0 and 1 are drawn. Any further images in imglist are skipped, so at
				// most two thumbnails appear.
				for (int i = 0; i < list.get(position).getImglist().size(); i++) {
					if (i == 0) {
						img = img1;
						img1.setVisibility(View.VISIBLE);
						img1.setLayoutParams(para);
						Glide.with(context)
								.load(list.get(position).getImglist().get(i)
										.toString()).asBitmap()
								.placeholder(R.drawable.signin_local_gallry)
								.override(120, 120).into(img);
					} else if (i == 1) {
						img = img2;
						img2.setVisibility(View.VISIBLE);
						img2.setLayoutParams(para);
						Glide.with(context)
								.load(list.get(position).getImglist().get(i)
										.toString()).asBitmap()
								.placeholder(R.drawable.signin_local_gallry)
								.override(120, 120).into(img);
					}

				}
			}
			// The listener captures the final position, so it opens the profile of the author of
			// this row's post.
			imgtou.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent_homepage = new Intent(context,
							PersonInformationActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
					// that is not an Activity.
					intent_homepage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The stored user id is a string that must parse as a decimal int.
					// Integer.parseInt throws NumberFormatException otherwise.
					intent_homepage.putExtra("userinfo_id", Integer
							.parseInt(list.get(position).getUserinfo_id()));
					context.startActivity(intent_homepage);
				}
			});

		}
		return convertView;
	}

	// 自定义函数
	public int dp2Px(Context context, float dp) {
		// The value is rounded to the nearest pixel by adding 0.5 before truncating. For example,
		// 23dp at density 2.75 gives 63.25 + 0.5 = 63.75, which becomes 63.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

}

/*
 * Binds a list of MyHighPublish entries to rows of the shared activity_release_item layout. Each
 * getView call inflates a row and fills in the name, creation time, title and body. It maps the
 * entry's type code to a tag label and shows praise and comment counts, with the reward icon
 * hidden. Glide loads the avatar and up to two images, which are sized from the screen width.
 * Tapping the row opens YuehaiXqActivity for that entry. Tapping the delete text passes the row
 * position to the listener stored by setOnGroupClickListene1, unless hideDelete removes that text.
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
import com.quadazo.zanwogirl.activity.YuehaiXqActivity;
import com.quadazo.zanwogirl.response.MyHighPublish;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class ReleaseHighAdapter extends BaseAdapter {

	/**
	 * Fixed at construction. When true, each row hides its delete text, so the delete callback
	 * cannot be reached from these rows.
	 */
	private boolean hideDelete;
	private Context context;
	private List<MyHighPublish> list;
	/**
	 * Null until setOnGroupClickListene1 is called; delete taps arriving before then do nothing.
	 */
	private setOnGroupClickListener1 onGroupClickListener;

	public ReleaseHighAdapter(Context context, List<MyHighPublish> list,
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
		// A fresh row is inflated for every position and the view argument is not used, so no
		// state carries over between rows.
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
			ImageView imgDashang = (ImageView) convertView
					.findViewById(R.id.img_dashang);
			// The listener keeps the position this row was bound with and hands it to the
			// registered callback.
			userDelete.setOnClickListener(new ToggleClickListener1(position));
			if (hideDelete) {
				userDelete.setVisibility(View.GONE);
			}
			if (list.get(position).getUserinfo_nickname() != null) {
				userName.setText(list.get(position).getUserinfo_nickname()
						.toString());

			}
			// The time shown comes from the creation date, run through TimeUtils.displaytime; when
			// it is null the layout's own text stays.
			if (list.get(position).getHigh_createdate() != null) {

				String time = TimeUtils.displaytime(list.get(position)
						.getHigh_createdate());
				userTime.setText(time);
			}
			if (list.get(position).getHigh_title() != null) {

				userTitle.setText(list.get(position).getHigh_title()
						.toString());
			}
			if (list.get(position).getHigh_content() != null) {

				String matter = (list.get(position).getHigh_content()
						.toString());
				userMatter.setText(matter);
			}
			// The type code is compared as a string against the twelve codes "1" to "12", each
			// with its own label. For any other code the tag keeps whatever text the layout gives
			// it.
			String type = list.get(position).getHigh_type().toString();
			switch (type) {
			case "1":
				userBiaoqian.setText("旅游");
				break;
			case "2":
				userBiaoqian.setText("音乐");
				break;
			case "3":
				userBiaoqian.setText("聚餐");
				break;
			case "4":
				userBiaoqian.setText("游戏");
				break;
			case "5":
				userBiaoqian.setText("运动");
				break;
			case "6":
				userBiaoqian.setText("K歌");
				break;
			case "7":
				userBiaoqian.setText("逛街");
				break;
			case "8":
				userBiaoqian.setText("电影");
				break;
			case "9":
				userBiaoqian.setText("读书");
				break;
			case "10":
				userBiaoqian.setText("讲座");
				break;
			case "11":
				userBiaoqian.setText("公益");
				break;
			case "12":
				userBiaoqian.setText("其他");
				break;

			default:
				break;
			}
			// Rows of this kind show no reward icon, and user_dashang is not filled in.
			imgDashang.setVisibility(View.GONE);
			// Appending an empty string makes the count text; an int passed to setText would be
			// treated as a string resource id.
			userLiulian.setText(list.get(position).getPraisenum() + "");
			userDhuifu.setText(list.get(position).getCommentnum() + "");

			if (list.get(position).getUserinfo_headimg()!=null) {
				Glide.with(context).load(list.get(position).getUserinfo_headimg().toString()+"").asBitmap().override(120, 120)
						.placeholder(R.drawable.default_img).into(imgtou);
			}

			// 加载动态展示图片
			if (list.get(position).getImglist().size() != 0) {
				// Only indices 0 and 1 are loaded, into img and img2; extra URLs are ignored.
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
				// Subtracts a 23dp margin from the screen width and halves the rest for two square
				// images. At 720px wide and density 2.0, 23dp is 46px, leaving 674, so each image
				// is 337 by 337.
				width = width - dp2Px(context, 23);
				// One LayoutParams instance is set on both images, so they share a size.
				ViewGroup.LayoutParams para = img.getLayoutParams();
				para.width = width / 2;
				para.height = width / 2;
				img.setLayoutParams(para);
				img2.setLayoutParams(para);
			} else {
				// With no images, both image views collapse and take no space.
				img.setVisibility(View.GONE);
				img2.setVisibility(View.GONE);
			}

			linerlaPraise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent1 = new Intent(context,
							YuehaiXqActivity.class);
					// FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that is
					// not an Activity.
					intent1.addFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
					// The entry is read at tap time through the captured position, and its id goes
					// under the key "highid".
					intent1.putExtra("highid", list.get(position).getHigh_id());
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
		// The 0.5 added before truncation rounds positive values to the nearest pixel. For
		// example, 10dp at density 1.5 is 15.0 + 0.5, which gives 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 设置监听
	 */
	public boolean setOnGroupClickListene1(setOnGroupClickListener1 l) {
		// Overwrites any previous listener; the false result is constant.
		onGroupClickListener = l;
		return false;

	}

	private class ToggleClickListener1 implements View.OnClickListener {

		private int pos;

		public ToggleClickListener1(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			if (view instanceof TextView) {
				TextView mView = (TextView) view;

				// Forwards only when a listener exists and the captured position is still below
				// the list size, so taps on rows bound before the list shrank are dropped.
				if (list != null && onGroupClickListener != null
						&& pos < list.size()) {
					onGroupClickListener.onItemClick(mView, pos);
				}

			}
		}
	}

	/**
	 * The host implements this to act on a delete tap; the boolean it returns is ignored by this
	 * adapter.
	 */
	public interface setOnGroupClickListener1 {
		public boolean onItemClick(TextView mView, int pos);
	}

}

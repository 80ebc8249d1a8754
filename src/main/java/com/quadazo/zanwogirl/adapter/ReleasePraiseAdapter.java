/*
 * Binds a list of PraiseDetails entries to rows of the shared activity_release_item layout. Each
 * getView call inflates a row and fills in the name, update time and title. It renders the body
 * with emoticon spans, maps a type code to a tag label and shows reward, praise and comment
 * counts. Glide loads the avatar and up to two images, which are sized from the screen width.
 * Tapping the row opens TieZiEnjoyActivity with the entry's id and type. Tapping the delete text
 * sends the row position to the listener set through setOnGroupClickListene1, unless hideDelete
 * hides that text.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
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
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class ReleasePraiseAdapter extends BaseAdapter {

	private Context context;
	private List<PraiseDetails> list;
	/**
	 * Stays null until setOnGroupClickListene1 is called, and delete taps before then are dropped.
	 */
	private setOnGroupClickListener1 onGroupClickListener;
	/**
	 * Chosen at construction. When true, every row's delete text is gone, so the delete callback
	 * cannot fire from these rows.
	 */
	private boolean hideDelete;

	public ReleasePraiseAdapter(Context context, List<PraiseDetails> list,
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
		// Each position gets a newly inflated row; the view argument is not reused.
		View convertView = inflater
				.inflate(R.layout.activity_release_item, null);
		if (convertView != null) {
			LinearLayout linerla_praise = (LinearLayout) convertView
					.findViewById(R.id.linerla_praise);
			ImageView img = (ImageView) convertView
					.findViewById(R.id.user_main_img);
			ImageView img2 = (ImageView) convertView
					.findViewById(R.id.user_main_img2);
			CircleImageView imgtou = (CircleImageView) convertView
					.findViewById(R.id.tou_xiang);
			TextView user_name = (TextView) convertView
					.findViewById(R.id.user_name);
			// 删除一条发布
			TextView user_delete = (TextView) convertView
					.findViewById(R.id.user_delete_release);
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
			// The captured position is what the delete callback later receives.
			user_delete.setOnClickListener(new ToggleClickListener(position));
			if (hideDelete) {
				user_delete.setVisibility(View.GONE);
			}
			if (list.get(position).getUserinfo_nickname() != null) {
				user_name.setText(list.get(position).getUserinfo_nickname()
						.toString());

			}
			// The time shown comes from the update date, not a creation date; a null date leaves
			// the layout's own text.
			if (list.get(position).getPraise_updatedate() != null) {

				String time = TimeUtils.displaytime(list.get(position)
						.getPraise_updatedate());
				user_time.setText(time);
			}
			if (list.get(position).getPraise_title() != null) {

				user_title.setText(list.get(position).getPraise_title()
						.toString());
			}
			if (list.get(position).getPraise_content() != null) {

				String matter = (list.get(position).getPraise_content()
						.toString());
				// SmileUtils.getSmiledText turns the body into a Spannable, and
				// BufferType.SPANNABLE keeps those spans when the text is set.
				Spannable span = SmileUtils.getSmiledText(context, matter);
				user_matter.setText(span, TextView.BufferType.SPANNABLE);
			}
			// Five codes, "0" to "4", each set a label. Any other code leaves the tag with its
			// layout text.
			String type = list.get(position).getPraise_type().toString();
			if (type.equals("0")) {
				user_biaoqian.setText("颜值担当");
			} else if (type.equals("1")) {
				user_biaoqian.setText("奇葩逗逼");
			} else if (type.equals("2")) {
				user_biaoqian.setText("抱大腿");
			} else if (type.equals("3")) {
				user_biaoqian.setText("吃喝玩乐");
			} else if (type.equals("4")) {
				user_biaoqian.setText("那些事");
			}
			// The empty-string concatenation makes the count text, because an int argument to
			// setText means a string resource id.
			user_dashang.setText(list.get(position).getRewardnum() + "");
			user_liulian.setText(list.get(position).getPraisenum() + "");
			user_dhuifu.setText(list.get(position).getCommentnum() + "");

			if (list.get(position).getUserinfo_headimg()!=null) {
				Glide.with(context).load(list.get(position).getUserinfo_headimg().toString()+"").asBitmap().override(120, 120)
						.placeholder(R.drawable.default_img).into(imgtou);
			}

		// 加载动态展示图片
		if (list.get(position).getImglist().size() != 0) {
				// Only the first two URLs are used, filling img then img2.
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
				// A 23dp margin comes off the screen width and the rest is split into two squares.
				// At 1440px and density 3.5, 23dp is 81px, leaving 1359, so each image is 679 by
				// 679.
				width = width - dp2Px(context, 23);
				// Both images get the very same LayoutParams object and so one size.
				ViewGroup.LayoutParams para = img.getLayoutParams();
				para.width = width / 2;
				para.height = width / 2;
				img.setLayoutParams(para);
				img2.setLayoutParams(para);
			} else {
				// An empty image list removes both image views from the layout flow.
				img.setVisibility(View.GONE);
				img2.setVisibility(View.GONE);
			}

			linerla_praise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent1 = new Intent(context,
							TieZiEnjoyActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
					// Activity.
					intent1.addFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
					intent1.putExtra("praise_id", list.get(position)
							.getPraise_id());
					// getType is a separate field from the getPraise_type code used for the tag,
					// and both it and the id are read at tap time.
					intent1.putExtra("type", list.get(position)
							.getType());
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
		// Rounds positive results to the nearest pixel. For example, 5dp at density 1.5 is 7.5 +
		// 0.5 = 8.0, which gives 8.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 设置监听
	 */
	public boolean setOnGroupClickListene1(setOnGroupClickListener1 l) {
		// Replaces the stored listener; the false return is fixed.
		onGroupClickListener = l;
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

				// Calls back only when a listener is set and the captured position still fits the
				// current list size.
				if (list != null && onGroupClickListener != null
						&& pos < list.size()) {
					onGroupClickListener.onItemClick(mView, pos);
				}

			}
		}
	}

	/**
	 * Receives the tapped delete TextView and the row position; its boolean result is not used
	 * here.
	 */
	public interface setOnGroupClickListener1 {
		public boolean onItemClick(TextView mView, int pos);
	}

	static class ViewHolder {
	}

}

/*
 * Binds a list of comments to rows that show the author's avatar, name, relative time,
 * emoji-rendered text, a floor label and, when present, a nested list of replies backed by
 * HighReplyAdapter. Tapping the avatar opens PersonInformationActivity for the comment's author.
 * Tapping the reply area or a nested reply opens HighHuiFuActivity, passing the comment's data and
 * "reply" set to "2". The listgenduo icon appears only when bool is true or the comment's author
 * equals userinfoId. Its taps reach the callback set through setOnGroupClickListene1 and are
 * dropped until that callback is set. Both the "楼主" label and the floor numbers read static fields
 * of YuehaiXqActivity, so those fields must be filled before the list is drawn.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.activity.HighHuiFuActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.activity.YuehaiXqActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.HighcommentListResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class HighEnjoyAdapter extends BaseAdapter {

	private List<HighcommentListResponse> list;
	private Context context;
	/**
	 * When true, every row shows the listgenduo icon and forwards its taps, whoever wrote the
	 * comment.
	 */
	private boolean bool;
	/**
	 * Compared only with each comment's author id to decide listgenduo visibility. The "楼主" name
	 * label uses YuehaiXqActivity.userid instead.
	 */
	private int userinfoId;

	public HighEnjoyAdapter(Context context,
			List<HighcommentListResponse> list, boolean bool, int userinfo_id) {
		this.context = context;
		this.list = list;
		this.bool = bool;
		this.userinfoId = userinfo_id;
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

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 每次都重新加载布局，不复用 convertView
		convertView = LayoutInflater.from(context).inflate(
				R.layout.tiezi_enjoylistitem, null);
		ViewHolder holder = new ViewHolder();
		holder.listgenduo = (ImageView) convertView
				.findViewById(R.id.listgenduo);
		holder.imgHead = (CircleImageView) convertView
				.findViewById(R.id.img_head);
		holder.floor = (TextView) convertView.findViewById(R.id.floor);
		holder.time = (TextView) convertView.findViewById(R.id.time);
		holder.neirong = (TextView) convertView.findViewById(R.id.neirong);
		holder.name = (TextView) convertView.findViewById(R.id.name);
		holder.huiFu = (RelativeLayout) convertView.findViewById(R.id.hui_fu);
		holder.replylistview = (NoScrollListView) convertView
				.findViewById(R.id.reply_list);
		convertView.setTag(holder);
		// Appending "" forces a String argument, so a null head image URL becomes the text "null".
		Glide.with(context)
				.load(list.get(position).getUserinfo_headimg() + "")
				.asBitmap().placeholder(R.drawable.default_img)
				.into(holder.imgHead);

		// 如果当前用户是圈主
		// 楼主判别
		if (bool) {
			holder.listgenduo.setVisibility(View.VISIBLE);
			holder.listgenduo
					.setOnClickListener(new ToggleClickListener(position));
			// 楼主
		} else if (userinfoId == list.get(position).getHighcomment_userinfoid()) {
			holder.listgenduo.setVisibility(View.VISIBLE);
			holder.listgenduo
					.setOnClickListener(new ToggleClickListener(position));
			// 不是楼主
		} else {
			holder.listgenduo.setVisibility(View.GONE);
		}

		String timeString = TimeUtils.displaytime(list.get(position)
				.getHighcomment_createdate());
		holder.time.setText(timeString);
		// If the comment's author is the thread owner id held statically in YuehaiXqActivity, the
		// name slot shows "楼主" instead of the nickname.
		if (YuehaiXqActivity.userid == list.get(position)
				.getHighcomment_userinfoid()) {
			holder.name.setText("楼主");
		} else {
			String name = list.get(position).getUserinfo_nickname();
			// Nicknames longer than 7 characters are cut to 7 and given "...". For example,
			// "abcdefghij" becomes "abcdefg...", while a 7-character name stays unchanged.
			if (name.length() > 7) {
				name = name.substring(0, 7) + "...";
			}
			holder.name.setText(name);
		}
		// SmileUtils turns the comment text into a Spannable. Passing BufferType.SPANNABLE keeps
		// those spans in the TextView.
		Spannable span = SmileUtils.getSmiledText(context, list.get(position)
				.getHighcomment_content()
				.toString());
		// 设置内容
		holder.neirong.setText(span, TextView.BufferType.SPANNABLE);
		// Floors count down from YuehaiXqActivity.length. With length 5, position 0 shows "【5F】"
		// and position 4 shows "【1F】", so the first row carries the highest floor.
		holder.floor
				.setText("【" + (YuehaiXqActivity.length - position) + "F】");

		// 回复显示

		if (list.get(position).getList() == null
				|| list.get(position).getList().size() == 0) {
			// A null or empty reply list hides the nested list entirely.
			holder.replylistview.setVisibility(View.GONE);
		} else {
			// The nested adapter gets the same static owner id used for the name label, so "楼主" in
			// replies refers to the same user.
			HighReplyAdapter praiseReplyAdapter = new HighReplyAdapter(context,
					list.get(position).getList(), YuehaiXqActivity.userid);
			holder.replylistview.setAdapter(praiseReplyAdapter);
			holder.replylistview.setVisibility(View.VISIBLE);
			holder.replylistview
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position1, long id) {
							Intent intent = new Intent(context,
									HighHuiFuActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// "position" is the outer comment captured by the final parameter, and
							// "position1" is the tapped reply. Every extra comes from the comment
							// except "nicknameid", which is the tapped reply's sender name.
							intent.putExtra("reply_userinfo_id", list.get(
									position).getHighcomment_userinfoid());
							intent.putExtra("nickname", list.get(position)
									.getUserinfo_nickname());
							intent.putExtra("headimg", list.get(position)
									.getUserinfo_headimg());
							intent.putExtra("content", list.get(position)
									.getHighcomment_content());
							intent.putExtra("comment_id", list.get(position)
									.getHighcomment_id());
							intent.putExtra("nicknameid", list.get(position)
									.getList().get(position1)
									.getFromusername());
							intent.putExtra("reply", "2");
							context.startActivity(intent);

						}
					});
		}

		// The avatar opens the author's profile with type 0. This is the same pair of extras
		// HighReplyAdapter sends for reply names.
		holder.imgHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("userinfo_id",
						list.get(position).getHighcomment_userinfoid());
				intent.putExtra("type", 0);
				context.startActivity(intent);

			}
		});
		// Same extras as the nested-reply tap, except that "nicknameid" carries the comment
		// author's own nickname rather than a reply sender's name.
		holder.huiFu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HighHuiFuActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("reply_userinfo_id", list.get(position)
						.getHighcomment_userinfoid());
				intent.putExtra("nickname", list.get(position)
						.getUserinfo_nickname());
				intent.putExtra("headimg", list.get(position)
						.getUserinfo_headimg());
				intent.putExtra("content", list.get(position)
						.getHighcomment_content());
				intent.putExtra("comment_id", list.get(position)
						.getHighcomment_id());
				intent.putExtra("nicknameid", list.get(position)
						.getUserinfo_nickname());

				intent.putExtra("reply", "2");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's views while getView fills them in.
	 */
	class ViewHolder {
		private ImageView listgenduo;
		private CircleImageView imgHead;
		private TextView floor;
		private TextView time;
		private TextView neirong;
		private TextView name;
		private RelativeLayout huiFu;
		private NoScrollListView replylistview;
	}

	/**
	 * Captures the row index at bind time and hands the tapped icon plus that index to
	 * onGroupClickListener.
	 */
	private class ToggleClickListener implements View.OnClickListener {

		private int pos;

		public ToggleClickListener(int position) {
			this.pos = position;
		}

		@Override
		public void onClick(View v) {
			if (v instanceof ImageView) {
				ImageView imageView = (ImageView) v;
				// Ignores the tap when no callback is set or the index no longer fits the list,
				// for example after the list shrank. The callback's boolean result is discarded.
				if (null != list && null != onGroupClickListener
						&& pos < list.size())
					onGroupClickListener.onItemClick(imageView, pos);
			}
		}
	}

	/**
	 * Null until setOnGroupClickListene1 is called.
	 */
	private setOnGroupClickListener1 onGroupClickListener;

	public interface setOnGroupClickListener1 {
		boolean onItemClick(ImageView i, int position);
	}

	/**
	 * Replaces any earlier callback and returns false in every case.
	 */
	public boolean setOnGroupClickListene1(setOnGroupClickListener1 listener) {
		onGroupClickListener = listener;
		return false;
	}

}

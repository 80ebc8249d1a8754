/*
 * Builds the comment rows under a post from a list of PraisecommentListResponse. Each row shows
 * the commenter's avatar, name or a fixed label for the post's author, relative time, emoji-aware
 * content, and a floor number derived from TieZiEnjoyActivity.length. Nested replies, when
 * present, get their own PraiseReplyAdapter inside a NoScrollListView. Tapping the avatar opens
 * the commenter's profile, while tapping the reply area or a nested reply opens HuiFuActivity. A
 * per-row "more" image forwards clicks through ToggleClickListener to a callback registered with
 * setOnGroupClickListene1. That image is visible on every row when bool is true; otherwise it
 * appears only on rows whose commenter matches userinfoId.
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
import com.quadazo.zanwogirl.activity.HuiFuActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.PraiseReplyResponse;
import com.quadazo.zanwogirl.response.PraisecommentListResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class TieZiEnjoyAdapter extends BaseAdapter {

	private Context context;
	
	private List<PraisecommentListResponse> list;
	
	/**
	 * When true, the more image is shown on every row regardless of who wrote the comment.
	 */
	private boolean bool;
	
	/**
	 * User id compared against each comment's author when bool is false, to decide whether that
	 * row gets the more image.
	 */
	private int userinfoId;
	
	public TieZiEnjoyAdapter(Context context,  List<PraisecommentListResponse> list,boolean bool,int userinfo_id) {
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

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		View convertView = null;
		ViewHolder viewHolder = null;
		if (0 == 0) {
			// A new row is inflated and a new ViewHolder is stored as its tag on each call. The
			// view parameter is not used.
			convertView = LayoutInflater.from(context).inflate(R.layout.tiezi_enjoylistitem, null);

			viewHolder = new ViewHolder();
			viewHolder.listgenduo = (ImageView) convertView
					.findViewById(R.id.listgenduo);
			viewHolder.imgHead = (CircleImageView) convertView
					.findViewById(R.id.img_head);
			viewHolder.floor = (TextView) convertView.findViewById(R.id.floor);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.neirong = (TextView) convertView
					.findViewById(R.id.neirong);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.huiFu = (RelativeLayout) convertView
					.findViewById(R.id.hui_fu);
			viewHolder.replylistview = (NoScrollListView) convertView
					.findViewById(R.id.reply_list);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
	    // 监听
	    viewHolder.listgenduo.setOnClickListener(new ToggleClickListener(position));

		// String.valueOf turns a null head-image URL into the text "null" before it reaches Glide.
		Glide.with(context).load(new StringBuilder(String.valueOf(list.get(position).getUserinfo_headimg())).toString()).asBitmap().placeholder(R.drawable.default_img).into(viewHolder.imgHead);
		
		if(bool){
			viewHolder.listgenduo.setVisibility(View.VISIBLE);
		}else{

			
			// With bool false, the more image is shown only if this comment was written by
			// userinfoId. It is hidden with GONE otherwise, so it takes no space.
			if(userinfoId == list.get(position).getUserinfo_id()){
				viewHolder.listgenduo.setVisibility(View.VISIBLE);
			}else{
				viewHolder.listgenduo.setVisibility(View.GONE);
			}
		}
		
		String timeString= TimeUtils.displaytime(list.get(position).getPraisecomment_createdate());
		viewHolder.time.setText(timeString);
		// The commenter is compared with the static TieZiEnjoyActivity.id. A match shows the fixed
		// label 楼主 instead of the nickname.
		if(TieZiEnjoyActivity.id == list.get(position).getUserinfo_id()){
			viewHolder.name.setText("楼主");
		}else{
			String name1 = list.get(position).getUserinfo_nickname();
			// Names longer than seven characters are cut to their first seven, followed by "...".
			// For example, a ten-character name shows as seven characters plus the dots.
			if(name1.length()>7){
				String str = name1.substring(0, 7);
				name1 = new StringBuilder(String.valueOf(str)).append("...").toString();
			}
			viewHolder.name.setText(name1);
		}
		Spannable span = SmileUtils.getSmiledText(context, list.get(position).getPraisecomment_content());

		
		viewHolder.neirong.setText(span, TextView.BufferType.SPANNABLE);
		// The floor number counts down from the static length as the position grows. For example,
		// with length 5, position 0 shows 【5F】 and position 4 shows 【1F】.
		viewHolder.floor.setText("【"+(TieZiEnjoyActivity.length-position)+"F】");
		if(list.get(position).getReplyList()!= null && list.get(position).getReplyList().size() != 0){
			// A new PraiseReplyAdapter is created each time the row binds, using this comment's
			// reply list and the post author's id.
			PraiseReplyAdapter padapter = new PraiseReplyAdapter(context, list.get(position).getReplyList(),TieZiEnjoyActivity.id);
			viewHolder.replylistview.setAdapter(padapter);
			viewHolder.replylistview.setVisibility(View.VISIBLE);
			// The outer position is copied here because the onItemClick parameter named position
			// shadows it and refers to the tapped reply instead.
			final int  positionNum = position;
			viewHolder.replylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(context,HuiFuActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("reply_userinfo_id",list.get(positionNum).getUserinfo_id());
					intent.putExtra("comment_id", list.get(positionNum).getPraisecomment_id());			
					// For a tapped nested reply, the nickname extra is the reply's sender name,
					// not the comment author's.
					intent.putExtra("nicknameid", ((PraiseReplyResponse) list.get(positionNum).getReplyList().get(position)).getFromusername());//回复人的昵称
			
					intent.putExtra("type", "1");
					intent.putExtra("reply", "2");
					context.startActivity(intent);
				}
			});

		}else{
			// Rows without replies hide the nested list entirely.
			viewHolder.replylistview.setVisibility(View.GONE);
		}
		viewHolder.imgHead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent_homepage = new Intent(context,
						PersonInformationActivity.class);
				intent_homepage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_homepage.putExtra("userinfo_id", list.get(position).getUserinfo_id());
				// The type extra is passed as the int 0 here, whereas the HuiFuActivity launches
				// pass the string "1".
				intent_homepage.putExtra("type", 0);
				context.startActivity(intent_homepage);
			}
		});
		// Tapping the reply area opens HuiFuActivity prefilled with this comment's author, avatar,
		// content and id. Here nicknameid carries the comment author's own nickname.
		viewHolder.huiFu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent_homepage = new Intent(context,
						HuiFuActivity.class);
				intent_homepage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_homepage.putExtra("reply_userinfo_id", list.get(position).getUserinfo_id());
				intent_homepage.putExtra("nickname", list.get(position).getUserinfo_nickname());
				intent_homepage.putExtra("headimg", list.get(position).getUserinfo_headimg());
				intent_homepage.putExtra("content", list.get(position).getPraisecomment_content());
				intent_homepage.putExtra("comment_id", list.get(position).getPraisecomment_id());
				intent_homepage.putExtra("nicknameid", list.get(position).getUserinfo_nickname());//回复人的昵称
				intent_homepage.putExtra("type", "1");
				intent_homepage.putExtra("reply", "2");
				context.startActivity(intent_homepage);
			}
		});
		return convertView;
	}

	/**
	 * Callback for clicks on a row's more image. It receives that ImageView and the row position.
	 */
	public static interface setOnGroupClickListener1 {
		public boolean onItemClick(ImageView ivMore, int position);
	}

	private setOnGroupClickListener1 onGroupClickListener;

	// 方法1：外面回调设置监听器的方法
	public boolean setOnGroupClickListene1(setOnGroupClickListener1 onGroupClickListener) {
		// Stores the callback used by ToggleClickListener, replacing any earlier one. The returned
		// value is always false.
		this.onGroupClickListener = onGroupClickListener;
		return false;
	}

	// 方法2：列表项内部的ImageView点击后的回调函数
	private class ToggleClickListener implements View.OnClickListener {
		/**
		 * Row position captured at bind time. It is checked against the current list size before
		 * use.
		 */
		private int pos;

		public ToggleClickListener(int pos) { // position
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {

			if (view instanceof ImageView) {
				ImageView ivMore = (ImageView) view;
				// The click is dropped when no callback is registered, or when the list has shrunk
				// so that the captured position is out of range.
				if (list != null  && onGroupClickListener != null && pos < list.size()) {
					onGroupClickListener.onItemClick(ivMore,pos);
				}
			}
		}

	}

	/**
	 * Holds the views looked up in a row so they can be stored as the row's tag.
	 */
	static class ViewHolder {
		private ImageView listgenduo;
		private CircleImageView imgHead;
		private TextView floor;
		private TextView time;
		private TextView neirong;
		private TextView name;
		private NoScrollListView replylistview;
		private RelativeLayout huiFu;
	}
}

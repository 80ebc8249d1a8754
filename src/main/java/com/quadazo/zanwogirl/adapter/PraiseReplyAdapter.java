/*
 * Lists the replies under a praise post, one row per reply showing the sender, the recipient and
 * the content with SmileUtils spans. The userinfoId given at construction is compared with each
 * reply's sender and recipient ids, and a match shows 楼主 instead of the name. Other names longer
 * than seven characters are cut to seven plus "...". Tapping either name opens
 * PersonInformationActivity for that user.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.PraiseReplyResponse;

import java.util.List;

public class PraiseReplyAdapter extends BaseAdapter {
	
	private List<PraiseReplyResponse> list;
	private Context context;
	/**
	 * This id is compared against each reply's sender and recipient ids, and a match displays the
	 * 楼主 label.
	 */
	private int userinfoId;
	
	public PraiseReplyAdapter(Context context, List<PraiseReplyResponse> list, int userinfo_id) {
		this.context = context;
		this.list = list;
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
		// Nulling the argument makes every call inflate a new row and a new holder, so the getTag
		// branch is not taken.
		view = null;
		ViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.praise_reply_item, null);
			viewHolder = new ViewHolder();
			viewHolder.replyId = (TextView) view.findViewById(R.id.reply_id);
			viewHolder.replyUserId = (TextView) view.findViewById(R.id.reply_user_id);
			viewHolder.replyContent = (TextView) view.findViewById(R.id.reply_content);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		if(userinfoId == list.get(position).getPraisereply_userinfoid())
			viewHolder.replyId.setText("楼主");
		else
		{
			String replyIdString = list.get(position).getFromusername();
			// A ten-character name shows its first seven characters followed by "..."; a null name
			// would throw here.
			if(replyIdString.length() > 7)
				replyIdString = replyIdString.substring(0, 7) + "...";
			viewHolder.replyId.setText(replyIdString);
		}
		viewHolder.replyId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// position is final, so the listener reads this row's entry when clicked.
				intent.putExtra("userinfo_id", list.get(position).getPraisereply_userinfoid());
				intent.putExtra("type", 0);
				context.startActivity(intent);
			}
		});
		if(userinfoId == list.get(position).getPraisereply_replyuserid())
			viewHolder.replyUserId.setText("楼主");
		else
		{
			String replyUserIdString = list.get(position).getTousername();
			// Names of seven characters or fewer are shown whole.
			if(replyUserIdString.length() > 7)
				replyUserIdString = replyUserIdString.substring(0, 7) + "...";
			viewHolder.replyUserId.setText(replyUserIdString);
		}
		viewHolder.replyUserId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("userinfo_id", list.get(position).getPraisereply_replyuserid());
				intent.putExtra("type", 0);
				context.startActivity(intent);
			}
		});
		
		// getSmiledText returns a Spannable, which is set with BufferType.SPANNABLE so its spans
		// stay in place.
		Spannable span = SmileUtils.getSmiledText(context, list.get(position).getPraisereply_content());
        // 设置内容
		viewHolder.replyContent.setText(span, TextView.BufferType.SPANNABLE);
		return view;
	}

	
	/**
	 * Holds the three TextViews of one row and is stored as the view's tag.
	 */
	class ViewHolder {
		private TextView replyId,replyUserId,replyContent;
	}
}

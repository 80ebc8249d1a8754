/*
 * Renders replies in the same praise_reply_item layout as HighReplyAdapter. It checks ids against
 * the static GongYiYuanWangDetailActivity.idTextView instead of a constructor argument, shows
 * names untruncated and sets no click handlers.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.HighReplyResponse;

import java.util.List;

/**
 * 回复list适配器
 */

public class HighReplyListAdapter extends BaseAdapter {

	private Context context;
	private List<HighReplyResponse> list;

	public HighReplyListAdapter(Context context, List<HighReplyResponse> list) {
		super();
		this.context = context;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is ignored.
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.praise_reply_item, null);
		if (inflate != null) {
			TextView replyId = (TextView)inflate. findViewById(R.id.reply_id);
			TextView replyUserId = (TextView)inflate. findViewById(R.id.reply_user_id);
			TextView replyContent = (TextView)inflate. findViewById(R.id.reply_content);

			// A sender id equal to GongYiYuanWangDetailActivity.idTextView is shown as "楼主".
			// Otherwise the full sender name is shown.
			if (GongYiYuanWangDetailActivity.idTextView == list
					.get(position).getHighreply_userinfoid()) {
				replyId.setText("楼主");
			} else {
				replyId.setText(list.get(position).getFromusername());
			}

			// The recipient gets the same check against the same static id.
			if ((GongYiYuanWangDetailActivity.idTextView == list
					.get(position).getHighreply_replyuserid()) ) {
				replyUserId.setText("楼主");
			} else {
				replyUserId.setText(list.get(position).getTousername());
			}

			
			// The content is passed straight to SmileUtils without toString, and the span is kept
			// through BufferType.SPANNABLE.
			Spannable span = SmileUtils.getSmiledText(context, list.get(position)
					.getHighreply_content());
			replyContent.setText(span, TextView.BufferType.SPANNABLE);
			
		}

		return inflate;
	}

}

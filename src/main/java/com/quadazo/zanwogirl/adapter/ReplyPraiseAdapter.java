/*
 * Turns a list of MyReplyResponse records into rows that use the same activity_reply_item layout.
 * Each getView call inflates a row and fills in the avatar, nickname, a date formatted from the
 * record's orderfield, and the reply content. The content is passed through SmileUtils to become a
 * Spannable rather than plain text. Positions double as item ids, and getItem hands back the
 * stored record.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.MyReplyResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.StringUtils;

import java.util.List;

public class ReplyPraiseAdapter extends BaseAdapter {

	private Context context;
	
	private List<MyReplyResponse> list;
	

	public ReplyPraiseAdapter(Context context, List<MyReplyResponse> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A fresh row is built on every call rather than reusing convertView. Fields that are
		// skipped for null data therefore show layout defaults, not another row's values.
		convertView = LayoutInflater.from(context).inflate(R.layout.activity_reply_item, null);
		if (convertView!= null) {
			CircleImageView img = (CircleImageView) convertView.findViewById(R.id.reply_tou_xiang);
			TextView reply_user_name = (TextView) convertView.findViewById(R.id.reply_user_name);
			TextView reply_user_time = (TextView) convertView.findViewById(R.id.reply_user_time);
			TextView reply_user_matter = (TextView) convertView.findViewById(R.id.reply_user_matter);
			// The timestamp shown comes from orderfield, not a dedicated date field. It is
			// formatted only when non-null.
			if (list.get(position).getOrderfield() != null) {
				reply_user_time.setText(StringUtils.formatDate(list.get(position).getOrderfield()));
			}
			reply_user_name.setText(list.get(position).getNickname().toString());

			
			// The avatar is decoded at 120x120 pixels with default_img as the placeholder. No null
			// check is made on the URL before it is handed to Glide.
			Glide.with(context).load(list.get(position).getHeadimg()).asBitmap().placeholder(R.drawable.default_img).override(120, 120).into(img);
			if(list.get(position).getReply_content() !=  null){
				
				// SmileUtils.getSmiledText converts the reply string into a Spannable.
				// BufferType.SPANNABLE keeps its spans intact inside the TextView.
				Spannable span = SmileUtils.getSmiledText(context, list.get(position).getReply_content().toString());
				reply_user_matter.setText(span, TextView.BufferType.SPANNABLE);
			}

		}
		return convertView;
	}

}

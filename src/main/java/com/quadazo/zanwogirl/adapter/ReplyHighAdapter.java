/*
 * Turns a list of MyHighReply records into reply rows for an AdapterView. Each getView call
 * inflates activity_reply_item and fills in the poster's avatar, nickname, formatted creation date
 * and reply text from the record at that position. The adapter keeps the list reference it was
 * given, and getItemId returns the position itself.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.response.MyHighReply;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.StringUtils;

import java.util.List;

public class ReplyHighAdapter extends BaseAdapter {

	private Context context;
	
	private List<MyHighReply> list;

	public ReplyHighAdapter(Context context, List<MyHighReply> list) {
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
		
		// A new row is inflated on every call. Because of this, a view whose setText is skipped
		// below keeps the layout's default text instead of text left over from another position.
		convertView = LayoutInflater.from(context).inflate(R.layout.activity_reply_item, null);
		if (convertView!= null) {
			CircleImageView img = (CircleImageView) convertView.findViewById(R.id.reply_tou_xiang);
			TextView reply_user_name = (TextView) convertView.findViewById(R.id.reply_user_name);
			TextView reply_user_time = (TextView) convertView.findViewById(R.id.reply_user_time);
			TextView reply_user_matter = (TextView) convertView.findViewById(R.id.reply_user_matter);
			
			reply_user_name.setText(list.get(position).getUserinfo_nickname().toString());

			// The date is formatted with StringUtils.formatDate only when it is present. When it
			// is null, the time view stays as the layout defines it.
			if(list.get(position).getHighcomment_createdate() !=  null){
				reply_user_time.setText(StringUtils.formatDate(list.get(position).getHighcomment_createdate()));
			}
			// The avatar is decoded as a bitmap at 120x120 pixels, and the local gallery drawable
			// is shown until the load completes.
			Glide.with(context)
        	 .load(list.get(position).getUserinfo_headimg())
         	 .asBitmap()
 			 .placeholder(R.drawable.signin_local_gallry)
 			 .override(120, 120)
         	 .into(img);
			// Reply text is copied only when it is non-null. This leaves the content view at its
			// layout default otherwise.
			if(list.get(position).getHighreply_content() !=  null){
				
				reply_user_matter.setText(list.get(position).getHighreply_content().toString());
			}
		}
		return convertView;
	}

}

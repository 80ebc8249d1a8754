/*
 * Binds each reply as a row of sender name, target name and content passed through SmileUtils,
 * used as the nested list inside a comment row. Either name is replaced by the fixed "楼主" label
 * when its user id equals the id given to the constructor. Each name is tappable and opens
 * PersonInformationActivity for that user. Every getView call inflates a new row with its own
 * holder and listeners.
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
import com.quadazo.zanwogirl.response.DesireReplyResponse;

import java.util.List;

public class DesireReplyAdapter extends BaseAdapter {
	private List<DesireReplyResponse> list;
	private Context context;
	/**
	 * Compared with both the sender and the target id of each reply to decide which names get the
	 * label.
	 */
	private int userinfoId;

	public DesireReplyAdapter(Context context, List<DesireReplyResponse> list,int userinfo_id) {
		this.context = context;
		this.list = list;
		this.userinfoId=userinfo_id;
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
		ViewHolder viewHolder=null;
		//不复用convertView，每次重新加载布局
		convertView = null;
		if (null == convertView) {
			convertView= LayoutInflater.from(context).inflate(R.layout.praise_reply_item, null);
			viewHolder=new ViewHolder();
			viewHolder.replyId=(TextView)convertView.findViewById(R.id.reply_id);
			viewHolder.replyUserId=(TextView)convertView.findViewById(R.id.reply_user_id);
			viewHolder.replyContent=(TextView)convertView.findViewById(R.id.reply_content);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Sender side: a matching id shows the label; otherwise names longer than seven characters
		// become the first seven plus "...", e.g. "abcdefghi" shows as "abcdefg...".
		if(list.get(position).getDesirereply_userinfoid()==userinfoId){
			viewHolder.replyId.setText("楼主");
		}else{
			String name=list.get(position).getFromusername();
			if(name.length()>7){
				name=name.substring(0,7)+"...";
			}
			viewHolder.replyId.setText(name);
		}
		// The profile opened is the sender's even when the label is shown, since the id comes from
		// the reply and not from the text.
		viewHolder.replyId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("userinfo_id",  list.get(position).getDesirereply_userinfoid());
				intent.putExtra("type",0);
				context.startActivity(intent);
			}
		});
		// Target side follows the same rule, using the reply's target id and target name.
		if(list.get(position).getDesirereply_replyuserid()==userinfoId){
			viewHolder.replyUserId.setText("楼主");
		}else{
			String name=list.get(position).getTousername();
			if(name.length()>7){
				name=name.substring(0,7)+"...";
			}
			viewHolder.replyUserId.setText(name);
		}
		viewHolder.replyUserId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("userinfo_id",  list.get(position).getDesirereply_replyuserid());
				intent.putExtra("type",0);
				context.startActivity(intent);
			}
		});
		// SmileUtils builds a Spannable from the content, and BufferType.SPANNABLE keeps its spans
		// in the view.
		Spannable span = SmileUtils.getSmiledText(context, list.get(position).getDesirereply_content().toString());
		viewHolder.replyContent.setText(span, TextView.BufferType.SPANNABLE);
		return convertView;
	}
	
	class ViewHolder{
		private TextView replyId;
		private TextView replyUserId;
		private TextView replyContent;
	}
}

/*
 * Shows each reply in the praise_reply_item layout as a sender name, a recipient name and
 * emoji-rendered content. Either name is shown as "楼主" when its id equals the userinfoId given to
 * the constructor; otherwise it is cut to 7 characters. Tapping either name opens
 * PersonInformationActivity for that user with type 0. HighEnjoyAdapter creates this adapter for
 * each comment's nested reply list.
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
import com.quadazo.zanwogirl.response.HighReplyResponse;

import java.util.List;

public class HighReplyAdapter extends BaseAdapter {
    
    private List<HighReplyResponse> list;
    private Context context;
    /**
     * Owner id against which both sender and recipient ids are checked.
     */
    private int userinfoId;
    
    public HighReplyAdapter(Context context, List<HighReplyResponse> list, int userinfo_id) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 每次都重新加载布局，不复用 convertView
        convertView = LayoutInflater.from(context).inflate(R.layout.praise_reply_item, null);
        ViewHolder holder = new ViewHolder();
        holder.replyId = (TextView) convertView.findViewById(R.id.reply_id);// 回复人
        holder.replyUserId = (TextView) convertView.findViewById(R.id.reply_user_id);// 被回复人
        holder.replyContent = (TextView) convertView.findViewById(R.id.reply_content);// 回复内容
        convertView.setTag(holder);
        // A sender whose id matches the owner id shows "楼主". Otherwise the sender's name is cut
        // like the outer list's names: "abcdefghij" becomes "abcdefg...".
        if (list.get(position).getHighreply_userinfoid() == userinfoId) {
            holder.replyId.setText("楼主");
        } else {
            String name = list.get(position).getFromusername();
            if (name.length() > 7) {
                name = name.substring(0, 7) + "...";
            }
            holder.replyId.setText(name);
            
        }
        // Opens the sender's profile, using the id read from the list when the tap happens.
        holder.replyId.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonInformationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userinfo_id", list.get(position).getHighreply_userinfoid());
                intent.putExtra("type", 0);
                context.startActivity(intent);
                
            }
        });
        // The recipient gets the same check as the sender, so when the owner replies to themselves
        // both slots show "楼主".
        if (list.get(position).getHighreply_replyuserid() == userinfoId) {
            holder.replyUserId.setText("楼主");
        } else {
            String name = list.get(position).getTousername();
            if (name.length() > 7) {
                name = name.substring(0, 7) + "...";
            }
            holder.replyUserId.setText(name);
        }
        // Opens the recipient's profile rather than the sender's.
        holder.replyUserId.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonInformationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userinfo_id", list.get(position).getHighreply_replyuserid());
                intent.putExtra("type", 0);
                context.startActivity(intent);
                
            }
        });
        // Content goes through SmileUtils and is set as SPANNABLE so the emoji spans survive.
        Spannable span = SmileUtils.getSmiledText(context, list.get(position)
                                                                .getHighreply_content()
                                                                .toString());
        holder.replyContent.setText(span, TextView.BufferType.SPANNABLE);
        return convertView;
    }
    
    class ViewHolder {
        private TextView replyId;
        private TextView replyUserId;
        private TextView replyContent;
        
    }
    
}

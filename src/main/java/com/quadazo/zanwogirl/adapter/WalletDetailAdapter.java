/*
 * Renders wallet transfer log entries from YouthWalletDetailResponse, one row each, with sender,
 * recipient, date and amount. The sender and recipient ids are compared with the viewing user's
 * id. A match replaces the nickname with a first-person phrase, and an outgoing transfer gets a
 * minus sign on its amount. Dates are formatted with StringUtils.formatDate.
 */
package com.quadazo.zanwogirl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.response.YouthWalletDetailResponse;
import com.quadazo.zanwogirl.util.StringUtils;

import java.util.List;

public class WalletDetailAdapter extends BaseAdapter {

	private Context context;
	
	private List<YouthWalletDetailResponse> list;
	
	/**
	 * Id of the user viewing the wallet. Every row's from and to ids are compared against it.
	 */
	private int userinfoId;
	
	public WalletDetailAdapter(Context context,
			List<YouthWalletDetailResponse> list,
			int userinfo_id) {
		super();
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

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View view, ViewGroup parent) {
		View convertView = null;
		ViewHolder viewHolder = null;
		if (0 == 0) {
			// Every call inflates a new wallet_detail_item row and attaches a fresh ViewHolder as
			// its tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.wallet_detail_item, null);
			viewHolder = new ViewHolder();
			viewHolder.userNickname = (TextView) convertView.findViewById(R.id.user_nickname);
			viewHolder.walletUsername = (TextView) convertView.findViewById(R.id.wallet_username);
			viewHolder.walletDate = (TextView) convertView
					.findViewById(R.id.wallet_date);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Transfers sent by the viewer show the fixed 我给 text and a leading minus. For example, a
		// log_money of 50 shows as "-50", while other senders show their nickname followed by 给
		// and the unsigned amount.
		if(list.get(position).getLog_fromuserid() == this.userinfoId){
			viewHolder.userNickname.setText(" 我给  ");
			viewHolder.money.setText("-"+list.get(position).getLog_money());
		}else{

			
			viewHolder.userNickname.setText(new StringBuilder(String.valueOf(list.get(position).getFromnackname().toString())).append(" 给  ").toString());
			// Concatenating with an empty string makes the amount a String, so setText never reads
			// it as a resource id.
			viewHolder.money.setText(""+list.get(position).getLog_money());
		}
		
		// The recipient column shows 我 when the viewer received the transfer, and otherwise the
		// recipient's nickname.
		if(list.get(position).getLog_touserid() == this.userinfoId){
			
			viewHolder.walletUsername.setText("我  ");
		}else{
			
			viewHolder.walletUsername.setText(new StringBuilder(String.valueOf(list.get(position).getTonackname().toString())).append(" ").toString());
		}
		// The log creation time is formatted by StringUtils.formatDate.
		String time = StringUtils.formatDate(list.get(position).getLog_createtime());
		viewHolder.walletDate.setText(time);
		
		return convertView;
	}

	static class ViewHolder {
		private TextView userNickname,walletUsername,walletDate,money;
	}
}

/*
 * Lists the users tied to a praise or reward, each row showing an avatar, a nickname and sometimes
 * an amount. The ncon string passed in chooses one of three fixed layouts, and each layout reads
 * different fields of HighForPraiseResponse. In every layout, tapping the avatar opens
 * PersonInformationActivity for the user id that layout selects. Rows are inflated fresh on each
 * call and not recycled.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.response.HighForPraiseResponse;
import com.quadazo.zanwogirl.util.CircleImageView;

import java.util.List;

public class ZanListAdapter extends BaseAdapter {

	 private List<HighForPraiseResponse> list;
	 private Context context;
	 /**
	  * Must be non-null, because getView calls ncon.equals on it for every row. Only "1", "2" and
	  * "3" fill in the row.
	  */
	 private String ncon;

	public ZanListAdapter(Context context, List<HighForPraiseResponse> list, String ncon) {
		 this.context=context;
		 this.list=list;
		 this.ncon = ncon;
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
		// Any convertView passed in is ignored. Each call builds its own row, so no state carries
		// over from an earlier position.
		convertView=LayoutInflater.from(context).inflate(R.layout.dianzanlistitem, null);
		if(convertView!=null){			
			CircleImageView touxiang=(CircleImageView) convertView.findViewById(R.id.zan_touxiang);
			TextView name=(TextView) convertView.findViewById(R.id.zan_name);
			TextView money=(TextView) convertView.findViewById(R.id.zan_dashang);
			// Mode "1" shows the praise reward amount and opens the profile of getUserinfoid.
			if (ncon.equals("1")) {
				name.setText(list.get(position).getUserinfo_nickname());
				Glide.with(context).load(list.get(position).getUserinfo_headimg()).asBitmap().placeholder(R.drawable.signin_local_gallry).into(touxiang);
				money.setText(list.get(position).getPraisereward_money()+"");
				touxiang.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, PersonInformationActivity.class);
						// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's
						// context is not an Activity, for example an application context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
						// The listener reads list.get(position) only when tapped, so if the list
						// shrinks before the tap, the position can point past its end.
						intent.putExtra("userinfo_id", list.get(position).getUserinfoid());
						context.startActivity(intent);
					}
				});
			}else if (ncon.equals("2")) {
				// Mode "2" takes the avatar from getHeadimg rather than getUserinfo_headimg. It
				// hides the amount with GONE so the name takes the space, and it opens the profile
				// of getPraisereward_userinfoid.
				Glide.with(context).load(list.get(position).getHeadimg()).asBitmap().placeholder(R.drawable.signin_local_gallry).into(touxiang);
				name.setText(list.get(position).getUserinfo_nickname());
				money.setVisibility(View.GONE);
				touxiang.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, PersonInformationActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
						intent.putExtra("userinfo_id", list.get(position).getPraisereward_userinfoid());
						context.startActivity(intent);
					}
				});
			}else if (ncon.equals("3")) {
				// Mode "3" matches mode "1" except that it shows the desire reward amount. For any
				// other ncon value the row keeps its layout defaults and gets no click handler.
				name.setText(list.get(position).getUserinfo_nickname());
				Glide.with(context).load(list.get(position).getUserinfo_headimg()).asBitmap().placeholder(R.drawable.signin_local_gallry).into(touxiang);
				money.setText(list.get(position).getDesirereward_money()+"");
				touxiang.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, PersonInformationActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
						intent.putExtra("userinfo_id", list.get(position).getUserinfoid());
						context.startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}

}

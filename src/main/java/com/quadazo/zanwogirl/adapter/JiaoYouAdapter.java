/*
 * Fills a grid with one cell per NearlyResponse entry. getView inflates the yueqilai_grideitem
 * layout and keeps its child views in a ViewHolder stored as the view tag. It then loads the head
 * image with Glide, picks a sex icon, writes the reward and praise counts, and sizes the image
 * from MeetFragment.kuang. Every call reads the list passed to the constructor, so the caller owns
 * that list.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.fragment.MeetFragment;
import com.quadazo.zanwogirl.response.NearlyResponse;

import java.util.List;

public class JiaoYouAdapter extends BaseAdapter {
	
	private Context context;
	private List<NearlyResponse> list;
	
	public JiaoYouAdapter(Context context, List<NearlyResponse> list) {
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Setting view to null makes the inflate branch run on every call, so each cell gets a
		// fresh layout and a new holder.
		view = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.yueqilai_grideitem, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) view.findViewById(R.id.jiaoyou_img);
			viewHolder.xingbie = (ImageView) view.findViewById(R.id.xingbie_img);
			viewHolder.name = (TextView) view.findViewById(R.id.jiaoyou_name);
			viewHolder.dashang = (TextView) view.findViewById(R.id.jiaoyou_dashang);
			viewHolder.fatie = (TextView) view.findViewById(R.id.jiaoyou_fatie);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Glide.with(context)
			 .load(list.get(position).getUserinfo_headimg())
			 .asBitmap()
			 .placeholder(R.drawable.signin_local_gallry)
			 .into(viewHolder.img);
		
		// The sex string 男 selects drawable nan and 女 selects nv, while null selects xingbiewu;
		// any other value leaves the background as inflated.
		if("男".equals(list.get(position).getUserinfo_sex()))
			viewHolder.xingbie.setBackgroundResource(R.drawable.nan);
		else if("女".equals(list.get(position).getUserinfo_sex()))
			viewHolder.xingbie.setBackgroundResource(R.drawable.nv);
		else if(list.get(position).getUserinfo_sex() == null)
			viewHolder.xingbie.setBackgroundResource(R.drawable.xingbiewu);
		
		viewHolder.name.setText(list.get(position).getUserinfo_nickname());
		// Concatenating with "" turns each count into a String, so setText shows it as text.
		viewHolder.dashang.setText(list.get(position).getRewardnum()+"");
		viewHolder.fatie.setText(list.get(position).getPraisenum()+"");
		ViewGroup.LayoutParams para = viewHolder.img.getLayoutParams();
		// The image height is half of MeetFragment.kuang minus 30 pixels; for example, a kuang of
		// 720 gives 330.
		para.height = MeetFragment.kuang / 2 - 30;
		viewHolder.img.setLayoutParams(para);
		
		return view;
	}
	
	/**
	 * Holds the five child views found in one inflated cell, so getView can write to them through
	 * the view tag.
	 */
	static class ViewHolder {
    	private ImageView img,xingbie;
    	private TextView name;
    	private TextView dashang;
    	private TextView fatie;
    }

}

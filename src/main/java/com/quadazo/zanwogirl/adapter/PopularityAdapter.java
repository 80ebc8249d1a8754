/*
 * Shows a ranking of RichListResponse users, one row per entry with avatar, nickname, a TOP n
 * label, a count and a bar. The index passed to the constructor picks which count drives both the
 * number and the bar width. Each bar is scaled against entry 0, so the lengths and TOP labels
 * assume entry 0 holds the leader. A larger count elsewhere gives a bar wider than the track.
 * Tapping the avatar opens PersonInformationActivity with that user's id.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.response.RichListResponse;
import com.quadazo.zanwogirl.util.CircleImageView;

import java.util.List;

/**
 *  最受人溺爱、精神驅動力
 *
 */
public class PopularityAdapter extends BaseAdapter {
	private Context context;
	private List<RichListResponse> list;
//	排行依据：1 加好友数，2 圈子数，3 点赞数
	private int index;
	
	public PopularityAdapter(Context context, List<RichListResponse> list,int i) {
		this.context = context;
		this.list = list;
		index = i;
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
		LayoutInflater li = LayoutInflater.from(context);
			// A new row is inflated on every call, replacing the recycled view argument.
			view = li.inflate(R.layout.activity_cai_item, null);
			if(view != null)
			{
				CircleImageView  img = (CircleImageView) view.findViewById(R.id.tou_xiang1);
				
				TextView caiName = (TextView) view.findViewById(R.id.cai_name);
				TextView ranking = (TextView) view.findViewById(R.id.ranking);
				TextView shuoMu = (TextView) view.findViewById(R.id.bangdan_shuo);
				
				ProgressBar progress_horizontal = (ProgressBar) view.findViewById(R.id.progress_horizontal);
				RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relat_tiao_mu);
				
				Glide	.with(context)
					.load(list.get(position).getUserinfo_headimg())
					.asBitmap()
					.placeholder(R.drawable.default_img)
					.into(img);
				
				caiName.setText(list.get(position).getUserinfo_nickname());
				// Positions are zero-based, so position 0 shows TOP1.
				ranking.setText("TOP"+(position+1));

				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				int width=wm.getDefaultDisplay().getWidth();
				// The track width is the screen width minus 82dp, the most space a bar may fill.
				width = width - dp2Px(context, 82);
				ViewGroup.LayoutParams para = progress_horizontal.getLayoutParams(); 
				double dou = 0;
			if(index ==1)
			{
				// Each count is divided by entry 0's count to give a ratio, and a zero leader
				// count sets the ratio to 0 instead of dividing. For example, 30 against a
				// leader's 120 gives 0.25.
				if(list.get(0).getAddFriendNum() == 0)
					dou = 0;
				else
					dou = ((Double.parseDouble(list.get(position).getAddFriendNum()+""))/list.get(0).getAddFriendNum());
				String string = String.valueOf(list.get(position).getAddFriendNum());
				shuoMu.setText(string);
			}
			else if(index == 2)
			{
				if(list.get(0).getCircleNum() == 0)
					dou = 0;
				else
					dou = ((Double.parseDouble(list.get(position).getCircleNum()+""))/list.get(0).getCircleNum());
				String string = String.valueOf(list.get(position).getCircleNum());
				shuoMu.setText(string);
			}
			else if(index == 3)
			{
				if(list.get(0).getDianzan() == 0)
					dou = 0;
				else
					dou = ((Double.parseDouble(list.get(position).getDianzan()+""))/list.get(0).getDianzan());
				String string = String.valueOf(list.get(position).getDianzan());
				shuoMu.setText(string);
			}
			// The bar width is the track width times the ratio, so a 1000 px track with ratio 0.25
			// gives 250 px. An index outside 1 to 3 leaves the ratio at 0 and the count text
			// unset.
			para.width= (int)(width*dou);
			progress_horizontal.setLayoutParams(para);
			
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,PersonInformationActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The id goes in as whatever type getUserinfo_id returns, and no type extra is
					// added.
					intent.putExtra("userinfo_id", list.get(position).getUserinfo_id());
					context.startActivity(intent);
				}
			});
		}
		return view;
	}
	public int dp2Px(Context context, float dp) {
        // Rounds dp times density to the nearest pixel; 82dp at density 2 gives 164.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
	}
}

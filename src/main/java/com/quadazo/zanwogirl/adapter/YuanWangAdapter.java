/*
 * Backs a grid of recommended wish posts, taking each row's data from a
 * YouthDesireRecommendResponse in the list given to the constructor. getCount, getItem and
 * getItemId all read that same list, so the caller must change it on the UI thread and then call
 * notifyDataSetChanged. getView builds a new row and fills in the avatar, author name, title, body
 * and three counters. It then sets the cover image height from MeetFragment.kuang and loads the
 * cover with Glide.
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
import com.quadazo.zanwogirl.response.YouthDesireRecommendResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.RandomImg;

import java.util.List;

public class YuanWangAdapter extends BaseAdapter{

	private List<YouthDesireRecommendResponse> list;
	private Context context;

	public YuanWangAdapter(Context context,
			List<YouthDesireRecommendResponse> list) {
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
		// The row id is just the position, so an id stays with the slot and does not follow its
		// item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// Always inflate a fresh row instead of recycling the old one
		convertView = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.yuanwang_grideitem, null);
			viewholder = new ViewHolder();
			viewholder.img = (ImageView) convertView.findViewById(R.id.yuanwang_img);
			viewholder.touxiang = (CircleImageView) convertView.findViewById(R.id.yuanwang_touxiang);
			viewholder.name = (TextView) convertView.findViewById(R.id.yuanwang_name);
			viewholder.dianzan = (TextView) convertView.findViewById(R.id.yuanwang_dianzan);
			viewholder.dashang = (TextView) convertView.findViewById(R.id.yuanwang_dashang);
			viewholder.pinlun = (TextView) convertView.findViewById(R.id.yuanwang_pinlun);
			viewholder.biaoti = (TextView) convertView.findViewById(R.id.yuanwang_biaoti);
			viewholder.neirong = (TextView) convertView.findViewById(R.id.yuanwang_neirong);
			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Glide shows default_img while the remote avatar loads and cancels any earlier load into
		// the same view.
		Glide.with(context).load(list.get(position).getUserinfo_headimg())
		.asBitmap().placeholder(R.drawable.default_img).into(viewholder.touxiang);

		viewholder.name.setText(list.get(position).getUserinfo_nickname());
		viewholder.biaoti.setText(list.get(position).getDesire_title());
		viewholder.neirong.setText(list.get(position).getDesire_content());
		// Adding an empty string makes setText receive text, so a numeric count is shown as digits
		// and is never read as a string resource id.
		viewholder.dianzan.setText(list.get(position).getPraisenum()+"");
		viewholder.dashang.setText(list.get(position).getRewardnum()+"");
		viewholder.pinlun.setText(list.get(position).getCommentnum()+"");
		ViewGroup.LayoutParams para=viewholder.img.getLayoutParams();
		// The height is half of MeetFragment.kuang minus 30 px, using integer division: kuang 1001
		// gives 500 - 30 = 470. kuang is read on every bind, so it must be set before rows are
		// drawn.
		para.height = MeetFragment.kuang/2 - 30;
		viewholder.img.setLayoutParams(para);
		// A null or empty imgurl falls back to a local image that RandomImg.imgtype picks from the
		// item's default-image value. Any other value is loaded as a remote URL.
		if (list.get(position).getImgurl()==null||"".equals(list.get(position).getImgurl())) {
			Glide.with(context).load(RandomImg.imgtype(list.get(position).getDesire_defaultImg()))
				.asBitmap().placeholder(R.drawable.signin_local_gallry).into(viewholder.img);
		}else{
			Glide.with(context).load(list.get(position).getImgurl())
			.asBitmap().placeholder(R.drawable.signin_local_gallry).into(viewholder.img);
		}
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView img;
		private CircleImageView touxiang;
    	private TextView name,dianzan,dashang,pinlun,biaoti,neirong;
    }
}

/*
 * Binds each item to a card row: a cover image, author avatar and nickname, title, content,
 * praise, comment and reward counts, and a relative creation time. The cover comes from the item's
 * image URL, or from RandomImg.imgtype of the item's default-image value when the URL is null or
 * empty. Every getView call inflates dream_listitem anew and looks up its views before filling
 * them. Glide loads both images asynchronously, showing a gallery placeholder until they arrive.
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
import com.quadazo.zanwogirl.response.YouthDesireRecommendResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.RandomImg;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class DreamAdapter extends BaseAdapter {
	private List<YouthDesireRecommendResponse> list;
	private Context context;

	public DreamAdapter(Context context, List<YouthDesireRecommendResponse> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder=null;
			//不复用convertView，每次重新加载布局
			convertView = null;
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.dream_listitem, null);
				viewHolder=new ViewHolder();
				viewHolder.img= (ImageView) convertView.findViewById(R.id.dreamlist_img);
				viewHolder.touxiang=(CircleImageView)convertView.findViewById(R.id.dreamlist_touxiang);
				viewHolder.name= (TextView) convertView.findViewById(R.id.dreamlist_name);
				viewHolder.dianzan=(TextView)convertView.findViewById(R.id.dreamlist_zan);
				viewHolder.pinlun=(TextView)convertView.findViewById(R.id.dreamlist_pinlun);
				viewHolder.biaoti=(TextView)convertView.findViewById(R.id.dreamlist_biaoti);
				viewHolder.neirong=(TextView)convertView.findViewById(R.id.dreamlist_neirong);
				viewHolder.dashang=(TextView)convertView.findViewById(R.id.dreamlist_dashang);
				viewHolder.time=(TextView)convertView.findViewById(R.id.dreamlist_time);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder)convertView.getTag();
			}
		// Both null and the empty string take the fallback, e.g. an item whose imgurl is "" gets
		// RandomImg.imgtype of its desire_defaultImg value.
		if((list.get(position).getImgurl()==null)||("".equals(list.get(position).getImgurl()))){
			Glide.with(context).load(RandomImg.imgtype(list.get(position).getDesire_defaultImg())).asBitmap().placeholder(R.drawable.signin_local_gallry).into(viewHolder.img);
		}else{
			Glide.with(context).load(list.get(position).getImgurl()).asBitmap().placeholder(R.drawable.signin_local_gallry).into(viewHolder.img);
		}
		Glide.with(context).load(list.get(position).getUserinfo_headimg()).asBitmap().placeholder(R.drawable.signin_local_gallry).into(viewHolder.touxiang);
		
			viewHolder.name.setText(list.get(position).getUserinfo_nickname());
			viewHolder.biaoti.setText(list.get(position).getDesire_title());
			viewHolder.neirong.setText(list.get(position).getDesire_content());
			// Appending "" hands setText a String, so the count is shown as text; if the getter
			// returns an int, TextView.setText(int) would instead look it up as a resource id.
			viewHolder.dianzan.setText(list.get(position).getPraisenum()+"");
			viewHolder.pinlun.setText(list.get(position).getCommentnum()+"");
			viewHolder.dashang.setText(list.get(position).getRewardnum()+"");
			// TimeUtils.displaytime turns the stored creation date into the shown time string.
			String createTime = TimeUtils.displaytime(list.get(position).getDesire_createdate());
			viewHolder.time.setText(createTime);
		return convertView;
	}
	/**
	 * The row's views, looked up once after inflation and attached as the row tag.
	 */
	static class ViewHolder {
		private ImageView img;
		private CircleImageView touxiang;
		private TextView name;
		private TextView dianzan;
		private TextView pinlun;
		private TextView biaoti;
		private TextView neirong;
		private TextView dashang;
		private TextView time;
	}
}

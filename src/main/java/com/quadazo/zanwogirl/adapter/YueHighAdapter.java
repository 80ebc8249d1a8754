/*
 * Backs a grid of posts described by HighAndMoreResponse items, with one newly inflated row for
 * each getView call. Each row gets a cover image, a circular avatar, a nickname, a title, content,
 * a praise count and a comment count. The cover falls back to a type-based default when the item
 * has no URL. Its height comes from MeetFragment.kuang. The constructor's list is used directly,
 * so the adapter always reflects its current contents.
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
import com.quadazo.zanwogirl.response.HighAndMoreResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.MoRenPhoto;

import java.util.List;

public class YueHighAdapter extends BaseAdapter{
	private List<HighAndMoreResponse> list;
	private Context context;

	public YueHighAdapter(Context context, List<HighAndMoreResponse> list) {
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
		// Ids are positions and do not stay with an item if the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// Always inflate a fresh row instead of recycling the old one
		convertView = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.yuehigh_grideitem, null);
			viewholder = new ViewHolder();
			viewholder.img = (ImageView) convertView.findViewById(R.id.yuehigh_img);
			viewholder.touxiang = (CircleImageView) convertView.findViewById(R.id.yuehigh_touxiang);
			viewholder.name = (TextView) convertView.findViewById(R.id.yuehigh_name);
			viewholder.dianzan = (TextView) convertView.findViewById(R.id.yuehigh_dianzan);
			viewholder.pinlun = (TextView) convertView.findViewById(R.id.yuehigh_pinlun);
			viewholder.biaoti = (TextView) convertView.findViewById(R.id.yuehigh_biaoti);
			viewholder.neirong = (TextView) convertView.findViewById(R.id.yuehigh_neirong);
			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Only a null imgurl uses the fallback; an empty string still takes the URL branch. The
		// fallback passes the int from MoRenPhoto.MoRenTu(type) to Glide, which loads it as a
		// drawable resource.
		if (list.get(position).getImgurl()!=null) {
			Glide.with(context).load(list.get(position).getImgurl())
			.asBitmap().placeholder(R.drawable.signin_local_gallry).into(viewholder.img);
		}else{
			int photo = MoRenPhoto.MoRenTu(list.get(position).getType());
			Glide.with(context).load(photo)
			.asBitmap().placeholder(R.drawable.signin_local_gallry).into(viewholder.img);
		}
		// The avatar uses a different placeholder (default_img) from the cover, so a missing
		// avatar looks different from a missing picture.
		Glide.with(context).load(list.get(position).getHeadimg())
		.asBitmap().placeholder(R.drawable.default_img).into(viewholder.touxiang);
		viewholder.name.setText(list.get(position).getNickname());
		viewholder.biaoti.setText(list.get(position).getTitle());
		viewholder.neirong.setText(list.get(position).getContent());
		// Adding an empty string turns the count into text so setText does not treat it as a
		// resource id.
		viewholder.dianzan.setText(list.get(position).getPraisenum()+"");
		viewholder.pinlun.setText(list.get(position).getCommentnum()+"");
		ViewGroup.LayoutParams para=viewholder.img.getLayoutParams();
		// Same sizing as the other grid: half of MeetFragment.kuang less 30 px with integer
		// division, so kuang 800 gives 370.
		para.height = MeetFragment.kuang/2 - 30;
		viewholder.img.setLayoutParams(para);
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView img;
		private CircleImageView touxiang;
    	private TextView name,dianzan,pinlun,biaoti,neirong;
    }

}

/*
 * Fills high_listitem rows from HighAndMoreResponse items, showing a cover image, avatar,
 * nickname, title, content, praise and comment counts, a relative time and a category label
 * derived from the item's type code. A fresh row is inflated on each call, and convertView is
 * never reused.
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
import com.quadazo.zanwogirl.response.HighAndMoreResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.MoRenPhoto;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class HighListAdapter extends BaseAdapter {
	private List<HighAndMoreResponse> list;
	private Context context;

	public HighListAdapter(Context context, List<HighAndMoreResponse> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent means layout parameters of the row's root are not applied
		// from a parent.
		View inflate = inflater.inflate(R.layout.high_listitem, null);
		if (inflate != null) {
			ImageView high_img = (ImageView) inflate
					.findViewById(R.id.highlist_img);
			CircleImageView touxiang = (CircleImageView) inflate
					.findViewById(R.id.highlist_touxiang);
			TextView name = (TextView) inflate.findViewById(R.id.highlist_name);
			TextView dianzan = (TextView) inflate.findViewById(R.id.highlist_zan);
			TextView pinlun = (TextView) inflate
					.findViewById(R.id.highlist_pinlun);
			TextView biaoti = (TextView) inflate.findViewById(R.id.highlist_biaoti);
			TextView neirong = (TextView) inflate
					.findViewById(R.id.highlist_neirong);
			TextView biaoqian = (TextView) inflate
					.findViewById(R.id.highlist_biaoqian);
			TextView time = (TextView) inflate.findViewById(R.id.hgihlist_time);
			// With no image URL, the cover falls back to a drawable that MoRenPhoto.MoRenTu picks
			// from the type code. Glide loads that resource id directly.
			if (list.get(position).getImgurl() != null) {
				Glide.with(context)
						.load(list.get(position).getImgurl())
						.asBitmap()
						.placeholder(R.drawable.signin_local_gallry)
						.into(high_img);
			} else {
				int photo = MoRenPhoto.MoRenTu(list.get(position).getType());
				Glide.with(context).load(photo).asBitmap().into(high_img);
			}
			// The avatar uses default_avatar as its placeholder while loading.
			Glide.with(context).load(list.get(position).getHeadimg()).asBitmap()
					.placeholder(R.drawable.default_avatar)
					.into(touxiang);
			// The type must be non-null, because equals is called on it. Codes "1" through "12"
			// each map to one fixed category label. Any other code leaves the label with whatever
			// text the layout gives it.
			String type = list.get(position).getType();
			if (type.equals("1")) {
				biaoqian.setText("旅游");
			} else if (type.equals("2")) {
				biaoqian.setText("音乐");
			} else if (type.equals("3")) {
				biaoqian.setText("聚餐");
			} else if (type.equals("4")) {
				biaoqian.setText("游戏");
			} else if (type.equals("5")) {
				biaoqian.setText("运动");
			} else if (type.equals("6")) {
				biaoqian.setText("K歌");
			} else if (type.equals("7")) {
				biaoqian.setText("逛街");
			} else if (type.equals("8")) {
				biaoqian.setText("电影");
			} else if (type.equals("9")) {
				biaoqian.setText("读书");
			} else if (type.equals("10")) {
				biaoqian.setText("讲座");
			} else if (type.equals("11")) {
				biaoqian.setText("公益");
			} else if (type.equals("12")) {
				biaoqian.setText("其他");
			}
			name.setText(list.get(position).getNickname());
			biaoti.setText(list.get(position).getTitle());
			neirong.setText(list.get(position).getContent());
			// Appending "" passes text to setText. A bare int would instead be looked up as a
			// string resource id.
			dianzan.setText(list.get(position).getPraisenum() + "");
			pinlun.setText(list.get(position).getCommentnum() + "");
			time.setText(TimeUtils.displaytime(list.get(position)
					.getHigh_createdate()));
		}
		return inflate;
	}

}

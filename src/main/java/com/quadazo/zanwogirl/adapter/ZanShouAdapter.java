/*
 * Shows a list of praise posts, one PraiseDetails per row, built fresh on each getView call. A row
 * shows the author, relative update time, title, body text with smiley spans, a category label,
 * three counters, a circular avatar and up to two square images. Tapping the avatar opens
 * PersonInformationActivity with the author's numeric id. The image side length is worked out once
 * from the display width and kept in wid for every later row.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class ZanShouAdapter extends BaseAdapter {
	private List<PraiseDetails> list;
	private Context context;
	/**
	 * Holds 0 until the first row with images is bound. After that it holds the display width
	 * minus 23 dp in pixels for the life of this adapter, so a later width change is not picked
	 * up.
	 */
	private int wid = 0;

	public ZanShouAdapter(Context context,
			List<PraiseDetails> list, PullToRefreshListView zanListView) {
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewholder = null;
		// Always inflate a fresh row instead of recycling the old one
		convertView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_main_item, null);
			viewholder = new ViewHolder();
			viewholder.img = (ImageView) convertView
					.findViewById(R.id.user_main_img1);
			viewholder.img2 = (ImageView) convertView
					.findViewById(R.id.user_main_img2);
			viewholder.imgtou = (CircleImageView) convertView
					.findViewById(R.id.tou_xiang);
			viewholder.userName = (TextView) convertView
					.findViewById(R.id.user_name);
			viewholder.userTime = (TextView) convertView
					.findViewById(R.id.user_time);
			viewholder.userTitle = (TextView) convertView
					.findViewById(R.id.user_title);
			viewholder.userMatter = (TextView) convertView
					.findViewById(R.id.user_matter);
			viewholder.userBiaoqian = (TextView) convertView
					.findViewById(R.id.user_biaoqian);
			viewholder.userDashang = (TextView) convertView
					.findViewById(R.id.user_dashang);
			viewholder.userLiulian = (TextView) convertView
					.findViewById(R.id.user_liulian);
			viewholder.userDhuifu = (TextView) convertView
					.findViewById(R.id.user_dhuifu);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		// Nullable text fields are set only when present. Otherwise the view keeps whatever the
		// inflated layout holds.
		if (list.get(position).getUserinfo_nickname()!=null) {
			
			viewholder.userName.setText(list.get(position).getUserinfo_nickname().toString());
		}

		if (list.get(position).getPraise_updatedate()!=null) {
			// TimeUtils.displaytime turns the raw update date into the shown time string.
			String time=TimeUtils.displaytime(list.get(position).getPraise_updatedate());
			
			viewholder.userTime.setText(time);
		}
		if (list.get(position).getPraise_title()!=null) {
			
			viewholder.userTitle.setText(list.get(position).getPraise_title()
					.toString()+"");
		}
		if (list.get(position).getPraise_content()!=null) {
			String matter=list.get(position).getPraise_content().toString();
			// The ellipsis is added before SmileUtils turns emoji codes into image spans.
			// BufferType.SPANNABLE keeps those spans in the TextView.
			Spannable span = SmileUtils.getSmiledText(context,matter+"...");
			viewholder.userMatter.setText(span, TextView.BufferType.SPANNABLE);
			
		}
		// praise_type must be non-null, unlike the fields above. Codes "0" to "4" each map to one
		// fixed category label, and any other code leaves the label as inflated.
		String type = list.get(position).getPraise_type().toString();
		if (type.equals("0")) {
			viewholder.userBiaoqian.setText("颜值担当");
		} else if (type.equals("1")) {
			viewholder.userBiaoqian.setText("奇葩逗逼");
		} else if (type.equals("2")) {
			viewholder.userBiaoqian.setText("抱大腿");
		} else if (type.equals("3")) {
			viewholder.userBiaoqian.setText("吃喝玩乐");
		} else if (type.equals("4")) {
			viewholder.userBiaoqian.setText("那些事");
		}
		// Adding an empty string gives setText text instead of an int, which it would treat as a
		// resource id.
		viewholder.userDashang.setText(list.get(position).getRewardnum()
				+ "");
		viewholder.userLiulian.setText(list.get(position)
				.getPraisenum()
				+ "");
		viewholder.userDhuifu.setText(list
				.get(position).getCommentnum()
				+ "");
		list.get(position).getUserinfo_headimg();
		// override(120, 120) decodes the avatar at 120 by 120 px no matter its source size, which
		// keeps bitmap memory small.
		Glide.with(context).load(list.get(position).getUserinfo_headimg()+"").asBitmap().override(120, 120).placeholder(R.drawable.default_img).into(viewholder.imgtou);
		// getImglist must return a non-null list. A row with an empty list skips image sizing and
		// loading completely.
		if (list.get(position).getImglist().size() != 0) {
			if (wid == 0) {
				@SuppressWarnings("static-access")
				WindowManager wm = (WindowManager) context
						.getSystemService(context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				// For example, a 1080 px wide display at density 3 gives dp2Px = 69, so wid = 1011
				// and each image becomes 505 by 505 px.
				wid = width - dp2Px(context, (float) 23);
			}
			// The same LayoutParams object is given to both image views, so they always share one
			// square size.
			ViewGroup.LayoutParams para = viewholder.img.getLayoutParams();
			para.width = wid / 2;
			para.height = wid / 2;
			viewholder.img.setLayoutParams(para);
			viewholder.img2.setLayoutParams(para);
			// Only indices 0 and 1 are drawn into the two image views, and any further URLs in the
			// list are ignored.
			for (int i = 0; i < list.get(position).getImglist().size(); i++) {
				if (i == 0) {
					setImageViewSRC(
							viewholder.img,
							list.get(position).getImglist().get(i)
									.toString());
				} else if (i == 1) {
					setImageViewSRC(
							viewholder.img2,
							list.get(position).getImglist().get(i)
									.toString());
				}
			}
		}
		
		viewholder.imgtou.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				// The id string is parsed to an int when tapped, so a non-numeric id throws
				// NumberFormatException at that point. The extra "type" is always 0 from this
				// list.
				intent.putExtra("userinfo_id", Integer.parseInt(list.get(position).getUserinfo_id()));
				intent.putExtra("type", 0);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Makes the view visible before loading, since only rows with URLs reach here. The placeholder
	 * shows until the bitmap arrives.
	 */
	private void setImageViewSRC(ImageView imageview, String pathUrl) {
		imageview.setVisibility(View.VISIBLE);
		Glide.with(context).load(pathUrl).asBitmap().placeholder(R.drawable.signin_local_gallry).into(imageview);
	}

	/**
	 * Multiplies by display density, then adds 0.5 before truncating, which rounds to the nearest
	 * pixel for non-negative input. For example, 23 dp at density 2.75 is 63.25, which becomes 63.
	 */
	public int dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	static class ViewHolder {

		private ImageView img, img2;
		private CircleImageView imgtou;
		private TextView userName, userTime, userTitle, userMatter,
				userBiaoqian, userDashang, userLiulian, userDhuifu;
	}
	
}

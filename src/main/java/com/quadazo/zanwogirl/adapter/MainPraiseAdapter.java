/*
 * Builds one row per PraiseDetails post. getView inflates activity_main_item and assigns its child
 * views to adapter fields. It fills them with the nickname, a relative time, a title and content
 * carrying SmileUtils spans, a tag label, the reward, praise and comment counts, the avatar and up
 * to two post images. The image size is worked out once from the screen width and cached in wid.
 * Tapping the avatar opens PersonInformationActivity for the post's author. The view fields are
 * shared across rows, so each getView call reassigns them before use.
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
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class MainPraiseAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * 图片的ID的Id
	 */
	private ImageView img;
	/**
	 * 图片的Id
	 */
	private ImageView img2;
	/**
	 * This is the avatar view of the row being bound; like the other view fields, it is
	 * overwritten on each getView call.
	 */
	private CircleImageView imgtou;
	/**
	 * 昵称
	 */
	private TextView userName;
	/**
	 * 时间
	 */
	private TextView userTime;
	/**
	 * 标题
	 */
	private TextView userTitle;
	/**
	 * 内容
	 */
	private TextView userMatter;
	/**
	 * 标签 
	 * 0 颜值担当
	 * 1奇葩逗逼
	 * 2抱大腿 
	 * 3吃喝玩乐
	 * 4那些事
	 */
	private TextView userBiaoqian;
	
	/**
	 * 用户的打赏Id
	 */
	private TextView userDashang;
	/**
	 * 点赞的Id
	 */
	private TextView userLiulian;
	/**
	 * 讨论的Id
	 */
	private TextView userDhuifu;
	private List<PraiseDetails> list;
	/**
	 * 宽度
	 */
	private int wid=0;

	public MainPraiseAdapter(Context context,List<PraiseDetails> list) {
		this.context = context;
		this.list=list;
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
		// Nulling the argument makes every call inflate a new row and refresh the view fields, so
		// the fields point at this row's views.
		view = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate( R.layout.activity_main_item,null);
			img = (ImageView) view.findViewById(R.id.user_main_img1);
			img2 = (ImageView) view.findViewById(R.id.user_main_img2);
			imgtou=(CircleImageView) view.findViewById(R.id.tou_xiang);
			userName = (TextView) view.findViewById(R.id.user_name);
			userTime=(TextView) view.findViewById(R.id.user_time);
			userTitle=(TextView) view.findViewById(R.id.user_title);
			userMatter=(TextView) view.findViewById(R.id.user_matter);
			userBiaoqian=(TextView) view.findViewById(R.id.user_biaoqian);
			userDashang=(TextView) view.findViewById(R.id.user_dashang);
			userLiulian=(TextView) view.findViewById(R.id.user_liulian);
			userDhuifu=(TextView) view.findViewById(R.id.user_dhuifu);
		}
		/**
		 * 昵称
		 */
		if (null!=list.get(position).getUserinfo_nickname()) {
			// A null value leaves the freshly inflated default text in place; the time, title and
			// content checks below behave the same way.
			userName.setText(list.get(position).getUserinfo_nickname().toString()) ;
		}
		
		/**
		 * 時間日期
		 */
		if(list.get(position).getPraise_updatedate() != null)
		{
			// TimeUtils.displaytime turns the stored update date into the displayed text, and it
			// runs only when the date is non-null.
			String time = TimeUtils.displaytime(list.get(position).getPraise_updatedate());
			userTime.setText(time);
		}
		/**
		 * 標題
		 */
		if (null!=list.get(position).getPraise_title()) {
			String matter = list.get(position).getPraise_title().toString();
			// getSmiledText returns a Spannable, and setting it with BufferType.SPANNABLE keeps
			// its spans in the TextView.
			Spannable span = SmileUtils.getSmiledText(context, matter);
			userTitle.setText(span, TextView.BufferType.SPANNABLE) ;
		}
		/**
		 * 內容
		 */
		if (null!=list.get(position).getPraise_content()) {
			String matter = list.get(position).getPraise_content().toString();
			Spannable span = SmileUtils.getSmiledText(context, matter);
			userMatter.setText(span, TextView.BufferType.SPANNABLE) ;
		}
		/**
		 * 標簽
		 */
		String type=list.get(position).getPraise_type().toString();
		// Type codes 0 to 4 pick one of the five labels listed in the field comment; any other
		// code leaves the label unchanged.
		if(type.equals("0")){
			userBiaoqian.setText("颜值担当");
		}else if(type.equals("1")){
			userBiaoqian.setText("奇葩逗逼");
		}else if(type.equals("2")){
			userBiaoqian.setText("抱大腿");
		}else if(type.equals("3")){
			userBiaoqian.setText("吃喝玩乐");
		}else if(type.equals("4")){
			userBiaoqian.setText("那些事");
		}
		userDashang.setText(list.get(position).getRewardnum()+"");
		userLiulian.setText(list.get(position).getPraisenum()+"");
		userDhuifu.setText(list.get(position).getCommentnum()+"");
		/**
		 * 頭像
		 */
		if(list.get(position).getUserinfo_headimg() != null)
		{
			// override(120,120) asks Glide for a 120 by 120 bitmap for the round avatar.
			Glide.with(context)
			 .load(list.get(position).getUserinfo_headimg().toString()+"")
			 .asBitmap()
			 .override(120,120)
			 .placeholder(R.drawable.default_img)
			 .into(imgtou);
		}
		// An empty image list hides both image views. A non-empty list makes one view visible per
		// entry for the first two entries, and entries past index 1 match no case.
		if(list.get(position).getImglist().size()!=0){
			if(wid==0){
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					int width=wm.getDefaultDisplay().getWidth();
					// The width is the screen width minus 23dp; for example, 1080 px at density 3
					// gives 1080 - 69 = 1011, so each image is 505 by 505 px.
					wid=width-dp2Px(context, 23);
			}
			//得到图片的高度
			ViewGroup.LayoutParams para = img.getLayoutParams(); 
		
			// Both images share the one LayoutParams object taken from img, sized to half of wid,
			// so the two square images sit side by side.
			para.width=wid/2;
			para.height=wid/2;
			
			for(int i=0;i<list.get(position).getImglist().size();i++){
				switch (i) {
				case 0:
					img.setVisibility(View.VISIBLE);
					img.setLayoutParams(para);
					Glide	.with(context)
						.load(list.get(position).getImglist().get(0).toString())
						.asBitmap()
						.placeholder(R.drawable.signin_local_gallry)
						.into(img);
					break;
				case 1:
					img2.setVisibility(View.VISIBLE);
					img2.setLayoutParams(para);
					Glide	.with(context)
						.load(list.get(position).getImglist().get(1).toString())
						.asBitmap()
						.placeholder(R.drawable.signin_local_gallry)
						.into(img2);
					break;
				}
			}
		}else{
			img.setVisibility(View.GONE);
			img2.setVisibility(View.GONE);
		}
		imgtou.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns early if the list has been emptied since this row was bound.
				if(list.size() == 0)
				return;
				Intent intent = new Intent(context,PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The string id is parsed to an int here; a non-numeric id makes parseInt throw
				// NumberFormatException.
				intent.putExtra("userinfo_id", Integer.parseInt(list.get(position).getUserinfo_id()));
				intent.putExtra("type", 0);
				context.startActivity(intent);
			}
		});
		return view;
	}
	/**
	 * dp转px
	 * @param context
	 * @param dp
	 * @return
	 */
		public int dp2Px(Context context, float dp) {
	        float scale = context.getResources().getDisplayMetrics().density;
	        // Converts dp to px by multiplying by the display density and adding 0.5 before
	        // truncating, which rounds to nearest; 23dp at density 2.75 gives (int) 63.75 = 63.
	        return (int) (dp * scale + 0.5f);
	    }
}

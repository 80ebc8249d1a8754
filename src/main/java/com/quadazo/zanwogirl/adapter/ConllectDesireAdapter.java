/*
 * Binds a list of MyDesirePublish entries to collection rows. Each getView call inflates a new row
 * and fills in the author, time, title, content and counts, then loads the avatar and up to two
 * images with Glide. Tapping the praise area opens GongYiYuanWangDetailActivity with the entry's
 * desire_id. Tapping the collection icon is passed through ToggleClickListener to the
 * setOnGroupClickListener1 registered with setOnGroupClickListene1. The list is held by reference,
 * so changes to it appear after notifyDataSetChanged.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.response.MyDesirePublish;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class ConllectDesireAdapter extends BaseAdapter {
	List<MyDesirePublish> list;
	Context context;
	   /**
	    * Receives collection-icon taps. It stays null until setOnGroupClickListene1 is called, and
	    * taps made while it is null are ignored.
	    */
	   private setOnGroupClickListener1 onsetOnGroupClickListener;          
	public ConllectDesireAdapter(Context context, List<MyDesirePublish> userFavoritesDetails) {
		super();
		this.context = context;
		// The caller's list is kept, not copied, and getCount and getView read it on every call.
		this.list = userFavoritesDetails;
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
		// Ids are row positions, so an entry's id changes when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater=LayoutInflater.from(context);
		// convertView is not reused, so every call inflates and binds a fresh row. Inflating with
		// a null parent means the row root's XML layout params are not applied.
		View view= layoutInflater.inflate(R.layout.activity_collection_item, null);
		if(view!=null){
		LinearLayout linerla_praise = (LinearLayout) view.findViewById(R.id.linerla_praise);
		ImageView user_collection_img= (ImageView) view.findViewById(R.id.user_collection_img);
		final ImageView img=(ImageView) view.findViewById(R.id.user_main_img);
		final ImageView img2=(ImageView) view.findViewById(R.id.user_main_img2);
		CircleImageView imgtou=(CircleImageView) view.findViewById(R.id.tou_xiang);
		TextView user_name=(TextView) view.findViewById(R.id.user_name);
		TextView user_time=(TextView) view.findViewById(R.id.user_time);
		TextView user_title=(TextView) view.findViewById(R.id.user_title);
		TextView user_matter=(TextView) view.findViewById(R.id.user_matter);
		TextView user_biaoqian=(TextView) view.findViewById(R.id.user_biaoqian);
		TextView user_dashang=(TextView) view.findViewById(R.id.user_dashang);
		TextView user_liulian=(TextView) view.findViewById(R.id.user_liulian);
		TextView  user_dhuifu=(TextView) view.findViewById(R.id.user_dhuifu);
	    // The position is captured per row, so the listener reports which entry's icon was tapped.
	    user_collection_img.setOnClickListener(new ToggleClickListener(position));
		// Each text field is set only when its source value is non-null; otherwise the layout's
		// own text stays.
		if(list.get(position).getUserinfo_nickname()!=null){
			user_name.setText(list.get(position).getUserinfo_nickname().toString());
		}
			if(list.get(position).getDesire_startdate()!=null){
			    String time = TimeUtils.displaytime(list.get(position).getDesire_startdate());
				user_time.setText(time);
			}
		if(list.get(position).getDesire_title()!=null){
			user_title.setText(list.get(position).getDesire_title().toString()+"");
		}
		if(list.get(position).getDesire_content()!=null){
			String matter = list.get(position).getDesire_content().toString();
			user_matter.setText(matter);
		}
		user_biaoqian.setText("愿望墙");
		
		// Appending "" turns each count into a string for setText.
		user_dashang.setText(list.get(position).getRewardnum()+"");
		user_liulian.setText(list.get(position).getPraisenum()+"");
		user_dhuifu.setText(list.get(position).getCommentnum()+"");
		if(list.get(position).getUserinfo_headimg()!=null){
			// The avatar is decoded as a bitmap at 120x120 pixels, and default_img shows until it
			// arrives.
			Glide.with(context).load(list.get(position).getUserinfo_headimg().toString()+"").asBitmap()
			.override(120, 120)
			.placeholder(R.drawable.default_img)
			.into(imgtou);
		}
		
		// Only indexes 0 and 1 are loaded, into img and img2, and any further images are skipped.
		// With a single image, img2 is sized but gets no load call.
		if(list.get(position).getImglist().size()!=0){
			for (int i = 0; i < list.get(position).getImglist().size(); i++) {
				if(i==0){
					Glide.with(context).load(list.get(position).getImglist().get(i).toString())
					.asBitmap()
					.placeholder(R.drawable.signin_local_gallry)
					.into(img);
				}else if(i==1){
					Glide.with(context).load(list.get(position).getImglist().get(i).toString())
					.asBitmap()
					.placeholder(R.drawable.signin_local_gallry)
					.into(img2);
				}
		   }
			// Each image takes half of the screen width minus the side margins
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		     int width = wm.getDefaultDisplay().getWidth();
		     // For example, a 1080 px wide display at density 3 gives Dp2Px(23) = (int) 69.5 = 69.
		     // Width becomes 1011, so each image is 505 x 505 px.
		     width= width - Dp2Px(context, 23);
		      LayoutParams para;
		      para = img.getLayoutParams();
		      para.width = width/2;
		      para.height = width/2;
		      img.setLayoutParams(para);
		      // img2 is given the same LayoutParams object as img, so both views share one size.
		      img2.setLayoutParams(para);
		}else{
			// Rows without images hide both image views so they take no space.
			img.setVisibility(View.GONE);
			img2.setVisibility(View.GONE);
		}
		linerla_praise.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(context, GongYiYuanWangDetailActivity.class);
				// NEW_TASK is needed because context may be a non-Activity context, and starting
				// an activity from one requires this flag.
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// position is final and captured, so the tap opens the entry this row was bound
				// to.
				intent1.putExtra("desire_id",list.get(position).getDesire_id());
				context.startActivity(intent1);
			}
		});
	}
		return view;
	  
	}
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
	       // Adding 0.5 makes the int cast round to the nearest pixel. For example, 23 dp at
	       // density 2.75 gives 63.25 + 0.5, which becomes 63.
	       return (int) (dp * scale + 0.5f);
	}
	/**
	 * Replaces any previously registered listener and always returns false.
	 */
	public boolean setOnGroupClickListene1(setOnGroupClickListener1 l) {
        onsetOnGroupClickListener = l;
        return false;
    }
    public interface setOnGroupClickListener1 {
        boolean onItemClick(ImageView collectionImg, int position);
    }
	private class ToggleClickListener implements OnClickListener {
        int pos;
        public ToggleClickListener(int pos){
        	this.pos = pos;
        }
        @Override
        public void onClick(View v) {
            if(v instanceof ImageView){
                ImageView collectionImg = (ImageView) v;
               
                // Drops the tap when there is no listener, or when pos is past the end because the
                // list shrank after the row was bound.
                if(list != null && onsetOnGroupClickListener != null && pos < list.size()){
                	onsetOnGroupClickListener.onItemClick(collectionImg, pos);
                }
            }
           
        }
    }
}

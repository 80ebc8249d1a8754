/*
 * Binds each comment of a list into an inflated row: avatar, nickname or the fixed "楼主" label,
 * relative time, content passed through SmileUtils, a floor number and, when the comment carries
 * replies, a nested list fed by DesireReplyAdapter. Each getView call inflates a fresh row and
 * attaches new listeners that capture the row position. Clicks on the avatar, the reply area or a
 * nested reply start PersonInformationActivity or HuiFuActivity with extras read from the list at
 * click time. The more icon forwards its clicks through ToggleClickListener to the callback stored
 * by setOnGroupClickListene1, and nothing happens until one is set.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.activity.HuiFuActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.response.DesirecommentListResponse;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

public class DesireEnjoyAdapter extends BaseAdapter {
	private List<DesirecommentListResponse> list;
	private Context context;
	private setOnGroupClickListener1 onGroupClickListener;
	/**
	 * When true, the more icon is shown on every row; when false, only on rows whose author id
	 * equals userinfoId.
	 */
	private boolean bool;
	private int userinfoId;
	public DesireEnjoyAdapter(Context context, List<DesirecommentListResponse> list, boolean b,int userinfo_id) {
		this.context = context;
		this.list = list;
		this.bool=b;
		this.userinfoId=userinfo_id;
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
		ViewHolder viewHolder=null;
		//不复用convertView，每次重新加载布局
		convertView = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tiezi_enjoylistitem, null);
			viewHolder=new ViewHolder();
			viewHolder.listgenduo=(ImageView)convertView.findViewById(R.id.listgenduo);//更多
			viewHolder.imgHead=(CircleImageView)convertView.findViewById(R.id.img_head);
			viewHolder.floor=(TextView) convertView.findViewById(R.id.floor);
			viewHolder.time=(TextView) convertView.findViewById(R.id.time);
			viewHolder.neirong=(TextView) convertView.findViewById(R.id.neirong);
			viewHolder.name=(TextView) convertView.findViewById(R.id.name);
			viewHolder.huiFu=(RelativeLayout) convertView.findViewById(R.id.hui_fu);
			viewHolder.replylistview=(NoScrollListView)convertView.findViewById(R.id.reply_list);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		//点击事件
		viewHolder.listgenduo.setOnClickListener(new ToggleClickListener(position));
		//图片
		Glide.with(context).load(list.get(position).getUserinfo_headimg() + "").asBitmap().placeholder(R.drawable.default_img).into(viewHolder.imgHead);
		// With the flag set, every row shows the icon; otherwise only the viewer's own comments
		// do, e.g. with userinfoId 5 a row by user 5 shows it and a row by user 8 hides it.
		if(bool){
			viewHolder.listgenduo.setVisibility(View.VISIBLE);
		}else{
			if(userinfoId==list.get(position).getUserinfo_id()){
				viewHolder.listgenduo.setVisibility(View.VISIBLE);
			}else{
				viewHolder.listgenduo.setVisibility(View.GONE);
			}
		}

		//时间
		String timeString= TimeUtils.displaytime(list.get(position).getDesirecomment_createdate());
		viewHolder.time.setText(timeString);
		// Rows whose author id matches the static GongYiYuanWangDetailActivity.idTextView show the
		// fixed label instead of a nickname.
		if(GongYiYuanWangDetailActivity.idTextView==list.get(position).getUserinfo_id()){
			viewHolder.name.setText("楼主");
		}else{
			String name=list.get(position).getUserinfo_nickname();
			// Nicknames over seven characters are cut to seven plus "...": a nine-character name
			// "abcdefghi" becomes "abcdefg...", while a seven-character one is shown whole.
			if(name.length()>7){
				name=name.substring(0,7)+"...";
			}
			viewHolder.name.setText(name);
		}
		//内容，替换表情
		Spannable span = SmileUtils.getSmiledText(context, list.get(position).getDesirecomment_content().toString());
		// 设置内容
		viewHolder.neirong.setText(span, TextView.BufferType.SPANNABLE);
		// Floors count down from the static GongYiYuanWangDetailActivity.length: with length 10,
		// position 0 shows 【10F】 and position 9 shows 【1F】, so the last row reads 1F only when
		// that value equals the list size.
		viewHolder.floor.setText("【" + (GongYiYuanWangDetailActivity.length-position) + "F】");
		// A null or empty reply list hides the nested list; because the row is freshly inflated,
		// no replies from another comment can remain in it.
		if((list.get(position).getList()==null)||(list.get(position).getList().size()==0)){
			viewHolder.replylistview.setVisibility(View.GONE);
		}else{
			// The nested adapter compares each reply's sender and target ids with the same static
			// id, so that user's names are labeled there too.
			DesireReplyAdapter desireReplyAdapter = new DesireReplyAdapter(context,list.get(position).getList(),GongYiYuanWangDetailActivity.idTextView);
			viewHolder.replylistview.setAdapter(desireReplyAdapter);
			viewHolder.replylistview.setVisibility(View.VISIBLE);
			// Tapping a nested reply opens HuiFuActivity for this comment; it differs from the
			// reply-area click below only in nicknameid, which here is the tapped reply's sender
			// name.
			viewHolder.replylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int replyPosition, long id) {
					Intent intent = new Intent(context, HuiFuActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the adapter was
					// given a non-Activity context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("reply_userinfo_id", list.get(position).getUserinfo_id());
					intent.putExtra("nickname",  list.get(position).getUserinfo_nickname());
					intent.putExtra("headimg",  list.get(position).getUserinfo_headimg());
					intent.putExtra("content",  list.get(position).getDesirecomment_content());
					intent.putExtra("comment_id", list.get(position).getDesirecomment_id());
					intent.putExtra("nicknameid", list.get(position).getList().get(replyPosition).getFromusername());
					intent.putExtra("type","2");
					intent.putExtra("reply","2");
					context.startActivity(intent);
				}
			});
		}
		// Opens the comment author's profile with an int type of 0, whereas both reply intents
		// pass type as the string "2".
		viewHolder.imgHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, PersonInformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("userinfo_id", list.get(position).getUserinfo_id());
				intent.putExtra("type",0);
				context.startActivity(intent);
			}
		});
		// Opens HuiFuActivity aimed at this comment's author with its id and content; position is
		// fixed when the row is bound, so a list changed afterwards without a refresh hands over
		// another item's data.
		viewHolder.huiFu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, HuiFuActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("reply_userinfo_id", list.get(position).getUserinfo_id());
				intent.putExtra("nickname",  list.get(position).getUserinfo_nickname());
				intent.putExtra("headimg",  list.get(position).getUserinfo_headimg());
				intent.putExtra("content",  list.get(position).getDesirecomment_content());
				intent.putExtra("comment_id", list.get(position).getDesirecomment_id());
				intent.putExtra("nicknameid", list.get(position).getUserinfo_nickname());
				intent.putExtra("type","2");
				intent.putExtra("reply","2");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Views looked up once per inflated row and kept as the row's tag.
	 */
	static class ViewHolder{
		private ImageView listgenduo;
		private CircleImageView imgHead;
		private TextView floor;
		private TextView time;
		private TextView neirong;
		private TextView  name;
		private RelativeLayout huiFu;
		private NoScrollListView replylistview;
	}

	/**
	 * Stores the callback that ToggleClickListener reads at click time, so replacing it also
	 * affects rows already bound; the return value is false in every case.
	 */
	public boolean setOnGroupClickListene1(setOnGroupClickListener1 l) {
		onGroupClickListener = l;
		return false;
	}
	public interface setOnGroupClickListener1 {
		boolean onItemClick(ImageView v, int groupNum);
	}
	/**
	 * Forwards a more-icon click with the row position; the click is dropped when the view is not
	 * an ImageView, no callback is set, or the position is not below the list size, e.g. position
	 * 4 after the list shrinks to 3 items.
	 */
	private class ToggleClickListener implements View.OnClickListener{
		private int pos = -1;
		public ToggleClickListener(int pos){
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			if(view instanceof ImageView){
				ImageView img = (ImageView)view;
				if (list != null && onGroupClickListener != null && pos < list.size() ) {
					onGroupClickListener .onItemClick(img, pos);
				}
			}
		}
	}
}

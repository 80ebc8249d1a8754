package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.util.DpUtil;

import java.util.List;

/**
 * Pictures picked for a new post, four square cells a row. Each entry is a local path; the ""
 * entry that the screens keep last is the "add a picture" cell.
 */
public class ErshouHuoGvAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private int width;

	/**
	 * margin is the screen's horizontal padding and spacing in dp; the cells share the rest of
	 * the screen width.
	 */
	public ErshouHuoGvAdapter(List<String> list, Context context, int margin) {
		this.list = list;
		this.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.width = (wm.getDefaultDisplay().getWidth() - DpUtil.Dp2Px(context, margin)) / 4;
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
		View view = LayoutInflater.from(context).inflate(R.layout.geren_ershougv_tc, null);
		ImageView ivErshou = (ImageView) view.findViewById(R.id.iv_ershou);
		ViewGroup.LayoutParams para = ivErshou.getLayoutParams();
		para.width = width;
		para.height = width;
		ivErshou.setLayoutParams(para);
		if ("".equals(list.get(position))) {
			ivErshou.setImageResource(R.drawable.add_tu);
		} else {
			Glide.with(context).load(list.get(position)).asBitmap().override(200, 200)
					.placeholder(R.drawable.add_tu).into(ivErshou);
		}
		return view;
	}
}

/*
 * Lets the user pick images from the device's latest image paths in a grid, keeping the picks in
 * the shared list Bimp.tempSelectBitmap. The picks plus the count already held
 * (Constant.imageCount) are capped at numNew. onCreate reads the extras, clears the shared list,
 * registers a receiver that refreshes the grid, then runs init(), initListener() and isShowOkBt()
 * in that order, because the listener and button code need the adapter and views that init()
 * assigns. The adapter reports each toggle back through onItemClick, which edits the list and
 * relabels the done button. Cancel and back clear the list, while done finishes and leaves it
 * filled.
 */
package com.quadazo.zanwogirl.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.AlbumGridViewAdapter;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.util.AlbumHelper;
import com.quadazo.zanwogirl.util.Bimp;
import com.quadazo.zanwogirl.util.ImageBucket;
import com.quadazo.zanwogirl.util.ImageItem;
import com.quadazo.zanwogirl.util.Res;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {
	/** UI */
	private GridView gridView;
	private AlbumGridViewAdapter gridImageAdapter;

	private Button okButton;
	private TextView tv;
	private BroadcastReceiver broadcastReceiver;
	private Button preview;
	private Intent intent;
	private TextView dianName;
	private String toast;
	private int numNew;
	/** Core */
	private AlbumHelper helper;
	private Bitmap bitmap;
	private List<ImageBucket> contentList;
	private LinearLayout cancel;
	private ArrayList<ImageItem> dataList;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Res.init(this);
		setContentView(R.layout.plugin_camera_album);
		broadcastReceiver = new BroadcastReceiver() {
			// onReceive runs on the main thread after onCreate has returned, so by then init() has
			// assigned gridImageAdapter.
			public void onReceive(Context context, Intent intent) {
				gridImageAdapter.notifyDataSetChanged();
			}
		};
		Bundle bundle = getIntent().getExtras();
		String img = bundle.getString("shuomu");
		String num = bundle.getString("type");
		// "shuomu" is the number of images already held, and a non-numeric value throws
		// NumberFormatException here.
		int i = Integer.parseInt(img);
		Constant.imageCount = i;
		Constant.isAblum = true;
		// A "type" of "2" caps the total at 6 and "1" caps it at 9.
		if(num.equals("2")){
			toast = "最多可以六张哦";
			numNew = 6;
		}else if(num.equals("1")){
			numNew = 9;
		}
		// Cleared so the grid starts with nothing checked, since the adapter is given this same
		// list.
		Bimp.tempSelectBitmap.clear(); 
		IntentFilter filter = new IntentFilter("data.broadcast.action");
		registerReceiver(broadcastReceiver, filter);
		bitmap = BitmapFactory.decodeResource(getResources(),
				Res.getDrawableID("已达到图片上传上限"));
		init();
		initListener();
		isShowOkBt();
	}

	// 初始化，给一些对象赋值
	private void init() {
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		dianName = (TextView)findViewById(R.id.top_bar);
		dianName.setVisibility(View.VISIBLE);
		dianName.setText(R.string.xiangce);
		// 拿到全部的的相册数据
		dataList = new ArrayList<ImageItem>(); 
		dataList = helper.getLatestImagePaths(this);
		cancel = (LinearLayout)findViewById(R.id.rl_back);
		cancel.setOnClickListener(new CancelListener());
		intent = getIntent();
		gridView = (GridView) findViewById(Res.getWidgetID("myGrid"));
		gridImageAdapter = new AlbumGridViewAdapter(AlbumActivity.this, dataList,Bimp.tempSelectBitmap);
		gridView.setAdapter(gridImageAdapter);
		okButton = (Button) findViewById(Res.getWidgetID("ok_button"));
		// With imageCount 2 and numNew 9 the label reads "完成(2/9)".
		okButton.setText("完成" + "(" + Constant.imageCount + "/" + numNew + ")");
	}

	private void initListener() {
		gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

			public void onItemClick(final ToggleButton toggleButton, int position,
					boolean isChecked,final ImageView chooseBt) {
				// The cap is checked before isChecked, so at the limit every tap is refused. With
				// numNew 6, imageCount 3 and three picks, 6 >= 6: the toggle is unchecked, and an
				// item that was already picked is removed (so deselecting still works), while an
				// unpicked item brings up the limit dialog instead.
				if (Bimp.tempSelectBitmap.size()+Constant.imageCount >= numNew) {
					toggleButton.setChecked(false);
					chooseBt.setVisibility(View.GONE);
					if (!removeOneData(dataList.get(position))) {
						tishi();
					}
					return;
				}
				if (isChecked) {
					chooseBt.setVisibility(View.VISIBLE);
					Bimp.tempSelectBitmap.add(dataList.get(position));
					okButton.setText("完成" + "(" + (Bimp.tempSelectBitmap.size()+Constant.imageCount) + "/" + numNew + ")");
				} else {
					// Removal goes by ImageItem equality, the same test removeOneData uses through
					// contains.
					Bimp.tempSelectBitmap.remove(dataList.get(position));
					chooseBt.setVisibility(View.GONE);
					okButton.setText("完成" + "(" + (Bimp.tempSelectBitmap.size()+Constant.imageCount) + "/" + numNew + ")");
				}
				isShowOkBt();
			}
		});
		// 完成按钮
		okButton.setOnClickListener(new AlbumSendListener());
	}

	// 如果图片已在选中列表中则将其移除
	private boolean removeOneData(ImageItem imageItem) {
		// Returns true only when the item was picked, which tells the caller that the tap was a
		// deselection and not an attempt to exceed the cap.
		if (Bimp.tempSelectBitmap.contains(imageItem)) {
			Bimp.tempSelectBitmap.remove(imageItem);
			okButton.setText("完成" + "(" + (Bimp.tempSelectBitmap.size()+Constant.imageCount) + "/" + numNew + ")");
			return true;
		}
		return false;
	}

	public void isShowOkBt() {
		// Both branches write the same label and colour; only pressed and clickable differ, so
		// done is usable only once at least one new image is picked.
		if (Bimp.tempSelectBitmap.size() > 0) {
			okButton.setText("完成" + "(" + (Bimp.tempSelectBitmap.size()+Constant.imageCount) + "/" + numNew + ")");
			okButton.setPressed(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
		} else {
			okButton.setText("完成" + "(" + (Bimp.tempSelectBitmap.size()+Constant.imageCount) + "/" + numNew + ")");
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.WHITE);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();

	}

	private class CancelListener implements View.OnClickListener {// 取消按钮的监听

		public void onClick(View v) {
			// Cancelling drops every pick before closing.
			Bimp.tempSelectBitmap.clear();
			finish();
		}

	}

	protected void onRestart() {
		// Recomputes the button from the shared list whenever this screen comes back to the front.
		isShowOkBt();
		super.onRestart();
	}

	private class AlbumSendListener implements View.OnClickListener {
		public void onClick(View v) {
			// Done keeps the picks in Bimp.tempSelectBitmap, unlike cancel and back.
			finish();
		}

	}

	public void onBackPressed() {
		super.onBackPressed();
		// Back also discards the picks.
		Bimp.tempSelectBitmap.clear();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session start, matched by MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(getApplicationContext());
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	public void tishi() {
		final AlertDialog alertDialog = new AlertDialog.Builder((Activity) AlbumActivity.this)
				.create();
		// show() runs before setContentView on the window, so this custom layout replaces the
		// dialog's own content.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		TextView tvTitle = (TextView) window.findViewById(R.id.delete);
		tvTitle.setText("你最多只能选择"+numNew+"张照片");
		TextView tvMessage = (TextView) window.findViewById(R.id.quxiao);
		tvMessage.setText("确定");
		// Either text view closes the dialog.
		tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
		tvMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});

	}
}

/*
 * Shows how many replies the signed-in user has received in three categories and opens a screen
 * for each one. initview reads the user id from the Login preferences and binds the views, then
 * request posts that id encrypted as request code 1. A reply with result 1 writes each count in
 * parentheses. The counts are fetched only once, in onCreate, so they are not refreshed when the
 * user comes back from a reply screen.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.YouthCountResult;
import com.quadazo.zanwogirl.util.RoundImageView;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

/***
 * 收到回复
 */
public class CeHuaReplyActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView title;
	private LinearLayout back;
	private RoundImageView myzanbahuifu;
	private RoundImageView myyuehighhuifu;
	private RoundImageView myyuanwanghuifu;
	private TextView zanba;
	private TextView yuehigh;
	private TextView yuanwang;
	
	/**
	 * Defaults to 0 when no id has been saved under userinfo_id.
	 */
	private int userinfoId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cehua_reply);
		initview();
		// Must follow initview, which sets userinfoId; if called first, the request would carry 0.
		request();
	}
	
	/**
	 * 网络请求
	 */
	private void request() {
		Userinfo sms = new Userinfo();
		sms.setUserinfo_id(userinfoId);
		String json = JSON.toJSONString(sms);
		DataHandle jiami = new DataHandle();
		String mi = jiami.finalResponseHander(json);
		doRequest(1, Url.receiveReplyCount, mi.getBytes());
		
	}

	/**
	 * 初始化
	 */
	public void initview() {
		userinfoId = getSharedPreferences("Login", MODE_PRIVATE).getInt("userinfo_id", 0);
		
		title = (TextView) findViewById(R.id.top_bar);//头部控件
		title.setText("收到回复");
		back = (LinearLayout) findViewById(R.id.rl_back);// 返回键
		zanba=(TextView)findViewById(R.id.tv_zanbareplynum);
		yuehigh=(TextView)findViewById(R.id.tv_highreplynum);
		yuanwang=(TextView)findViewById(R.id.tv_yuanwangreplynum);
		myzanbahuifu=(RoundImageView)findViewById(R.id.me_zanbareply);
		Glide.with(this).load(R.drawable.release_zb).asBitmap().into(myzanbahuifu);// Glide加载
		myyuehighhuifu=(RoundImageView)findViewById(R.id.me_highreply);
		Glide.with(this).load(R.drawable.release_yh).asBitmap().into(myyuehighhuifu);// Glide加载
		myyuanwanghuifu=(RoundImageView)findViewById(R.id.me_yuanwangreply);
		Glide.with(this).load(R.drawable.release_yw).asBitmap().into(myyuanwanghuifu);// Glide加载
		
		// 点击事件
		myzanbahuifu.setOnClickListener(this);
		myyuehighhuifu.setOnClickListener(this);
		myyuanwanghuifu.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call so analytics can time this page.
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back://返回键监听
			finish();
			break;
		case R.id.me_zanbareply://收到点赞回复
			// The reply screens get no extras, so they receive no user id from this screen.
			startActivity(new Intent(getApplicationContext(),ZanBaReplyActivity.class));
			break;
		case R.id.me_highreply://收到约会回复
			startActivity(new Intent(getApplicationContext(),YueHighReplyActivity.class));
			break;
		case R.id.me_yuanwangreply://收到愿望回复
			startActivity(new Intent(getApplicationContext(),YuanWangReplyActivity.class));
			break;
		default:
			break;
		} 
	}

	@Override
	public void onRequestSuccess(int requestCode, String json) {
		if (requestCode == 1) {
			DataHandle jiemi = new DataHandle();
			String je = jiemi.preHandler(json);
			YouthCountResult meinfo = JSON.parseObject(je, YouthCountResult.class);
			// Any other result value leaves the labels untouched; a praise reply count of 3, for
			// example, shows as "(3)".
			if (meinfo.getResult() == 1) {
				zanba.setText("("+meinfo.getData().getPraiseReplyCount()+")");
				yuehigh.setText("("+meinfo.getData().getHighReplyCount()+")");
				yuanwang.setText("("+meinfo.getData().getDesireReplyCount()+")");
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Shown for any request code, since only code 1 is ever sent here.
		Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
	}

}

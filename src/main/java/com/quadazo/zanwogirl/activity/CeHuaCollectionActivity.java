/*
 * Shows the signed-in user's favourite counts for three post categories and opens
 * CollectionListActivity with "tiezitype" "1", "2" or "3" for the tapped one. initview reads
 * userinfo_id from the "Login" preferences. myCollectCount serializes it to JSON, runs it through
 * DataHandle.finalResponseHander and sends it with doRequest under action id 1. The reply arrives
 * in onRequestSuccess, goes through preHandler, is parsed as YouthCountResult and fills the count
 * labels. Counts are requested in onCreate and again in every onResume, so they refresh after
 * returning from a list.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * 我的点战 - 收藏页面
 */

public class CeHuaCollectionActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView touTextView, tvRelease1,tvRelease2,tvRelease3,tvReleaseNum1,tvReleaseNum2,tvReleaseNum3;
	private LinearLayout linearLayout;
	private RoundImageView mePraiseRelease, meHighRelease, meDesireRelease;
	/**
	 * Stays 0 when the preferences hold no stored id.
	 */
	private int userinfoId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cehua_release);
		initview();
		myCollectCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a fresh start sends the count request twice.
		myCollectCount();		
		MobclickAgent.onResume(getApplicationContext());
	}
	public void initview() {

		touTextView = (TextView) findViewById(R.id.top_bar);

		tvRelease1 = (TextView) findViewById(R.id.tv_release_1);
		tvRelease2 = (TextView) findViewById(R.id.tv_release_2);
		tvRelease3 = (TextView) findViewById(R.id.tv_release_3);

		tvReleaseNum1 = (TextView) findViewById(R.id.tv_release_num_1);
		tvReleaseNum2 = (TextView) findViewById(R.id.tv_release_num_2);
		
		tvReleaseNum3 = (TextView) findViewById(R.id.tv_release_num_3);

		linearLayout = (LinearLayout) findViewById(R.id.rl_back);
		mePraiseRelease = (RoundImageView) findViewById(R.id.me_praise_release);
		// Glide loads each category drawable as a bitmap into its round image view.
		Glide.with(this).load(R.drawable.release_zb).asBitmap().into(mePraiseRelease);
		tvRelease1.setText("赞吧");
		meHighRelease = (RoundImageView) findViewById(R.id.me_high_release);
		Glide.with(this).load(R.drawable.release_yh).asBitmap().into(meHighRelease);
		tvRelease2.setText("约HIGH");
		meDesireRelease = (RoundImageView) findViewById(R.id.me_desire_release);
		Glide.with(this).load(R.drawable.release_yw).asBitmap().into(meDesireRelease);
		tvRelease3.setText("愿望墙");
		linearLayout.setOnClickListener(this);
		mePraiseRelease.setOnClickListener(this);
		meHighRelease.setOnClickListener(this);
		meDesireRelease.setOnClickListener(this);
		SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
		userinfoId = sp.getInt("userinfo_id", 0);
		touTextView.setText(R.string.collection);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 返回
		case R.id.rl_back:
			finish();
			break;
		// 赞吧收藏
		case R.id.me_praise_release:
			// The "tiezitype" value is the only thing that tells the list screen which category to
			// show.
			startActivity(new Intent(CeHuaCollectionActivity.this,CollectionListActivity.class).putExtra("tiezitype", "1"));
			break;
		// 约high收藏
		case R.id.me_high_release:
			startActivity(new Intent(CeHuaCollectionActivity.this,CollectionListActivity.class).putExtra("tiezitype", "2"));
			break;
		// 愿望墙收藏
		case R.id.me_desire_release:
			startActivity(new Intent(CeHuaCollectionActivity.this,CollectionListActivity.class).putExtra("tiezitype", "3"));
			break;
		}
	}

	@Override
	public void onRequestSuccess(int actionId, String mb) {
		switch (actionId) {
		case 1:
			DataHandle mDataHandle = new DataHandle();
			// The reply goes through preHandler before parsing, just as the request went through
			// finalResponseHander.
			String mString =  mDataHandle.preHandler(mb);
			YouthCountResult mYouthCountResult= JSON.parseObject(mString,  
					YouthCountResult.class); 
			// Only a result of 1 updates the labels; counts of 3, 0 and 5 show as "(3)", "(0)" and
			// "(5)".
			if (mYouthCountResult.getResult() == 1) {

				tvReleaseNum1.setText("("+mYouthCountResult.getData().getPraiseCoCount()+")");
				tvReleaseNum2.setText("("+mYouthCountResult.getData().getHighCoCount()+")");	
				tvReleaseNum3.setText("("+mYouthCountResult.getData().getDesireCoCount()+")");
			}
			break;
		default:
			break;
		}
	}


	@Override
	public void onRequestFailure(int acionId) {
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
	
	public void myCollectCount() {
		Userinfo mUserinfo = new Userinfo();
		mUserinfo.setUserinfo_id(userinfoId);
		String msg = JSON.toJSONString(mUserinfo);
		DataHandle mDataHandle = new DataHandle();
		String mString = mDataHandle.finalResponseHander(msg);
		// Action id 1 routes the reply to case 1 in onRequestSuccess.
		doRequest(1, Url.myCollectCount, mString.getBytes());
	}

}

/*
 * Shows how many posts a user has published in three categories and opens the list for each one.
 * The launching intent's type extra picks the user: "1" uses the id saved in the Login
 * preferences, and "2" parses an id string from the extras. myReleaseCount posts that id encrypted
 * as request code 1, and a reply with result 1 fills the three count labels. The request runs in
 * onCreate and again in every onResume, so the counts refresh after the user returns from a list.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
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
 * 我的点赞/约会/愿望
 */
public class CeHuaReleaseActivity extends BaseFragmentActivity implements View.OnClickListener {
	private LinearLayout linearLayout;// 返回键
	private TextView touTextView;// 头部控件
	private transient RoundImageView mePraiseRelease;// 我的点赞发布
	private RoundImageView meHighRelease;// 约会发布
	private RoundImageView meDesireRelease;// 愿望发布

	private TextView tvReleaseNum1;
	private TextView tvReleaseNum2;
	private TextView tvReleaseNum3;

	/**
	 * Stays 0 when type is neither "1" nor "2", and 0 is then sent in requests and extras.
	 */
	private int userinfoId;
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cehua_release);
		initview();
		// On first launch this call and the one in onResume both run, so two count requests go
		// out.
		myReleaseCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		myReleaseCount();
		MobclickAgent.onResume(getApplicationContext());
	}

	/**
	 * 初始化
	 */
	public void initview() {
		touTextView = (TextView) findViewById(R.id.top_bar);
		tvReleaseNum1 = (TextView)findViewById(R.id.tv_release_num_1);
		tvReleaseNum2 = (TextView)findViewById(R.id.tv_release_num_2);
		tvReleaseNum3 = (TextView)findViewById(R.id.tv_release_num_3);

		linearLayout = (LinearLayout) findViewById(R.id.rl_back);
		mePraiseRelease = (RoundImageView) findViewById(R.id.me_praise_release);
		Glide.with(this).load(R.drawable.release_zb).asBitmap().into(mePraiseRelease);// Glide加载
		meHighRelease = (RoundImageView) findViewById(R.id.me_high_release);
		Glide.with(this).load(R.drawable.release_yh).asBitmap().into(meHighRelease);// Glide加载
		meDesireRelease = (RoundImageView) findViewById(R.id.me_desire_release);
		Glide.with(this).load(R.drawable.release_yw).asBitmap().into(meDesireRelease);// Glide加载

		// 点击事件
		linearLayout.setOnClickListener(this);
		mePraiseRelease.setOnClickListener(this);
		meHighRelease.setOnClickListener(this);
		meDesireRelease.setOnClickListener(this);
		
		// 区分我的发布与他人的发布
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Requires the launching intent to carry extras that include a type entry.
		type = bundle.getString("type");
		if ("1".equals(type)) {
			// 我的发布
			userinfoId = getSharedPreferences("Login", MODE_PRIVATE).getInt("userinfo_id", 0);
			touTextView.setText(R.string.fabu);
		} else if ("2".equals(type)) {
			// 他人的发布
			touTextView.setText(R.string.fabu);
			// For another user's posts the id arrives as a decimal string, e.g. "42" becomes 42;
			// it is passed on to the list screen as an int.
			userinfoId = Integer.parseInt(bundle.getString("userinfo_id"));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:// 返回键监听
			finish();
			break;
		case R.id.me_praise_release:// 我的点赞
			// tiezitype "1", "2" and "3" pick the same three categories whose counts fill labels 1
			// to 3.
			startActivity(new Intent(this, ReleaseListActivity.class).putExtra("userinfo_id", userinfoId).putExtra("tiezitype", "1"));
			break;
		case R.id.me_high_release:// 约会发布
			startActivity(new Intent(this, ReleaseListActivity.class).putExtra("userinfo_id", userinfoId).putExtra("tiezitype", "2"));
			break;
		case R.id.me_desire_release:// 愿望发布
			startActivity(new Intent(this, ReleaseListActivity.class).putExtra("userinfo_id", userinfoId).putExtra("tiezitype", "3"));
			break;
		default:
			break;
		}

	}

	@Override
	public void onRequestSuccess(int requestCode, String responseResult) {
		if (requestCode == 1) {
			DataHandle jiemi = new DataHandle();
			String je = jiemi.preHandler(responseResult);
			YouthCountResult mejie = JSON.parseObject(je, YouthCountResult.class);
			if (mejie.getResult() == 1) {
				// Each count is wrapped in parentheses, e.g. 5 shows as "(5)"; any other result
				// value leaves the labels as they were.
				tvReleaseNum1.setText("(" + mejie.getData().getPraiseReCount() + ")");
				tvReleaseNum2.setText("(" + mejie.getData().getHighReCount() + ")");
				tvReleaseNum3.setText("(" + mejie.getData().getDesireReCount() + ")");
			}
		}

	}

	@Override
	public void onRequestFailure(int requestCode) {
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	public void myReleaseCount() {

		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		String json = JSON.toJSONString(userinfo);
		DataHandle jiami = new DataHandle();
		String responseKey = jiami.finalResponseHander(json);
		// Request code 1 routes the reply to onRequestSuccess.
		doRequest(1, Url.myReleaseCount, responseKey.getBytes());
	}
}

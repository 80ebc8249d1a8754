/*
 * Shows help text fetched from the server. onCreate builds an About request whose name is "1",
 * serializes it to JSON, passes it through DataHandle.finalResponseHander and sends it with
 * request code 1 to Url.help. The base activity then calls onRequestSuccess or onRequestFailure.
 * On success the decoded reply is parsed as a YouthResult, and its data, with "##" turned into
 * line breaks, is shown in tvHelp.
 */
package com.quadazo.zanwogirl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.About;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

//帮助中心
public class HelpActivity extends BaseFragmentActivity implements View.OnClickListener {
	private LinearLayout rlBack;
	private TextView topBar;
	private TextView tvHelp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		// initview runs before the request is sent, so tvHelp is already bound when
		// onRequestSuccess writes to it.
		initview();
		About about = new About();
		about.setName("1");
		String requstString = com.alibaba.fastjson.JSON.toJSONString(about);
		String requestStringmyString= new DataHandle().finalResponseHander(requstString);
		// Only one request is ever sent here, so the callbacks ignore requestCode.
		doRequest(1, Url.help, requestStringmyString.getBytes());
	}

	/**
	 * 初始化
	 */
	public void initview() {
		rlBack = (LinearLayout) findViewById(R.id.rl_back);
		rlBack.setOnClickListener(this);
		topBar = (TextView) findViewById(R.id.top_bar);
		topBar.setText("帮助中心");
		tvHelp=(TextView) findViewById(R.id.tv_help);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;

		}
	}

	/**
	 * 请求成功后数据处理
	 */
	@Override
	public void onRequestSuccess(int requestCode, String result) {
			String responsDataString = new DataHandle().preHandler(result);// 解密
			YouthResult youthResult = JSON.parseObject(responsDataString, YouthResult.class);
			// A result of 1 means success; any other value only shows the failure toast.
			if (youthResult.getResult() == 1) {
				 String help=youthResult.getData().toString();
				 // "##" is the line-break marker in the help text: "Q##A" becomes "Q", newline,
				 // "A". The pattern has no regex metacharacters.
				 help=help.replaceAll("##", "\n");
				 
				tvHelp.setText(help);
			}else{
				LogUtil.showToast(getApplicationContext(), "获取失败", 1500);
			}
	}

	/**
	 * 请求失败
	 */
	@Override
	public void onRequestFailure(int requestCode) {
		LogUtil.showToast(getApplicationContext(), "网络连接错误", 1500);
	}
	@Override
	protected void onResume() {
		// The analytics resume and pause calls are paired so that only the time this screen is in
		// front is counted.
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(getApplicationContext());
	}
}

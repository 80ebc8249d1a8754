/*
 * Loads the wealth ranking once when the screen opens. An About object with its name set is turned
 * into JSON, passed through DataHandle.finalResponseHander and posted with doRequest under request
 * code 1. The body that comes back goes through DataHandle.preHandler into a YouthRichList. On
 * result 1 its data goes to a PopularityAdapter; anything else, or a failed request, shows a
 * toast. Only one request code is ever issued, so neither callback checks it.
 */
package com.quadazo.zanwogirl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.PopularityAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.About;
import com.quadazo.zanwogirl.request.YouthRichList;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

/**
 * 财富榜
 */
public class CaiFuBangActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.caifubang);
		((TextView) findViewById(R.id.top_bar)).setText("财富榜");
		// The back area is the only view given this listener, so onClick finishes the screen
		// without checking the id.
		findViewById(R.id.rl_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.caifubang_list);
		About about = new About();
		about.setName("");
		String jiami = new DataHandle().finalResponseHander(JSON.toJSONString(about));
		doRequest(1, Url.loadRichList, jiami.getBytes());
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		YouthRichList richList = JSON.parseObject(new DataHandle().preHandler(body), YouthRichList.class);
		// Result 1 is taken as success; every other value takes the same failure toast as a
		// network failure.
		if (richList.getResult() == 1) {
			// 0：财富不在人气、发帖、点赞三种排行依据里，只列名次、头像和昵称
			listView.setAdapter(new PopularityAdapter(getApplicationContext(), richList.getData(), 0));
		} else {
			Toast.makeText(this, "财富榜加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		Toast.makeText(this, "财富榜加载失败", Toast.LENGTH_SHORT).show();
	}
}

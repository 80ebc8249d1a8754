/*
 * Shows leaderboard sections. On creation it reads the saved user id and three intent flags; for
 * each flag equal to 2 it reveals that board's section and sends an encoded request through the
 * inherited doRequest with a board-specific request code. Responses return to onRequestSuccess or
 * onRequestFailure keyed by the same code (2 popularity, 3 posts, 4 praised, 5 rules page), so the
 * loaders and the callback branches must keep the same numbers. Successful board responses are cut
 * to the top three entries and bound to that board's ListView through a PopularityAdapter. Header
 * taps open a detail screen, and most rule icons fetch a page URL that opens in WebViewActivity.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.PopularityAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Paging;
import com.quadazo.zanwogirl.request.PaiHangBang;
import com.quadazo.zanwogirl.request.Sms;
import com.quadazo.zanwogirl.request.YouthRichList;
import com.quadazo.zanwogirl.response.RichListResponse;
import com.quadazo.zanwogirl.util.Utility;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WealthlistActivity extends BaseFragmentActivity implements
		OnClickListener {
	/**
	 * Logged-in user id, refreshed from the "Login" preferences in initview and sent in every
	 * board request. It is static, so all instances of this activity share it, and it stays 0 when
	 * no id was saved.
	 */
	public static int USERINFOID = 0;
	private TextView touTextView;
	private TextView renQiTv, faTieTv, dianZanTv;
	private ImageView zhouGuiZe, riZhouGuiZe, faTieGuiZe, beiZanGuiZe;
	private LinearLayout linearLayout;
	private LinearLayout caiFuBang, renQiBangLiner, faTieBangLiner,
			dianZanBangLiner;
	private PopularityAdapter popularityAdapter, popularityAdapter2,
			popularityAdapter3;
	/** 加载失败的界面 */
	private RelativeLayout failRelat, successRelat, loading;
	/******** 列表页面 **********/
	/** 财富列表 */
	private ListView listRichList;
	/** 人气列表 */
	private ListView listOpularity;
	/** 发帖列表 */
	private ListView listFaTie;
	/** 被赞列表 */
	private ListView listBeiZan;
	/**
	 * Intent flags that default to 1; only the value 2 enables the matching board, both at
	 * start-up and when retrying after a failure.
	 */
	private int renqi;
	private int fatie;
	private int dianzan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wealth_list_activity);
		initview();
	}

	public void initview() {
		SharedPreferences preference = getSharedPreferences("Login", MODE_PRIVATE);
		USERINFOID = preference.getInt("userinfo_id", 0);

		touTextView = (TextView) findViewById(R.id.top_bar);
		renQiTv = (TextView) findViewById(R.id.ren_qi_tv);
		faTieTv = (TextView) findViewById(R.id.fa_tie_tv);
		dianZanTv = (TextView) findViewById(R.id.dian_zan_tv);
		linearLayout = (LinearLayout) findViewById(R.id.rl_back);
		zhouGuiZe = (ImageView) findViewById(R.id.zhou_guize);
		riZhouGuiZe = (ImageView) findViewById(R.id.ri_zhou_guize);
		faTieGuiZe = (ImageView) findViewById(R.id.fa_tie_guize);
		beiZanGuiZe = (ImageView) findViewById(R.id.bei_zan_guize);
		caiFuBang = (LinearLayout) findViewById(R.id.cai_fu_bang);
		failRelat = (RelativeLayout) findViewById(R.id.fail_relat);
		successRelat = (RelativeLayout) findViewById(R.id.success_relat);
		loading = (RelativeLayout) findViewById(R.id.loading);

		listRichList = (ListView) findViewById(R.id.list_richList);
		listFaTie = (ListView) findViewById(R.id.list_fa_tie);
		listBeiZan = (ListView) findViewById(R.id.list_bei_zan);
		listOpularity = (ListView) findViewById(R.id.list_opularity);

		renQiBangLiner = (LinearLayout) findViewById(R.id.ren_qi_bang_liner);
		faTieBangLiner = (LinearLayout) findViewById(R.id.fa_tie_bang_liner);
		dianZanBangLiner = (LinearLayout) findViewById(R.id.dian_zan_bang_liner);

		touTextView.setText("榜单");

		caiFuBang.setOnClickListener(this);
		faTieGuiZe.setOnClickListener(this);
		beiZanGuiZe.setOnClickListener(this);
		// 设置点击事件
		renQiTv.setOnClickListener(this);
		faTieTv.setOnClickListener(this);
		dianZanTv.setOnClickListener(this);

		zhouGuiZe.setOnClickListener(this);
		riZhouGuiZe.setOnClickListener(this);
		linearLayout.setOnClickListener(this);
		failRelat.setOnClickListener(this);

		listRichList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
		listOpularity.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		listFaTie.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		listBeiZan.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// Missing extras fall back to 1, so a launch without extras sends no request and leaves
		// the three optional sections as the layout defines them.
		renqi = getIntent().getIntExtra("renqi", 1);
		fatie = getIntent().getIntExtra("fatie", 1);
		dianzan = getIntent().getIntExtra("dianzan", 1);
		if (renqi == 2) {
			loadPopularityList();
			renQiBangLiner.setVisibility(View.VISIBLE);
		}

		if (fatie == 2) {
			findCircleList();
			faTieBangLiner.setVisibility(View.VISIBLE);
		}

		if (dianzan == 2) {
			findRePraiseList();
			dianZanBangLiner.setVisibility(View.VISIBLE);
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		// Retry re-sends the request for each board enabled at start-up, then swaps the failure
		// panel for the content panel before any response arrives.
		case R.id.fail_relat:
			if (renqi == 2) {
				loadPopularityList();
			}
			if (fatie == 2) {
				findCircleList();
			}
			if (dianzan == 2) {
				findRePraiseList();
			}
			failRelat.setVisibility(View.GONE);
			successRelat.setVisibility(View.VISIBLE);
			break;
		// This rule icon opens another activity directly, while the other rule icons below ask the
		// server for a page URL through findBangDan.
		case R.id.zhou_guize:
			startActivity(new Intent(WealthlistActivity.this,
					CaiFuBangActivity.class));
			break;
		// Section headers open the detail list and pass the board as a string type: "2" for
		// popularity, "3" for posts and "4" for praised.
		case R.id.ren_qi_tv:
			startActivity(new Intent(WealthlistActivity.this,
					XiangCaiFuActivity.class).putExtra("type", "2"));
			break;
		// Rule icons map to server types "2", "3" and "1". All of them share request code 5, so
		// the response handler cannot tell which icon was tapped and opens whatever URL comes
		// back.
		case R.id.ri_zhou_guize:
			findBangDan("2");
			break;
		case R.id.fa_tie_tv:
			startActivity(new Intent(WealthlistActivity.this,
					XiangCaiFuActivity.class).putExtra("type", "3"));
			break;
		case R.id.fa_tie_guize:
			findBangDan("3");
			break;
		case R.id.dian_zan_tv:
			startActivity(new Intent(WealthlistActivity.this,
					XiangCaiFuActivity.class).putExtra("type", "4"));
			break;
		case R.id.bei_zan_guize:
			findBangDan("1");
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String resultStr) {
		// 隐藏失败、加载、成功中的剩余两项
		successRelat.setVisibility(View.GONE);
		loading.setVisibility(View.GONE);
		failRelat.setVisibility(View.GONE);
		//************ 财富值 ************//
		if (requestCode == 1) {
			// Each response goes through DataHandle.preHandler before fastjson parses it into the
			// response class.
			String json = new DataHandle().preHandler(resultStr);
			YouthRichList richList = JSON.parseObject(json, YouthRichList.class);
			List<RichListResponse> list = new ArrayList<RichListResponse>();
			// Keeps only the first three entries: five entries give indices 0 to 2, two entries
			// are both kept, and an empty list stays empty.
			if (richList.getData().size() >= 3) { // 列表中数组的数量大于等于3
				list.add(richList.getData().get(0)); // 只取前三个人的账户
				list.add(richList.getData().get(1));
				list.add(richList.getData().get(2));
			} else {
				list.addAll(richList.getData());
			}
			Utility.setListViewHeightBasedOnChildren(listRichList);
		}
		//************ 人气榜 ************//
		else if (requestCode == 2) {
			String json = new DataHandle().preHandler(resultStr);
			YouthRichList popularity = JSON
					.parseObject(json, YouthRichList.class);
			List<RichListResponse> list = new ArrayList<RichListResponse>();
			// Only a result of 1 counts as success. Any other result shows the same toast as a
			// network failure and leaves the list's current adapter in place.
			if (popularity.getResult() == 1) {
				if (popularity.getData().size() >= 3) { // 列表中数组的数量大于等于3
					list.add(popularity.getData().get(0)); // 只取前三个人的账户
					list.add(popularity.getData().get(1));
					list.add(popularity.getData().get(2));
				} else {
					list.addAll(popularity.getData());
				}

				// The third argument is 1 here, 2 for posts and 3 for praised, so each board gets
				// its own value.
				popularityAdapter = new PopularityAdapter(
						getApplicationContext(), list, 1);
				listOpularity.setAdapter(popularityAdapter);
				Utility.setListViewHeightBasedOnChildren(listOpularity);
			} else {
				Toast.makeText(this, "人气榜加载失败", Toast.LENGTH_SHORT).show();
			}
		}
		//************ 发帖榜 ************//
		else if (requestCode == 3) {
			String json = new DataHandle().preHandler(resultStr);
			YouthRichList OpularityList = JSON.parseObject(json,
					YouthRichList.class);
			List<RichListResponse> list = new ArrayList<RichListResponse>();
			if (OpularityList.getResult() == 1) {
				if (OpularityList.getData().size() >= 3) { // 列表中数组的数量大于等于3
					list.add(OpularityList.getData().get(0)); // 只取前三个人的账户
					list.add(OpularityList.getData().get(1));
					list.add(OpularityList.getData().get(2));
				} else {
					list.addAll(OpularityList.getData());
				}
				popularityAdapter2 = new PopularityAdapter(
						getApplicationContext(), list, 2);
				listFaTie.setAdapter(popularityAdapter2);
				Utility.setListViewHeightBasedOnChildren(listFaTie);
			} else {
				Toast.makeText(this, "发帖榜加载失败", Toast.LENGTH_SHORT).show();
			}
		}
		//************ 被赞榜 ************//
		else if (requestCode == 4) {
			String json = new DataHandle().preHandler(resultStr);
			YouthRichList OpularityList = JSON.parseObject(json,
					YouthRichList.class);
			List<RichListResponse> list = new ArrayList<RichListResponse>();
			if (OpularityList.getResult() == 1) {
				if (OpularityList.getData().size() >= 3) { // 列表中数组的数量大于等于3
					list.add(OpularityList.getData().get(0)); // 只取前三个人的账户
					list.add(OpularityList.getData().get(1));
					list.add(OpularityList.getData().get(2));
				} else {
					list.addAll(OpularityList.getData());
				}
				popularityAdapter3 = new PopularityAdapter(
						getApplicationContext(), list, 3);
				listBeiZan.setAdapter(popularityAdapter3);
				Utility.setListViewHeightBasedOnChildren(listBeiZan);
			} else {
				Toast.makeText(this, "被赞榜加载失败", Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode == 5){
			// When the result is 1, the decoded response's URL is passed to WebViewActivity under
			// the "url" extra. Any other result does nothing.
			String jiemi = new DataHandle().preHandler(resultStr);
			PaiHangBang paiHangBang = JSON.parseObject(jiemi, PaiHangBang.class);
			PaiHangBang.Data data = paiHangBang.getData();
			if (paiHangBang.getResult() == 1) {
				Intent intent = new Intent(this,WebViewActivity.class);
				intent.putExtra("url",data.getUrl());
				startActivity(intent);
			}

		}

	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Only codes 1 to 4 show a toast. A failed rules-page request (code 5) passes silently,
		// and no panel visibility changes on any failure.
		if(requestCode == 1){
			Toast.makeText(this, "财富榜加载失败", Toast.LENGTH_SHORT).show();
	    }else if(requestCode == 2){
			Toast.makeText(this, "人气榜加载失败", Toast.LENGTH_SHORT).show();
	    }else if(requestCode == 3){
			Toast.makeText(this, "发帖榜加载失败", Toast.LENGTH_SHORT).show();
	    }else if(requestCode == 4){
			Toast.makeText(this, "被赞榜加载失败", Toast.LENGTH_SHORT).show();
	    }
	}

	/**
	 * 加载人气榜
	 */
	public void loadPopularityList() {
		// Builds a Paging body holding only the user id and serializes it with fastjson. It is
		// passed through DataHandle.finalResponseHander and sent as bytes in the platform default
		// charset under code 2, which onRequestSuccess matches.
		Paging paging = new Paging();
		paging.setUserinfo_id(USERINFOID);
		String json = JSON.toJSONString(paging);
		String mihe = new DataHandle().finalResponseHander(json);
		doRequest(2, Url.loadPopularityList, mihe.getBytes());
	}

	/**
	 * 加载发帖榜
	 */
	public void findCircleList() {
		// Same request shape as loadPopularityList, sent to the post board URL under code 3.
		Paging paging = new Paging();
		paging.setUserinfo_id(USERINFOID);
		String json = JSON.toJSONString(paging);
		String mihe = new DataHandle().finalResponseHander(json);
		doRequest(3, Url.findCircleList, mihe.getBytes());
	}

	/**
	 * 加载被赞榜
	 */
	public void findRePraiseList() {
		// Same request shape as loadPopularityList, sent to the praised board URL under code 4.
		Paging paging = new Paging();
		paging.setUserinfo_id(USERINFOID);
		String json = JSON.toJSONString(paging);
		String mihe = new DataHandle().finalResponseHander(json);
		doRequest(4, Url.findRePraiseList, mihe.getBytes());
	}

	public void findBangDan(String type) {
		// Sends the rule type in an Sms body, encoded the same way as the board requests, under
		// code 5.
		Sms sms = new Sms();
		sms.setType(type);
		String json = JSON.toJSONString(sms);
		String jiami = new DataHandle().finalResponseHander(json);
		doRequest(5,Url.paihangbang,jiami.getBytes());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page to Umeng analytics. The onPause call below closes the same session, so
		// the two calls must stay paired.
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
}

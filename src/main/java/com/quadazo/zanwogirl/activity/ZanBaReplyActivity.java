/*
 * Shows the replies the logged-in user received on 赞吧 posts, as a paged list of ten rows per
 * request. initview reads the user id from the "Login" preferences, binds the pull-to-refresh list
 * to an adapter over praiseList and asks for page 1. myReply sends each request under code 1, and
 * onRequestSuccess appends each decoded page and advances page. Pull-down empties the list and
 * resets page before asking for page 1. Pull-up asks for the current page. Both wait two seconds
 * on a background thread first. Tapping a row opens HuiFuActivity with that reply's fields.
 */
package com.quadazo.zanwogirl.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.ReplyPraiseAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.MyPraisePublishRequest;
import com.quadazo.zanwogirl.response.MyReplyResponse;
import com.quadazo.zanwogirl.response.YouthPraiseReplyResult;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZanBaReplyActivity extends BaseFragmentActivity implements
		OnClickListener, OnRefreshListener2<ListView> {

	private LinearLayout back;
	private TextView title;
	private PullToRefreshListView listview;
	/**
	 * Shared with replyPraiseAdapter; every change is followed by notifyDataSetChanged so the rows
	 * on screen match.
	 */
	private List<MyReplyResponse> praiseList;
	private ReplyPraiseAdapter replyPraiseAdapter;
	private int userinfoId;
	private ProgressDialog pd;
	/**
	 * Next page to ask for; it starts at 1, is incremented in onRequestSuccess and is reset only
	 * by pull-down.
	 */
	private int page = 1;
	private final int index = 10; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zanbareply);
		initview();
		initdata();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
	
	private void initview(){
		SharedPreferences sharedPreferences = getSharedPreferences("Login",
				Activity.MODE_PRIVATE);
		// A missing stored id yields 0, which is then sent as the user id.
		userinfoId = sharedPreferences.getInt("userinfo_id", 0);
		title = (TextView)findViewById(R.id.top_bar);
		title.setText("赞吧收到回复");
		back =(LinearLayout)findViewById(R.id.rl_back);
		back.setOnClickListener(this);
		praiseList = new ArrayList<MyReplyResponse>();
		listview = (PullToRefreshListView)findViewById(R.id.reply_list);
		// BOTH routes pull-down to onPullDownToRefresh and pull-up to onPullUpToRefresh.
		listview.setMode(Mode.BOTH);
		listview.getLoadingLayoutProxy().setPullLabel("刷新完成");
		listview.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		listview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		listview.setOnRefreshListener(this);
		replyPraiseAdapter = new ReplyPraiseAdapter(getApplicationContext(), praiseList);
		listview.setAdapter(replyPraiseAdapter);
		myReply(page,index);
		// Called right after the first request is sent and before any answer; the response
		// handlers stop the indicator again when the answer comes.
		listview.onRefreshComplete();
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(ZanBaReplyActivity.this,HuiFuActivity.class);
				// position-1 maps the click to praiseList, since the list reports positions one
				// past the data index: a tap on the first reply gives position 1 and index 0.
				i.putExtra("reply_userinfo_id", praiseList.get(position-1).getUserinfo_id());
				i.putExtra("comment_id", praiseList.get(position-1).getComment_id());
				i.putExtra("nicknameid",praiseList.get(position-1).getNickname());
				i.putExtra("title",praiseList.get(position-1).getTitle());
				i.putExtra("title_id",praiseList.get(position-1).getTitle_id());
				// type1 carries the reply's own type, while type is always the constant "1".
				i.putExtra("type1",praiseList.get(position-1).getType());
				i.putExtra("type","1");
				i.putExtra("reply", "1");
				i.putExtra("commentUserId", praiseList.get(position-1).getCommentUserId());
				startActivity(i);
			}
		});
	}
	
	/**
	 * The parameters hide the page and index fields. The JSON passes through
	 * DataHandle.finalResponseHander, and the result is sent under code 1 to the praise-reply
	 * endpoint.
	 */
	private void myReply(int page,int index){
		MyPraisePublishRequest myPraisePublishRequest = new MyPraisePublishRequest();
		myPraisePublishRequest.setIndex(index);
		myPraisePublishRequest.setPage(page);
		myPraisePublishRequest.setUserinfo_id(userinfoId);
		String json = JSON.toJSONString(myPraisePublishRequest);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(1, Url.myPraisereceivedReply, mi.getBytes());
	}
	
	private void initdata(){
		
	}
	
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		if(requestCode == 1){
			// DataHandle.preHandler turns the body into the JSON that fastjson parses.
			String json = new DataHandle().preHandler(body);
			YouthPraiseReplyResult youthPraiseReplyResult =JSON.parseObject(json,YouthPraiseReplyResult.class);
			if(youthPraiseReplyResult.getResult()==1){
				// Nothing here clears praiseList; every successful page is appended, which is why
				// pull-down empties the list itself before asking for page 1.
				int length = youthPraiseReplyResult.getData().size();
				if(length < 10){
					listview.onRefreshComplete();
				}
				// The toast appears only when both the new page and the whole list are empty.
				// Otherwise the else branch runs, including for an empty later page, which still
				// moves page on, for example from 3 to 4.
				if(length == 0 && praiseList.size() == 0){
					Toast.makeText(getApplicationContext(), "未找到更多回复", Toast.LENGTH_SHORT).show();
					listview.onRefreshComplete();
				}else {
					praiseList.addAll(youthPraiseReplyResult.getData());
					replyPraiseAdapter.notifyDataSetChanged();
					page++;
				}
			}else{
				LogUtil.showToast(this, "查询失败", 1500);
			}
			listview.onRefreshComplete();
		}
	}
	@Override
	public void onRequestFailure(int requestCode) {
		Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
		// page keeps its value on failure, so the next pull retries the same page.
		listview.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				page = 1;
				// Clearing here, before the request goes out, leaves the list empty while page 1
				// loads.
				praiseList.clear();
				replyPraiseAdapter.notifyDataSetChanged();
				myReply(page,index);
			}
			
		}.execute();
	}
	
	
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// The two-second sleep runs off the UI thread; onPostExecute then asks for the current
		// page on the UI thread.
		new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				myReply(page,index);
			}
			
		}.execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){

		case R.id.rl_back:
			finish();
			break;
		}
	}

}

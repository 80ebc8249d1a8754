/*
 * Lists the users who rewarded or praised one item, chosen by the "type" extra. Type "1" loads the
 * reward list for a praise_id under request code 2, "2" loads the praise list for a high_id under
 * code 1, and "3" loads the reward list for a desire_id under code 3. initview reads the extras,
 * sets the column label and sends the first request. Each pull-up sends the same kind of request
 * for the next page of 20. onRequestSuccess handles the three codes alike: it appends to one
 * shared list, advances the shared page counter and stops the refresh indicator.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
import com.quadazo.zanwogirl.adapter.ZanListAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.ZanList;
import com.quadazo.zanwogirl.request.HighForPraiseRequest;
import com.quadazo.zanwogirl.request.YouthDesireRequest;
import com.quadazo.zanwogirl.response.HighForPraiseResponse;
import com.quadazo.zanwogirl.response.PraiseRewardResponse;
import com.quadazo.zanwogirl.response.YouthZanListResult;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZanListActivity extends BaseFragmentActivity implements OnClickListener,OnRefreshListener2<ListView>{

	private PullToRefreshListView listView;//点赞列表
	private ZanListAdapter zanListAdapter;
	private List<HighForPraiseResponse> list;
	private TextView nameTextView;//点赞人或者打赏人
	private LinearLayout fanhui;//返回按钮
	private ZanList zanList;
	/**
	 * Holds the "type" extra. It picks which of the three request methods runs at start and on
	 * every pull-up, and it is also handed to ZanListAdapter.
	 */
	private String tp;//判断是打赏还是点赞
	private int highId;
	private int praiseId;
	private int desireId;
	/**
	 * One counter shared by whichever request method tp picks; it is sent as the page and grows
	 * after each successful answer.
	 */
	private int page = 1;
	/**
	 * Rows per page, sent as index with each request.
	 */
	private int index = 20;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dianzanlist);
		initview();	
	}

	private void initview(){
		listView = (PullToRefreshListView)findViewById(R.id.zan_lv);
		list = new ArrayList<HighForPraiseResponse>();
		nameTextView = (TextView)findViewById(R.id.dian_name);
		fanhui = (LinearLayout)findViewById(R.id.rl_back);
		nameTextView.setVisibility(View.VISIBLE);
		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// A type other than "1", "2" or "3" matches no branch, so no id is read and no request is
		// sent.
		tp = bundle.getString("type");
		if(tp.equals("1")){
			nameTextView.setText("打赏人");
			// Each type reads its own key (praise_id here, high_id for "2", desire_id for "3");
			// getInt gives 0 when the key is absent.
			praiseId = bundle.getInt("praise_id");
			praiserewardlist();
		}
		if(tp.equals("2")){
			nameTextView.setText("点赞人");
			highId = bundle.getInt("high_id");
			highForPraiseRequest();
		}
		if(tp.equals("3")){
			nameTextView.setText("打赏人");
			desireId = bundle.getInt("desire_id");
			desireForRewardList();
		}
		fanhui.setOnClickListener(this);
		// PULL_FROM_END enables only pull-up, so the empty onPullDownToRefresh is never reached by
		// a gesture.
		listView.setMode(Mode.PULL_FROM_END);
		listView.getLoadingLayoutProxy().setPullLabel("刷新完成");
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		listView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		listView.setOnRefreshListener(this);
		zanListAdapter = new ZanListAdapter(getApplicationContext(), list,tp);
		listView.setAdapter(zanListAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.rl_back:
			finish();
			break;
		}
	}
	/*约youth打赏列表*/
	public void praiserewardlist(){
		// The reward query is built on PraiseRewardResponse, carrying page, index and praise id.
		// Its JSON passes through DataHandle.finalResponseHander and is sent under code 2.
		PraiseRewardResponse praiseRewardResponse = new PraiseRewardResponse();
		praiseRewardResponse.setIndex(index);
		praiseRewardResponse.setPage(page);
		praiseRewardResponse.setPraisereward_praiseid(praiseId);
	   	String json = JSON.toJSONString(praiseRewardResponse);
	   	String mi = new DataHandle().finalResponseHander(json);
	   	doRequest(2, Url.praiseRewardList, mi.getBytes());
	}
	/*约high点赞列表*/
	public void highForPraiseRequest(){
		// Sent under code 1; onRequestSuccess treats the answer the same way as codes 2 and 3,
		// parsing it into YouthZanListResult.
		HighForPraiseRequest hfpr = new HighForPraiseRequest();
		hfpr.setIndex(index);
		hfpr.setPage(page);
		hfpr.setHighid(highId);
	   	String json = JSON.toJSONString(hfpr);
	   	String mi = new DataHandle().finalResponseHander(json);
	   	doRequest(1, Url.highForPraiseList, mi.getBytes());
	}
	/*约Desire打赏列表*/
	public void desireForRewardList(){
		// Sent under code 3, with desireId as desire_id and the shared page and index.
		YouthDesireRequest yDesireRequest = new YouthDesireRequest();
		yDesireRequest.setIndex(index);
		yDesireRequest.setPage(page);
		yDesireRequest.setDesire_id(desireId);
	   	String json = JSON.toJSONString(yDesireRequest);
	   	String mi = new DataHandle().finalResponseHander(json);
	   	doRequest(3, Url.desireForRewardList, mi.getBytes());
	}
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// The body passes through DataHandle.preHandler once, before the code is checked, so
		// whichever branch runs parses the same string.
		String json = new DataHandle().preHandler(body);
		if(requestCode == 1){
			YouthZanListResult yResult = JSON.parseObject(json,YouthZanListResult.class );
			// On result 1 the page is appended and page advances even if the page is empty. After
			// two full pages of 20 page is 3, and an empty third page moves it to 4.
			if(yResult.getResult()==1){
				list.addAll(yResult.getData());
				zanListAdapter.notifyDataSetChanged();
				page++;
			}else{
				Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT).show();
			}
			// This check comes after the result test, so an empty data list shows the toast
			// whatever the result was.
			if(yResult.getData().size()==0){
				Toast.makeText(getApplicationContext(), "未查到更多信息", Toast.LENGTH_SHORT).show();
			}
		}
		if(requestCode == 2){
			YouthZanListResult yResult = JSON.parseObject(json,YouthZanListResult.class );
			if(yResult.getResult()==1){
				list.addAll(yResult.getData());
				zanListAdapter.notifyDataSetChanged();
				page++;
			}else{
				Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT).show();
			}
			if(yResult.getData().size()==0){
				Toast.makeText(getApplicationContext(), "未查到更多信息", Toast.LENGTH_SHORT).show();
			}
		}
		if(requestCode == 3){
			YouthZanListResult yResult = JSON.parseObject(json,YouthZanListResult.class );
			if(yResult.getResult()==1){
				list.addAll(yResult.getData());
				zanListAdapter.notifyDataSetChanged();
				page++;
			}else{
				Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT).show();
			}
			if(yResult.getData().size()==0){
				Toast.makeText(getApplicationContext(), "未查到更多信息", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs for every code, ending the pull-up indicator once any answer is handled.
		listView.onRefreshComplete();
	}

	@Override
	public void onRequestFailure(int requestCode) {
		Toast.makeText(getApplicationContext(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		// page is left alone on failure, so the next pull-up asks for the same page.
		listView.onRefreshComplete();
	}
	

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The two-second sleep runs off the UI thread. onPostExecute then calls, on the UI thread,
		// the request method that matches tp, which reads the current page.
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
				if(tp.equals("1")){
					praiserewardlist();
				}else if(tp.equals("2")){
					highForPraiseRequest();
				}else if(tp.equals("3")){
					desireForRewardList();
				}
				
			}
			
		}.execute();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking is paired between onResume and onPause.
		MobclickAgent.onResume(getApplicationContext());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

}

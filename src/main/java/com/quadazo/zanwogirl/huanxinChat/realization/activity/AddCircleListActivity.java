/*
 * Shows a pull-to-refresh list of hot circles, and switches it to name-search results while the
 * search box holds text. Both modes fill the one shared Infolist. initData fetches the hot list
 * with request code 1 and search fetches matches with code 2. onRequestSuccess sends each reply to
 * the adapter attached for that mode, and replies to either code, or a failure, end the refresh
 * spinner. Tapping a row opens CircleInfoActivity with that circle's fields passed as extras.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.FindCircleAdapter;
import com.quadazo.zanwogirl.adapter.FriendAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.CircleChaxun;
import com.quadazo.zanwogirl.request.Paging;
import com.quadazo.zanwogirl.response.CircleList;
import com.quadazo.zanwogirl.response.CircleListResponse;
import com.quadazo.zanwogirl.response.FindCircle;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddCircleListActivity extends BaseFragmentSecActivity implements OnClickListener, OnRefreshListener2<ListView> {

	
	
	private LinearLayout llBack;
	private TextView title;
	private LinearLayout llMore;
	
	
	
	/**
	 * Backing list shared by dearAdapter and findCircleAdapter; after it changes, the adapter
	 * currently attached to the list view is the one that must be notified.
	 */
	private List<CircleList> Infolist;
	private List<FindCircle> Circlelist;
	private PullToRefreshListView circlelistView;
	private EditText editText;
	/**
	 * Search text with single quotes removed; an empty value means the hot-list mode is showing.
	 */
	private String circlename;
	private LinearLayout liner_recommend;
	/**
	 * Read from the Login preferences on every text change, 0 when absent, and sent with each
	 * search query.
	 */
	private int userinfo_id;

	
	
	
	private FriendAdapter dearAdapter;//热门群组
	private FindCircleAdapter findCircleAdapter;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; requesting one after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.activity_add_circle_list);
		initView();	
		// Runs after initView because initData reads Infolist, and its reply notifies dearAdapter,
		// both created there.
		initData();
		
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		
		circlelistView = (PullToRefreshListView) findViewById(R.id.circle_list);
		llBack = (LinearLayout) findViewById(R.id.rl_back);
		liner_recommend= (LinearLayout)findViewById(R.id.liner_recommend);
		llBack.setOnClickListener(this);
		
		title = (TextView) this.findViewById(R.id.top_bar);			
		llMore = (LinearLayout) this.findViewById(R.id.ll_more);
		editText= (EditText)findViewById(R.id.circlelsit_et);
		llMore.setVisibility(View.GONE);
		title.setText("添加圈子");
		
		
		Circlelist=new ArrayList<FindCircle>();
		Infolist=new ArrayList<CircleList>();
		//加载listview
		circlelistView.setMode(Mode.BOTH);
		circlelistView.getLoadingLayoutProxy().setPullLabel("刷新完成");
		circlelistView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		circlelistView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		// With Mode.BOTH set above, pulling down calls onPullDownToRefresh and pulling up calls
		// onPullUpToRefresh.
		circlelistView.setOnRefreshListener(this);
		dearAdapter = new FriendAdapter(AddCircleListActivity.this, Infolist);
		circlelistView.setAdapter(dearAdapter);
		
		
	    editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The user id is re-read on every edit, so a search always carries the value
				// currently saved in the Login preferences.
				SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
				userinfo_id=sharedPreferences.getInt("userinfo_id", 0);
				String str=editText.getText().toString();
		        // Only single quotes are stripped; for input "a'b" the query name becomes "ab".
		        circlename=str.replace ("\'","");
		        if(!circlename.equals("")){
		        	
		        	// Search mode: the list is emptied, a search adapter over the same list is
		        	// attached and pulling is disabled, so paging through initData cannot mix hot
		        	// circles into results.
		        	Infolist.clear();
		        	findCircleAdapter = new FindCircleAdapter(AddCircleListActivity.this, Infolist);
					circlelistView.setAdapter(findCircleAdapter);
					circlelistView.setMode(Mode.DISABLED);
					liner_recommend.setVisibility(View.GONE);
		        	search();
		        	
					
				}else if(circlename.equals("")){
					// Back to hot mode: a fresh FriendAdapter is attached because code-1 replies
					// notify dearAdapter. Clearing first makes initData send a null lastTime,
					// which fetches the first page.
					Infolist.clear();
					circlelistView.setMode(Mode.BOTH);
					liner_recommend.setVisibility(View.VISIBLE);
					dearAdapter = new FriendAdapter(AddCircleListActivity.this, Infolist);
					circlelistView.setAdapter(dearAdapter);
					initData();
				} 
		       
				
			}
		});
	    
		circlelistView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull-to-refresh list puts its own header at position 0, so row positions are
				// one ahead of Infolist indexes.
				String circlename = Infolist.get(position-1).getCircle_name();
				String circleimg = Infolist.get(position-1).getCircle_image();
				String circlehuanxinid = Infolist.get(position-1).getCircle_huanxinid();
				int circleid=Infolist.get(position-1).getCircle_id();
				int circlecreatename=Infolist.get(position-1).getCircle_userinfoid();
				String circleintroduce=Infolist.get(position-1).getCircle_introduce();
				
				Intent intent = new Intent(AddCircleListActivity.this,CircleInfoActivity.class);
				
				intent.putExtra("circlename", circlename);
				intent.putExtra("circleimg", circleimg);
				intent.putExtra("circlecreatename", circlecreatename);
				intent.putExtra("circlehuanxinid",circlehuanxinid);
				intent.putExtra("circleid", circleid);
				intent.putExtra("circleintroduce", circleintroduce);
				startActivity(intent);
				
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			AddCircleListActivity.this.finish();
			break;

		}
	}
	/**
     * 判断是否含有emoji 和 其他非文字类型的字符
     * @param source
     * @return
     */
	public static boolean containsEmoji(String source) {
        // Works char by char, so a character outside the BMP shows up as two surrogate chars in
        // D800–DFFF. Those fall outside every accepted range and make this return true, as does
        // any control char other than 0, tab, LF and CR. An empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
            	return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True only for 0, tab, LF, CR, and the ranges 20–D7FF and E000–FFFD; anything else counts
        // as a hit for containsEmoji.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
    
    
    
	@Override
	public void onRequestSuccess(int requestCode, String ret) {
		// Code 1 is the hot-list page from initData, code 2 is the name search from search.
		if (requestCode == 1) {
		  String result = new DataHandle().preHandler(ret);
		  CircleListResponse response = JSON.parseObject(result, CircleListResponse.class);
		  // Hot pages are appended, not replaced, so pull-up results add to what is already shown.
		  if(response.getResult()==1){//1,查询成功
		    	response.getData().size();
		    	Infolist.addAll(response.getData());
		    	dearAdapter.notifyDataSetChanged();
		    }
		  // Called whatever the result, so the pull spinner stops even when the server reports a
		  // failure.
		  circlelistView.onRefreshComplete();
		} else if (requestCode == 2) {		
			String result = new DataHandle().preHandler(ret);
			  CircleListResponse response = JSON.parseObject(result, CircleListResponse.class);
	          // The name check drops a search reply that arrives after the box was cleared, so it
	          // cannot overwrite the hot list being reloaded.
	          if (response.getResult() == 1 && !circlename.equals("")) {
	        	  Infolist.clear();
	        	  Infolist.addAll(response.getData());
	        	  findCircleAdapter.notifyDataSetChanged();
	          }
	           circlelistView.onRefreshComplete();
	  	}
		
	}

	@Override
	public void onRequestFailure(int requestCode) {
		circlelistView.onRefreshComplete();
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
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The two-second sleep runs off the UI thread; onPostExecute then runs on the UI thread,
		// where touching Infolist and the adapter is allowed.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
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
				// Clearing before initData makes it request the first page with a null lastTime.
				Infolist.clear();
				dearAdapter.notifyDataSetChanged();
				initData();
 
			}
		}.execute(); 
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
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
						// No clearing here, so initData pages from the last shown item's creation
						// date and the reply is appended.
						initData();

					}
				}.execute(); 
			}
			
		     /**
		      * 群组查询
		      */
		 public void search() {
				CircleChaxun chaxun = new CircleChaxun();
				chaxun.setCircle_name(circlename);
				chaxun.setUserinfo_id(userinfo_id);
				String jsonstr = JSON.toJSONString(chaxun);
				// The query goes out as JSON transformed by DataHandle, and the reply is unwrapped
				// by preHandler in onRequestSuccess under code 2.
				String secStr = new DataHandle().finalResponseHander(jsonstr);
				doRequest(2, Url.findCircleByName, secStr.getBytes());
			}
			
			//热门群组
			private void initData() {
				Paging paging = new Paging();
				// Keyset paging: an empty list sends null (first page); otherwise the last item's
				// creation date is sent, e.g. after 10 items lastTime is item 10's date.
				paging.setLastTime(Infolist.size() == 0?null:Infolist.get(Infolist.size()-1).getCircle_createdate());
				String jsonstr = JSON.toJSONString(paging);			
				String SecStr = new DataHandle().finalResponseHander(jsonstr);
				
				doRequest(1, Url.hotcircle, SecStr.getBytes());
			}
}

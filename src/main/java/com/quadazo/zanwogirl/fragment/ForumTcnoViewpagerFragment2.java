/*
 * Shows a paged list of praise posts with praisetype "1" in a list that can be pulled both down
 * and up. onCreateView requests page 1 through PraiseListRequest, and the replies arrive in
 * onRequestSuccess under request code 1. There, the first reply creates a ZanShouAdapter and later
 * replies append to it. Pulling down clears the list and reloads page 1 after one second; pulling
 * up asks for the current page after two seconds. Tapping a row opens TieZiEnjoyActivity with its
 * praise_id. Praise_list is static, so every instance of this class shares it.
 */
package com.quadazo.zanwogirl.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.ZanShouAdapter;
import com.quadazo.zanwogirl.base.BaseFragment;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.PraiseListRequest;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.response.YouthPraiseDetails;
import com.quadazo.zanwogirl.user.ForumTopParam;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.List;

public class ForumTcnoViewpagerFragment2 extends BaseFragment implements OnClickListener,OnRefreshListener2<ListView> {
	private ZanShouAdapter zanShouAdapter;
	/**
	 * Static, so it outlives the fragment; initdata replaces it on each onCreateView.
	 */
	public static List<PraiseDetails> Praise_list;
	private PullToRefreshListView zanListView;
	List<String> list3=new ArrayList<String>();
	View view ;
	private int index = 10;
	/**
	 * The next page to request. It starts at 1, onRequestSuccess moves it forward, and a pull-down
	 * resets it.
	 */
	private int page = 1;
	private String type="0";
	private String praisetype="1";
	private int postion;
	private List<ForumTopParam> listtop;
	/**
	 * The empty constructor lets the system recreate the fragment, and it leaves listtop null.
	 */
	public ForumTcnoViewpagerFragment2(){
		
	}
	public ForumTcnoViewpagerFragment2(List<ForumTopParam> listmap) {
		listtop = listmap;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_lt_tc, null);
		initview();
		initdata();
		// initdata has just replaced the list, so this check holds on every view creation and page
		// 1 is requested.
		if(Praise_list.size()==0){
			page=1;
			PraiseListRequest();
		}
		 zanListView.setOnItemClickListener(new OnItemClickListener() {
	        	 @Override
	        	 public void onItemClick(AdapterView<?> adapterView, View view,int position, long Id) {
	               Intent intent =new Intent();
	               // position is offset by one for the pull-to-refresh header
	               int praise_id = Praise_list.get(position-1).getPraise_id();
	               intent.setClass(getActivity(), TieZiEnjoyActivity.class).putExtra("praise_id", praise_id);
				   startActivity(intent);
	        	 }
	 	    });
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 初始化控件
	 */
	public void initview() {
		zanListView = (PullToRefreshListView) view.findViewById(R.id.zanlist);
		// BOTH enables pull-down and pull-up, which call onPullDownToRefresh and
		// onPullUpToRefresh.
		zanListView.setMode(Mode.BOTH);
		zanListView.getLoadingLayoutProxy().setPullLabel("刷新完成");
		zanListView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		zanListView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		zanListView.setOnRefreshListener(this);
	}
	@Override
	public void onClick(View v) {
	    switch(v.getId()){
	   
	    
	    }
	}
	public void initdata(){
		Praise_list = new ArrayList<PraiseDetails>();
		
	}
	@Override
	public void onRequestSuccess(int requestCode, String result) {
		if(requestCode == 1){
			// The raw reply goes through DataHandle.preHandler before fastjson parses it into
			// YouthPraiseDetails.
			String pref = new DataHandle().preHandler(result);
            YouthPraiseDetails youthPraiseDetails = JSON.parseObject(pref,YouthPraiseDetails.class);
            // An empty list means a first load or a pull-down reload, so a new adapter is built
            // and set. page advances even if the reply held no items, for example from 1 to 2.
            if(Praise_list.size()==0){
            	Praise_list.addAll(youthPraiseDetails.getData());
            	zanShouAdapter = new ZanShouAdapter(getActivity(), Praise_list, zanListView);
                zanListView.setAdapter(zanShouAdapter);
                zanListView.onRefreshComplete();
            	page++;
            }else{
	               // An empty page while items already exist means there is no more data. A toast
	               // is shown and page is left alone, so the next pull-up asks for that page
	               // again.
	               if(youthPraiseDetails.getData().size() == 0){
	            	   LogUtil.showToast(getActivity(), "未找到更多数据", 1500);
	                   zanListView.onRefreshComplete();
	               }else{
	            	   // Appending keeps earlier pages. For example, after pages 1 and 2 have
	            	   // loaded, page is 3.
	            	   Praise_list.addAll(youthPraiseDetails.getData());
		            	   zanShouAdapter.notifyDataSetChanged();
		            	   zanListView.onRefreshComplete();
		            	   page++;
	                }
	            }
            }
	}
	@Override
	public void onRequestFailure(int requestCode) {
		if (requestCode == 1) {
			// On failure the spinner stops and page is unchanged, so a retry asks for the same
			// page.
			zanListView.onRefreshComplete();
			Toast.makeText(getActivity(), "查询失败，请检查您的网路", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
		// The background task only waits; the reload itself runs in onPostExecute on the main
		// thread.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
							
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// The list is cleared and the adapter notified before the request. The empty list
				// then sends the reply down the first-load branch, which builds a fresh adapter.
				Praise_list.clear();
				if(zanShouAdapter!=null){
					zanShouAdapter.notifyDataSetChanged();
				}
				page=1;
				PraiseListRequest();
				
			}
		}.execute();
		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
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
				// page is not reset here, so this fetches the page after the last one applied.
				PraiseListRequest();
			}
		}.execute();
	}
public void PraiseListRequest() {
		
		// The request carries index, page, praisetype and type. It is serialized to JSON, passed
		// through DataHandle.finalResponseHander, and sent as bytes to Url.praiseEssay under code
		// 1, the code the callbacks check.
		PraiseListRequest forumListRequest = new PraiseListRequest();
		forumListRequest.setIndex(index);
	    forumListRequest.setPage(page);
	    forumListRequest.setPraisetype(praisetype);
	    forumListRequest.setType(type);
		String final_request = JSON.toJSONString(forumListRequest);
		String mi = new DataHandle().finalResponseHander(final_request);
		doRequest(1, Url.praiseEssay, mi.getBytes());
	}
public void tishi() {
	final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	// show() comes before setContentView so the custom layout replaces the content AlertDialog
	// builds when it is shown.
	alertDialog.show();
	Window window = alertDialog.getWindow();
	window.setContentView(R.layout.dialog_shan_chu);
	TextView tv_title = (TextView) window.findViewById(R.id.delete);
	tv_title.setText("敬请期待");
	TextView tv_message = (TextView) window.findViewById(R.id.quxiao);
	tv_message.setText("确定");
	// Both text views only dismiss the dialog.
	tv_title.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			alertDialog.dismiss();
		}
	});
	tv_message.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			alertDialog.dismiss();
		}
	});
}
}

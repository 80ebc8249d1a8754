/*
 * Shows one kind of the user's posts, chosen by the "tiezitype" extra ("1", "2" or "3"), as a
 * paged pull-to-refresh list with delete. Each kind has its own list, adapter, load request (codes
 * 1 to 3) and delete request (codes 4 to 6) sent through doRequest. Requests are JSON built with
 * fastjson and passed through DataHandle.finalResponseHander; replies pass through
 * DataHandle.preHandler before parsing in onRequestSuccess. page tracks the next page to fetch and
 * is shared by both pull directions. Deleting runs in order: an adapter row click sets positionZt,
 * deleteDialog confirms, delete sends the request, and the reply removes the row and dismisses pd.
 */
package com.quadazo.zanwogirl.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.ReleaseDesireAdapter;
import com.quadazo.zanwogirl.adapter.ReleaseHighAdapter;
import com.quadazo.zanwogirl.adapter.ReleasePraiseAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.MyDelete;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.MyDesirePublish;
import com.quadazo.zanwogirl.response.MyHighPublish;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.response.YouthHighPublishResult;
import com.quadazo.zanwogirl.response.YouthPraiseDetails;
import com.quadazo.zanwogirl.response.YouthReleaseDesireResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.List;

public class ReleaseListActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

private TextView touTextView;
private LinearLayout linearLayout;
private PullToRefreshListView releaseListview;
private ReleasePraiseAdapter releasePraiseAdapter;
private List<PraiseDetails> praiseList;
private ReleaseHighAdapter releaseHighAdapter;
private List<MyHighPublish> highList;
private ReleaseDesireAdapter releaseDesireAdapter;
private List<MyDesirePublish> desireList;
/**
 * Logged-in user's id from the "Login" preferences, 0 if absent.
 */
private int userinfoid;
/**
 * Id of the user whose posts are listed, from the Intent extras.
 */
private int userinfoId;
private String tiezitype;
/**
 * Next page to request, one-based; advanced only when a non-empty page arrives and reset to 1 on
 * pull-down.
 */
private int page=1;
/**
 * Page size sent with every load; the success handler's "< 10" checks compare against the same
 * count.
 */
private final int index=10;  
/**
 * True when viewing another user's posts; passed to each adapter, and when false the load request
 * carries type 1.
 */
private boolean bool;
/**
 * Row chosen for deletion, set by the adapter click callback and read by delete and the code 5 and
 * 6 replies.
 */
private int positionZt;
/**
 * Kept so the code 4 reply removes the same object that was sent for deletion.
 */
private PraiseDetails deletePraise;
private ProgressDialog pd;
/**
 * True while the delete progress dialog is up; cleared if the user cancels it.
 */
private boolean progressShow;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_release_list);
		initView();
	}
	public void initView(){ 
		praiseList=new ArrayList<PraiseDetails>();
		highList=new ArrayList<MyHighPublish>();
		desireList=new ArrayList<MyDesirePublish>();
		touTextView=(TextView) findViewById(R.id.top_bar);
		linearLayout=(LinearLayout) findViewById(R.id.rl_back);
		releaseListview=(PullToRefreshListView) findViewById(R.id.release_listview);
		linearLayout.setOnClickListener(this);
		// BOTH enables pull-down (reload from page 1) and pull-up (next page).
		releaseListview.setMode(PullToRefreshBase.Mode.BOTH);
		releaseListview.getLoadingLayoutProxy().setPullLabel("刷新完成");
		releaseListview.getLoadingLayoutProxy()
				.setRefreshingLabel("正在载入···");
		releaseListview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		releaseListview.setOnRefreshListener(this);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		userinfoid=getSharedPreferences("Login", MODE_PRIVATE).getInt("userinfo_id", 0);
		userinfoId=bundle.getInt("userinfo_id", 0);
		tiezitype=bundle.getString("tiezitype");
		touTextView.setText(R.string.fabu);	
		// Same id means the user is viewing their own posts.
		if(userinfoid==userinfoId){
			bool=false;
		}else{
			bool=true;
		}
		// Sends the first page request using tiezitype and page, which are already set at this
		// point.
		release();
		// A tiezitype other than "1", "2" or "3" sets no adapter, and release sends no request.
		if(tiezitype.equals("1")){
			releasePraiseAdapter=new ReleasePraiseAdapter(getApplicationContext(), praiseList,bool);
			releaseListview.setAdapter(releasePraiseAdapter);
			releasePraiseAdapter.setOnGroupClickListene1(new ReleasePraiseAdapter.setOnGroupClickListener1() {
				
				@Override
				public boolean onItemClick(TextView view, int position) {
					positionZt=position;
					deleteDialog();
					return false;
				}
			});
		}else if(tiezitype.equals("2")){
			releaseHighAdapter=new ReleaseHighAdapter(getApplicationContext(), highList,bool);
			releaseListview.setAdapter(releaseHighAdapter);
			releaseHighAdapter.setOnGroupClickListene1(new ReleaseHighAdapter.setOnGroupClickListener1() {
				
				@Override
				public boolean onItemClick(TextView view, int position) {
					positionZt=position;
					deleteDialog();
					return false;
				}
			});
		}else if(tiezitype.equals("3")){
			releaseDesireAdapter=new ReleaseDesireAdapter(getApplicationContext(), desireList,bool);
			releaseListview.setAdapter(releaseDesireAdapter);
			releaseDesireAdapter.setOnGroupClickListene1(new ReleaseDesireAdapter.setOnGroupClickListener1() {
				
				@Override
				public boolean onItemClick(TextView view, int position) {
					positionZt=position;
					deleteDialog();
					return false;
				}
			});
		}
	}
	
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Codes 1 to 3 are page loads for praise, high and desire posts; 4 to 6 are the matching
		// deletes.
		if(requestCode==1){
			String json=new DataHandle().preHandler(body);
			YouthPraiseDetails youthPraiseDetails=JSON.parseObject(json, YouthPraiseDetails.class);
			if(youthPraiseDetails.getResult()==1){
				int lenght=youthPraiseDetails.getData().size();
				// Fewer than 10 items marks the last page; the refresh indicator is stopped.
				if(lenght<10){
						releaseListview.onRefreshComplete();
				}
				// An empty page leaves page unchanged, so the next pull-up asks for it again.
				// Example: 25 posts load as 10, 10 and 5, leaving page at 4; a pull-up then gets 0
				// items and page stays 4.
				if(lenght==0){
					LogUtil.showToast(this, "未查到更多数据", 1500);
					releaseListview.onRefreshComplete();
				}else{
					praiseList.addAll(youthPraiseDetails.getData());
					releasePraiseAdapter.notifyDataSetChanged();
					// Advancing after appending makes the next pull-up fetch the following page.
					page++;
				}
			}else{
				LogUtil.showToast(this, "查询失败", 1500);
			}
			releaseListview.onRefreshComplete();
		}else if(requestCode==2){
			String json=new DataHandle().preHandler(body);
			YouthHighPublishResult youthHighPublishResult=JSON.parseObject(json, YouthHighPublishResult.class);
			if(youthHighPublishResult.getResult()==1){
				int lengh=youthHighPublishResult.getData().size();
				if(lengh<10){
					releaseListview.onRefreshComplete();
				}
				if(lengh==0){
					LogUtil.showToast(this, "未查到更多数据", 1500);
					releaseListview.onRefreshComplete();
				}else{
					highList.addAll(youthHighPublishResult.getData());
					releaseHighAdapter.notifyDataSetChanged();
					page++;
				}
			}else{
				LogUtil.showToast(this, "查询失败", 1500);
			}
			releaseListview.onRefreshComplete();
		}else if(requestCode==3){
			String json=new DataHandle().preHandler(body);
			YouthReleaseDesireResult youthReleaseDesireResult=JSON.parseObject(json, YouthReleaseDesireResult.class);
			if(youthReleaseDesireResult.getResult()==1){
				int lengh=youthReleaseDesireResult.getData().size();
				if(lengh<10){
					releaseListview.onRefreshComplete();
				}
				if(lengh==0){
					LogUtil.showToast(this, "未查到更多数据", 1500);
					releaseListview.onRefreshComplete();
				}else{
					desireList.addAll(youthReleaseDesireResult.getData());
					releaseDesireAdapter.notifyDataSetChanged();
					page++;
				}
			}else{
				LogUtil.showToast(this, "查询失败", 1500);
			}
			releaseListview.onRefreshComplete();
		}else if(requestCode==4){
			String json=new DataHandle().preHandler(body);
			YouthResult youthResult=JSON.parseObject(json, YouthResult.class);
			if(youthResult.getResult()==1){
				LogUtil.showToast(this, "删除成功", 1500);
				// The row picked in the dialog is removed only after the server confirms.
				praiseList.remove(deletePraise);
				releasePraiseAdapter.notifyDataSetChanged();
			}
			else{
				LogUtil.showToast(this, "删除失败", 1500);
			}
			// Closes the progress dialog opened when the delete was confirmed.
			pd.dismiss();
		}else if(requestCode==5){
			String json=new DataHandle().preHandler(body);
			YouthResult youthResult=JSON.parseObject(json, YouthResult.class);
			if(youthResult.getResult()==1){
				LogUtil.showToast(this, "删除成功", 1500);
				// Removes by the stored index, the row tapped before the dialog.
				highList.remove(positionZt);
				releaseHighAdapter.notifyDataSetChanged();
				
			}else{
				LogUtil.showToast(this, "删除失败", 1500);
			}
			pd.dismiss();
		}else if(requestCode==6){
			String json=new DataHandle().preHandler(body);
			YouthResult youthResult=JSON.parseObject(json, YouthResult.class);
			if(youthResult.getResult()==1){
				LogUtil.showToast(this, "删除成功", 1500);
				desireList.remove(positionZt);
				releaseDesireAdapter.notifyDataSetChanged();
				
				
			}else{
				LogUtil.showToast(this, "删除失败", 1500);
			}
			pd.dismiss();
		}
	}
	
	@Override
	public void onRequestFailure(int requestCode) {
		if(requestCode==1){
			LogUtil.showToast(this, "查询失败", 1500);
		}else if(requestCode==2){
			LogUtil.showToast(this, "查询失败", 1500);
		}else if(requestCode==3){
			LogUtil.showToast(this, "查询失败", 1500);
		}else if(requestCode==4){
			LogUtil.showToast(this, "帖子删除失败", 1500);
			pd.dismiss();
		}else if(requestCode==5){
			LogUtil.showToast(this, "约High删除失败", 1500);
			pd.dismiss();
		}else if(requestCode==6){
			LogUtil.showToast(this, "愿望墙删除失败", 1500);
			pd.dismiss();
		}
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
			// Waits 2 seconds off the UI thread; onPostExecute then runs on the UI thread, where
			// the lists and adapters are safe to change.
			new AsyncTask<Void, Void, Void>() {
			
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
					// Pull-down restarts from page 1 and clears all three lists, not only the one
					// shown; each list's adapter is told at once.
					page=1;
					praiseList.clear();
					highList.clear();
					desireList.clear();
					// Adapters for the other two kinds are null, because initView creates only the
					// one matching tiezitype.
					if(releasePraiseAdapter!=null)releasePraiseAdapter.notifyDataSetChanged();
					if(releaseHighAdapter!=null)releaseHighAdapter.notifyDataSetChanged();
					if(releaseDesireAdapter!=null)releaseDesireAdapter.notifyDataSetChanged();
					release();
				}
			}.execute();
		
	}
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
			new AsyncTask<Void, Void, Void>() {
			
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
					// Requests the current value of page, which points past the last non-empty
					// page received.
					release();
				}
			}.execute();
		
	}
	@Override
	public void onClick(View arg0) {
			if(arg0.getId()==R.id.rl_back){
				finish();
			}
	}
	
	/**
	 * Routes the load to one of three endpoints by tiezitype, always with the current page and
	 * page size.
	 */
	public void release(){
		if(tiezitype.equals("1")){
			praiseRelease(page, index);
		}else if(tiezitype.equals("2")){
			highRelease(page, index);
		}else if(tiezitype.equals("3")){
			desireRelease(page, index);
		}
	}
	
	/**
	 * Builds the request for userinfoId; type 1 is set only when the list is the user's own.
	 */
	public void praiseRelease(int page,int index){
		Userinfo userinfo=new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		if(!bool){
			userinfo.setType(1);
		}
		String json=JSON.toJSONString(userinfo);
		String jiami=new DataHandle().finalResponseHander(json);
		// getBytes uses the platform default charset for the encoded string.
		doRequest(1, Url.praiseRelease, jiami.getBytes());
	}
	
	public void highRelease(int page,int index){
		Userinfo userinfo=new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		if(!bool){
			userinfo.setType(1);
		}
		String json=JSON.toJSONString(userinfo);
		String jiamiString=new DataHandle().finalResponseHander(json);
		doRequest(2, Url.highRelease, jiamiString.getBytes());
	}
	
	public void desireRelease(int page,int index){
		Userinfo userinfo=new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		if(!bool){
			userinfo.setType(1);
		}
		String json=JSON.toJSONString(userinfo);
		String jiamiString=new DataHandle().finalResponseHander(json);
		doRequest(3, Url.desireRelease, jiamiString.getBytes());
	}
	
	/**
	 * Each delete method sends one id field under its own request code (4, 5 or 6), so the reply
	 * reaches the matching branch.
	 */
	public void praiseDel(int praise_id){
		MyDelete myDelete=new MyDelete();
		myDelete.setPraise_id(praise_id);
		String json=JSON.toJSONString(myDelete);
		String jiamiString=new DataHandle().finalResponseHander(json);
		doRequest(4, Url.praiseDel, jiamiString.getBytes());
	}
	
	public void highDel(int high_id){
		MyDelete myDelete=new MyDelete();
		myDelete.setHigh_id(high_id);
		String json=JSON.toJSONString(myDelete);
		String jiamiString=new DataHandle().finalResponseHander(json);
		doRequest(5, Url.highDel, jiamiString.getBytes());
	}
	
	public void desireDel(int desire_id){
		MyDelete myDelete=new MyDelete();
		myDelete.setDesire_id(desire_id);
		String json=JSON.toJSONString(myDelete);
		String jiamiString=new DataHandle().finalResponseHander(json);
		doRequest(6, Url.desireDel, jiamiString.getBytes());
	}
	
	/**
	 * Uses positionZt from the row click; for praise posts the object is also stored in
	 * deletePraise for the reply handler.
	 */
	public void delete(){
		if(tiezitype.equals("1")){
			deletePraise=praiseList.get(positionZt);
			praiseDel(deletePraise.getPraise_id());
		}else if(tiezitype.equals("2")){
			highDel(highList.get(positionZt).getHigh_id());
		}else if(tiezitype.equals("3")){
			desireDel(desireList.get(positionZt).getDesire_id());
		}
	}
	
	public void deleteDialog(){
		// The dialog is shown first and its window content then replaced with the custom layout,
		// whose two text views act as the confirm and keep buttons.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window=alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		TextView tvTitle=(TextView) window.findViewById(R.id.delete);
		tvTitle.setText("删除发布");
		TextView tvMessage=(TextView) window.findViewById(R.id.quxiao);
		tvMessage.setText("保留发布");
	    tvTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The delete request is sent before the progress dialog exists; pd is created and
				// shown right after.
				delete();
				alertDialog.dismiss();
				progressShow=true;
				pd=new ProgressDialog(ReleaseListActivity.this);
				// Outside touches cannot close it, but back can, which only clears progressShow.
				pd.setCanceledOnTouchOutside(false);
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						progressShow=false;
					}
				});
				pd.setMessage("正在删除...");
				pd.show();
			}
		});
	    tvMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
	}
}

/*
 * Shows one user's published posts of one kind (praise, "High" or wish-wall, picked by the
 * intent's tiezitype "1", "2" or "3") in a pull-to-refresh list, and lets the viewer delete them.
 * initView picks the adapter and list for the type and calls release(), which sends a paged
 * request with code 1–3; onRequestSuccess appends each page and advances the page counter. A row's
 * delete click stores its index in POSITION and opens deleteDialog; confirming calls delete(),
 * which sends request code 4–6 and shows a progress dialog that the matching success or failure
 * callback dismisses. Pulling down clears every list and reloads from page 1, and pulling up loads
 * the next page.
 */
package com.quadazo.zanwogirl.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

public class Release_List_Activity extends BaseFragmentActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	public TextView touTextView;
	private PullToRefreshListView release_listview;
	/**
	 * Id of the user whose posts are listed, read from the intent extras; it is sent as the
	 * request's userinfo_id.
	 */
	private int userinfo_id;
	private String tiezitype;
	private String type;
	
	/**
	 * The adapter click sets this before the dialog opens. delete() reads the id at this row. A
	 * praise reply removes the row queued by delete(); the other types remove this row, so their
	 * lists must not shift in between.
	 */
	private int POSITION;//用于删除
	/**
	 * FIFO of praise rows with a delete in flight: delete() appends one per request, and each code
	 * 4 reply, success or failure, takes the head, so replies are paired with requests in the
	 * order they were sent.
	 */
	private final List<PraiseDetails> praiseDeleting = new ArrayList<PraiseDetails>();
	/**
	 * Next page to request; it starts at 1, rises only when a page returns rows, and is reset to 1
	 * by pull-down.
	 */
	private int page = 1;
	/**
	 * Page size sent with every list request; the success handlers compare result sizes against
	 * the same 10.
	 */
	private final int index = 10;

	// 适配器的声明
	public ReleasePraiseAdapter releasePraiseAdapter;
	private ReleaseHighAdapter releaseHighAdapter;
	private ReleaseDesireAdapter releaseDesireAdapter;
	
	// 数据的声明
	private List<PraiseDetails> praise_list;
	private List<MyHighPublish> high_list;
	private List<MyDesirePublish> desire_list;
	
	
	public LinearLayout linearLayout;
	
	/**
	 * Logged-in user's id from the "Login" preferences, 0 if absent; compared with userinfo_id to
	 * set bool.
	 */
	private int userinfoid;
	/**
	 * False when the viewer is the post owner; it is passed to each adapter and, when false, makes
	 * the list requests carry type 1.
	 */
	private boolean bool;
	private boolean progressShow;
	
	/**
	 * Created anew on every confirmed delete and dismissed by the code 4–6 callbacks.
	 */
	private ProgressDialog pd;//更改中的框体

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this before setContentView, since window features cannot be requested
		// once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_release_list);
		initView();
	}

	public void initView() {
		praise_list = new ArrayList<PraiseDetails>();
		high_list = new ArrayList<MyHighPublish>();
		desire_list = new ArrayList<MyDesirePublish>();

		touTextView = (TextView) findViewById(R.id.top_bar);
		linearLayout = (LinearLayout) findViewById(R.id.rl_back);
		release_listview = (PullToRefreshListView) findViewById(R.id.release_listview);
		linearLayout.setOnClickListener(this);

		// 对listview 进行初始化
		release_listview.setMode(PullToRefreshBase.Mode.BOTH);
		// 刷新数据
		release_listview.getLoadingLayoutProxy().setPullLabel("刷新完成");// 下拉
		release_listview.getLoadingLayoutProxy()
				.setRefreshingLabel("正在载入···");// 上拉动
		release_listview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");// 松开

		// This activity handles both pull directions, so the mode BOTH set above reaches
		// onPullDownToRefresh and onPullUpToRefresh.
		release_listview.setOnRefreshListener(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		SharedPreferences preferences = getSharedPreferences("Login",
				Context.MODE_PRIVATE);
		// A missing key yields 0 here, so a viewer with no stored id matches only an intent that
		// also omits userinfo_id.
		userinfoid = preferences.getInt("userinfo_id", 0);
		userinfo_id = bundle.getInt("userinfo_id", 0);
		// Every branch below and in release(), delete() and the reply handlers compares this with
		// "1", "2" or "3"; the extra must be present, and any other value leaves no adapter and
		// sends no request.
		tiezitype = bundle.getString("tiezitype");

		touTextView.setText(CeHua_Release_Activity.who_fa_bu);

		
		//对删除权限进行判断
		if(userinfoid == userinfo_id){
			bool = false;
		}else{
			bool = true;
		}
		release();

		// Only the adapter for this type is created, so the other two adapter fields stay null,
		// which is why pull-down checks each for null.
		if (tiezitype.equals("1")) {
			releasePraiseAdapter = new ReleasePraiseAdapter(
					getApplicationContext(), praise_list, bool);
			release_listview.setAdapter(releasePraiseAdapter);
			releasePraiseAdapter
					.setOnGroupClickListene1(new ReleasePraiseAdapter.setOnGroupClickListener1() {

						@Override
						public boolean onItemClick(TextView view, int position) {
							// Saved before the dialog opens because the dialog's confirm button
							// reaches delete() later and reads the row through this field.
							POSITION = position;
							deleteDialog();
							return false;
						}
					});
		} else if (tiezitype.equals("2")) {
			releaseHighAdapter = new ReleaseHighAdapter(
					getApplicationContext(), high_list, bool);
			release_listview.setAdapter(releaseHighAdapter);
			releaseHighAdapter
			.setOnGroupClickListene1(new ReleaseHighAdapter.setOnGroupClickListener1() {

				@Override
				public boolean onItemClick(TextView view, int position) {
					POSITION = position;
					deleteDialog();
					return false;
				}
			});
		} else if (tiezitype.equals("3")) {
			releaseDesireAdapter = new ReleaseDesireAdapter(
					getApplicationContext(), desire_list, bool);
			release_listview.setAdapter(releaseDesireAdapter);
			releaseDesireAdapter
			.setOnGroupClickListene1(new ReleaseDesireAdapter.setOnGroupClickListener1() {

				@Override
				public boolean onItemClick(TextView view, int position) {
					POSITION = position;
					deleteDialog();
					return false;
				}
			});
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Codes 1–3 are the list replies from praiseRelease, highRelease and desireRelease; codes
		// 4–6 are the delete replies. A result of 1 means success.
		if (requestCode == 1) {//点赞

			String json = new DataHandle().preHandler(body);
			Log.e("sw", json);

			YouthPraiseDetails praiseDetails = (YouthPraiseDetails) JSON.parseObject(json,
					YouthPraiseDetails.class);
			if (praiseDetails.getResult().intValue() == 1) {

				// Example: page 1 returns 10 rows, they are appended and page becomes 2; page 2
				// returns 4, so they are appended and page becomes 3; a later pull-up that returns
				// 0 rows leaves page at 3 and only ends the refresh.
				if(praiseDetails.getData().size()<10){
					release_listview.onRefreshComplete();
				}
				if (praiseDetails.getData().size() == 0) {
					release_listview.onRefreshComplete();
				} else {
					praise_list.addAll(praiseDetails.getData());
					releasePraiseAdapter.notifyDataSetChanged();
					// Advancing only on a non-empty page means the next pull-up asks for the same
					// page again after an empty reply.
					page++;
				}
			} else {
				LogUtil.showToast(Release_List_Activity.this, "查询失败", 1500);
			}
			// Runs on success and failure alike, so the pull indicator always stops once a reply
			// arrives.
			release_listview.onRefreshComplete();
		} else if (requestCode == 2) {//约High

			String json = new DataHandle().preHandler(body);

			YouthHighPublishResult resultHigh = (YouthHighPublishResult) JSON.parseObject(
					json, YouthHighPublishResult.class);

			System.out.println(json + "++++++");

			if (resultHigh.getResult().intValue() == 1) {

				if(resultHigh.getData().size()<10){
					release_listview.onRefreshComplete();
				}
				if (resultHigh.getData().size() == 0) {
					release_listview.onRefreshComplete();
				} else {
					high_list.addAll(resultHigh.getData());
					releaseHighAdapter.notifyDataSetChanged();
					page++;
				}
			} else {
				LogUtil.showToast(Release_List_Activity.this, "查询失败", 1500);
			}

			release_listview.onRefreshComplete();
		} else if (requestCode == 3) {//愿望墙

			String json = new DataHandle().preHandler(body);

			YouthReleaseDesireResult releaseDesireResult = (YouthReleaseDesireResult) JSON
					.parseObject(json, YouthReleaseDesireResult.class);

			if (releaseDesireResult.getResult().intValue() == 1) {

				if(releaseDesireResult.getData().size()<10){
					release_listview.onRefreshComplete();
				}
				if (releaseDesireResult.getData().size() == 0) {
					release_listview.onRefreshComplete();
				} else {
					desire_list.addAll(releaseDesireResult.getData());
					releaseDesireAdapter.notifyDataSetChanged();
					page++;
				}
			} else {
				LogUtil.showToast(Release_List_Activity.this, "查询失败", 1500);
			}
			release_listview.onRefreshComplete();
		} else if (requestCode == 4) {// 删除点赞
			// Taken from the queue before parsing, so the queue stays in step with the sent
			// requests whichever branch follows.
			PraiseDetails deleted = praiseDeleting.remove(0);

			String json = new DataHandle().preHandler(body);

			YouthResult result = (YouthResult) JSON.parseObject(json,
					YouthResult.class);

			if (result.getResult().intValue() == 1) {

				LogUtil.showToast(Release_List_Activity.this, "删除成功", 1500);

				// Removing by object rather than index deletes the row that was queued even if the
				// list has changed since; if a pull-down has already cleared it, nothing is
				// removed.
				praise_list.remove(deleted);
				releasePraiseAdapter.notifyDataSetChanged();
			} else {
				LogUtil.showToast(Release_List_Activity.this, "删除失败", 1500);
			}	
			pd.dismiss();
		} else if (requestCode == 5) {// 删除约High

			String json = new DataHandle().preHandler(body);

			YouthResult result = (YouthResult) JSON.parseObject(json,
					YouthResult.class);

			if (result.getResult().intValue() == 1) {

				LogUtil.showToast(Release_List_Activity.this, "删除成功", 1500);

				// Removes by the stored index, so this relies on high_list not having shifted
				// since the row was clicked.
				high_list.remove(POSITION);
				releaseHighAdapter.notifyDataSetChanged();
			} else {
				LogUtil.showToast(Release_List_Activity.this, "删除失败", 1500);
			}	
			pd.dismiss();
		} else if (requestCode == 6) {// 删除愿望墙

			String json = new DataHandle().preHandler(body);

			YouthResult result = (YouthResult) JSON.parseObject(json,
					YouthResult.class);

			if (result.getResult().intValue() == 1) {

				LogUtil.showToast(Release_List_Activity.this, "删除成功", 1500);

				desire_list.remove(POSITION);
				releaseDesireAdapter.notifyDataSetChanged();
			} else {
				LogUtil.showToast(Release_List_Activity.this, "删除失败", 1500);
			}	
			pd.dismiss();
		} 
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// List failures only show a toast here; the delete failures also drain the praise queue or
		// dismiss the progress dialog so the screen is not left waiting.
		if (requestCode == 1) {//点赞
			LogUtil.showToast(Release_List_Activity.this, "查询失败", 1500);
		} else if (requestCode == 2) {//约High
			LogUtil.showToast(Release_List_Activity.this, "查询失败", 1500);
		} else if (requestCode == 3) {//愿望墙
			LogUtil.showToast(Release_List_Activity.this, "查询失败", 1500);
		}else if (requestCode == 4) {//删除点赞
			LogUtil.showToast(Release_List_Activity.this, "帖子删除失败", 1500);
			// Keeps the praise queue aligned: without this, the next code 4 reply would take this
			// failed request's row.
			praiseDeleting.remove(0);
			pd.dismiss();
		}else if (requestCode == 5) {//删除约High
			LogUtil.showToast(Release_List_Activity.this, "约High删除失败", 1500);
			pd.dismiss();
		}else if (requestCode == 6) {//删除愿望墙
			LogUtil.showToast(Release_List_Activity.this, "愿望墙删除失败", 1500);
			pd.dismiss();
		}
	}

	/**
	 * 当下拉时会调用，刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The background step only waits two seconds; onPostExecute then runs on the main thread,
		// where the lists and adapters may be touched.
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
				// Resetting the page and clearing all three lists before release() makes the
				// reload start from page 1 instead of appending to old rows.
				page = 1;
				
				praise_list.clear();
				high_list.clear();
				desire_list.clear();
				if (releasePraiseAdapter != null) releasePraiseAdapter.notifyDataSetChanged();
				if (releaseHighAdapter != null) releaseHighAdapter.notifyDataSetChanged();
				if (releaseDesireAdapter != null) releaseDesireAdapter.notifyDataSetChanged();
				release();
			}
		}.execute();
	}

	/**
	 * 当上拉时回调接口，加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Unlike pull-down, this keeps the current rows and page, so release() fetches the next
		// page and the reply appends it.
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
				release();
			}

		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 按帖子类型加载数据  点赞 约High 愿望墙
	 */
	public void release() {
		// Sends the list request for the current page and page size; the reply arrives in
		// onRequestSuccess with the code chosen here.
		if (tiezitype.equals("1")) {//点赞
			praiseRelease(page, index);
		} else if (tiezitype.equals("2")) {//约High
			highRelease(page, index);
		} else if (tiezitype.equals("3")) {//愿望墙
			desireRelease(page, index);
		}
	}
	
	/**
	 * 点赞
	 * 
	 * @param page
	 * @param index
	 */
	public void praiseRelease(int page, int index) {
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfo_id);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		//查看自己的帖子
		if(!bool){
			userinfo.setType(1);
		}
		String json = JSON.toJSONString(userinfo);
		// The request body is the JSON passed through DataHandle.finalResponseHander, and replies
		// go back through DataHandle.preHandler before parsing.
		String encrypted = new DataHandle().finalResponseHander(json);
		// Request code 1 routes the reply to the praise branch of onRequestSuccess or
		// onRequestFailure.
		doRequest(1, Url.praiseRelease, encrypted.getBytes());
	}

	/**
	 * 约High
	 * 
	 * @param page
	 * @param index
	 */
	public void highRelease(int page, int index) {
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfo_id);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		//查看自己的帖子
		if(!bool){
			userinfo.setType(1);
		}
		String json = JSON.toJSONString(userinfo);
		String encrypted = new DataHandle().finalResponseHander(json);
		doRequest(2, Url.highRelease, encrypted.getBytes());
	}

	/**
	 * 愿望墙
	 * 
	 * @param page
	 * @param index
	 */
	public void desireRelease(int page, int index) {
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfo_id);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		//查看自己的帖子
		if(!bool){
			userinfo.setType(1);
		}
		String json = JSON.toJSONString(userinfo);
		String encrypted = new DataHandle().finalResponseHander(json);
		doRequest(3, Url.desireRelease, encrypted.getBytes());
	}
	
	/**
	 * 删除点赞
	 */
	public void praiseDel(int praise_id){
		// Only the praise id is set; the High and wish deletes set their own id field in the same
		// way, with codes 5 and 6.
		MyDelete delete = new MyDelete();
		delete.setPraise_id(praise_id);
		String json= JSON.toJSONString(delete);
		String encrypted = new DataHandle().finalResponseHander(json);
		doRequest(4, Url.praiseDel, encrypted.getBytes());
	}
	
	/**
	 * 删除约High
	 */
	public void highDel(int high_id){
		MyDelete delete = new MyDelete();
		delete.setHigh_id(high_id);
		String json= JSON.toJSONString(delete);
		String encrypted = new DataHandle().finalResponseHander(json);
		doRequest(5, Url.highDel, encrypted.getBytes());
	}
	
	/**
	 * 删除愿望墙
	 */
	public void desireDel(int desire_id){
		MyDelete delete = new MyDelete();
		delete.setDesire_id(desire_id);
		String json= JSON.toJSONString(delete);
		String encrypted = new DataHandle().finalResponseHander(json);
		doRequest(6, Url.desireDel, encrypted.getBytes());
	}
	
	/**
	 * 删除的 点赞 约High 愿望墙
	 */
	public void delete() {
		if (tiezitype.equals("1")) {//点赞
			// Queued before sending so the row is known when the code 4 reply arrives, even if
			// POSITION changes through another click in between.
			praiseDeleting.add(praise_list.get(POSITION));
			praiseDel(praise_list.get(POSITION).getPraise_id());
		} else if (tiezitype.equals("2")) {//约High
			// High and wish rows are not queued; their replies remove the row at POSITION as it
			// stands when the reply comes.
			highDel(high_list.get(POSITION).getHigh_id());
		} else if (tiezitype.equals("3")) {//愿望墙
			desireDel(desire_list.get(POSITION).getDesire_id());
		}
	}
	
	/**
	 * 删除发布帖子用的对话框
	 */
	public void deleteDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// show() comes first so the custom layout set on the window afterward replaces the
		// dialog's default content rather than being replaced by it.
		alertDialog.show();
		final Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		TextView tv_title = (TextView) window.findViewById(R.id.delete);
		tv_title.setText("删除发布");
		final TextView tv_message = (TextView) window.findViewById(R.id.quxiao);
		tv_message.setText("保留发布");

		// The confirm view sends the delete before opening the progress dialog; the reply handlers
		// dismiss pd, which is assigned right after the request is sent.
		tv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delete();
				alertDialog.dismiss();
				// Set true as the progress dialog opens and false if the user cancels it.
				progressShow = true;
				pd = new ProgressDialog(Release_List_Activity.this);
				pd.setCanceledOnTouchOutside(false);
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						progressShow = false;
					}
				});
				pd.setMessage("正在更改您的信息");
				pd.show();
			}
		});
		// Dismisses without deleting; POSITION keeps the last clicked index until the next row
		// click overwrites it.
		tv_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}
}

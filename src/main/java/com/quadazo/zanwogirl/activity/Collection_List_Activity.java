/*
 * Shows one kind of the user's saved posts, chosen by the "tiezitype" extra ("1", "2" or "3"), in
 * a list inside a pull-to-refresh scroll view, and lets the user remove an entry. initView binds
 * the views, installs the matching adapter and calls Collection, which sends a paged request
 * (codes 1 to 3) built from the stored user id, page and page size. Responses are handled by
 * request code in onRequestSuccess and onRequestFailure, which append rows and advance page.
 * Pulling down resets page to 1 and clears the list before reloading, while pulling up asks for
 * the next page. Removing an entry runs the delete dialog, then deleteCollection (code 4), then
 * hides the icon on the row saved in POSITION and closes the progress dialog pd.
 */
package com.quadazo.zanwogirl.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.ConllectDesireAdapter;
import com.quadazo.zanwogirl.adapter.ConllectHightAdapter;
import com.quadazo.zanwogirl.adapter.ConllectPraiseAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.request.YouthCollect;
import com.quadazo.zanwogirl.response.MyDesirePublish;
import com.quadazo.zanwogirl.response.MyHighPublish;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.response.YouthHighPublishResult;
import com.quadazo.zanwogirl.response.YouthPraiseDetails;
import com.quadazo.zanwogirl.response.YouthReleaseDesireResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.Utility;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 *
 */
public class Collection_List_Activity extends BaseFragmentActivity implements 
View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

	public LinearLayout linearLayout;
	private ListView release_listview;
	/**
	 * Only the list that matches tiezitype is filled. Each list is handed to its adapter in
	 * initView, and every later addAll or clear is followed by notifyDataSetChanged.
	 */
	private List<PraiseDetails> praise_list;
	private List<MyHighPublish> high_list;
	private List<MyDesirePublish> desire_list;
	public ConllectPraiseAdapter conllectPraiseAdapter;
	private ConllectHightAdapter conllectHightAdapter;
	private ConllectDesireAdapter conllectDesireAdapter;
	public TextView touTextView;
	private String tiezitype;
	private String type;
	private int userinfoid;
	/**
	 * One-based page number sent with each list request. It grows only when a non-empty page
	 * arrives and is reset to 1 on pull-down.
	 */
	private int page = 1;
	/**
	 * Page size sent with every list request; the short-page checks in onRequestSuccess compare
	 * against the same value, 10.
	 */
	private final int index = 10;
	/**
	 * Read from the "Login" preferences in initView; it falls back to 0 when no id is stored.
	 */
	private int userinfo_id;
	/**
	 * Adapter position of the row being removed. It is set when the user confirms and read when
	 * the code 4 response arrives.
	 */
	private int POSITION;
	/**
	 * Created anew for each confirmed removal and dismissed on either outcome of request 4.
	 */
	private ProgressDialog pd;// 弹出框
	/**
	 * Set to true when pd is shown and back to false if the user cancels it.
	 */
	private boolean progressShow;
	PullToRefreshScrollView collection_scrollview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collection_list);
		initView();

	}

	/**
	 * 绑定布局上需要使用的控件
	 */
	public void initView() {
		praise_list = new ArrayList<PraiseDetails>();
		high_list = new ArrayList<MyHighPublish>();
		desire_list = new ArrayList<MyDesirePublish>();
		touTextView = (TextView) findViewById(R.id.top_bar);
		linearLayout = (LinearLayout) findViewById(R.id.rl_back);
		release_listview = (ListView) findViewById(R.id.collection_ist);
		collection_scrollview = (PullToRefreshScrollView) findViewById(R.id.collection_scrollview);
		linearLayout.setOnClickListener(this);

		// 下拉刷新的
		collection_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		collection_scrollview.getLoadingLayoutProxy().setPullLabel("刷新完成");
		collection_scrollview.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		collection_scrollview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		collection_scrollview.setOnRefreshListener(this);

		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		 SharedPreferences sharedPreferences = getSharedPreferences("Login", MODE_PRIVATE);  
		 // The id must be read before Collection runs at the end of this method, since every
		 // request carries it.
		 userinfo_id=sharedPreferences.getInt("userinfo_id", 0);
		 // Only "1", "2" and "3" install an adapter; any other value leaves the list empty, and
		 // Collection sends nothing.
		 tiezitype = bundle.getString("tiezitype");
		// The title comes from a static field of CeHua_Collection_Activity rather than from this
		// intent.
		touTextView.setText(CeHua_Collection_Activity.who_fa_bu);

		/**
		 * 根据收藏标签的类型加载相应适配器
		 */
		if (tiezitype.equals("1")) {
			// Each branch wires its adapter's icon listener to delete with the tapped row
			// position, so removal always starts with the confirmation dialog.
			conllectPraiseAdapter = new ConllectPraiseAdapter(
					getApplicationContext(), praise_list);
			release_listview.setAdapter(conllectPraiseAdapter);
			conllectPraiseAdapter
					.setOnGroupClickListene1(new ConllectPraiseAdapter.setOnGroupClickListener1() {

						public boolean onItemClick(ImageView v, int position) {
							delete(position);
							return false;
						}
					});
		} else if (tiezitype.equals("2")) {

			conllectHightAdapter = new ConllectHightAdapter(
					getApplicationContext(), high_list);
			release_listview.setAdapter(conllectHightAdapter);
			conllectHightAdapter
					.setOnGroupClickListene1(new ConllectHightAdapter.setOnGroupClickListener1() {
						public boolean onItemClick(ImageView v, int position) {
							delete(position);
							return false;
						}

					});
		} else if (tiezitype.equals("3")) {
			conllectDesireAdapter = new ConllectDesireAdapter(
					getApplicationContext(), desire_list);
			release_listview.setAdapter(conllectDesireAdapter);
			conllectDesireAdapter
					.setOnGroupClickListene1(new ConllectDesireAdapter.setOnGroupClickListener1() {
						
						@Override
						public boolean onItemClick(ImageView v, int position) {
							delete(position);
							return false;
						}

					});
		}

		// Loads page 1 right after the adapter is set.
		Collection();

	}

	/**
	 * 获取网络数据成功
	 */
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		if (requestCode == 1) {
			// The body is passed through DataHandle.preHandler before fastjson parses it, the
			// counterpart of finalResponseHander on the request side.
			DataHandle d_handle = new DataHandle();
			String result = d_handle.preHandler(body);
			YouthPraiseDetails praisedetails = JSON.parseObject(result,YouthPraiseDetails.class);
			// A result of 1 means success. An empty page only shows a toast and leaves page
			// unchanged, so after two full pages page stays 3 and the next pull-up asks for page 3
			// again.
			if (praisedetails.getResult() == 1) {
				//如果查询完要加载时查询不到时弹出提示
				if (praisedetails.getData().size() == 0) {
					LogUtil.showToast(this, "未查到更多数据", 1500);
					collection_scrollview.onRefreshComplete();
				}else{
					praise_list.addAll(praisedetails.getData());
					conllectPraiseAdapter.notifyDataSetChanged();
					// The list height is recomputed after each append because the ListView is
					// nested in a ScrollView, where it would otherwise not show all its rows.
					Utility.setListViewHeightBasedOnChildren(release_listview);
					page++;
				}
		
			} else {
				LogUtil.showToast(this, "未查到数据", 1500);
			}
			// Runs on every path, so the refresh header always stops here; the earlier calls in
			// the branches only repeat it.
			collection_scrollview.onRefreshComplete();
		
		} else if (requestCode == 2) {
			DataHandle d_handle = new DataHandle();
			String result = d_handle.preHandler(body);
			YouthHighPublishResult highdetails = JSON.parseObject(result,YouthHighPublishResult.class);
			if (highdetails.getResult() == 1) {
				// A page shorter than the requested 10 rows also ends the refresh. The rows are
				// still appended below.
				if (highdetails.getData().size() < 10) {
					collection_scrollview.onRefreshComplete();
				}
				//如果查询完要加载时查询不到时弹出提示
				if (highdetails.getData().size() == 0) {
					LogUtil.showToast(this, "未查到更多数据", 1500);
					collection_scrollview.onRefreshComplete();
				}else{
					high_list.addAll(highdetails.getData());
					conllectHightAdapter.notifyDataSetChanged();
					Utility.setListViewHeightBasedOnChildren(release_listview);
					page++;
				}
		
			} else {
				LogUtil.showToast(this, "未查到数据", 1500);
			}
			collection_scrollview.onRefreshComplete();
		} else if (requestCode == 3) {
			DataHandle d_handle = new DataHandle();
			String result = d_handle.preHandler(body);
			YouthReleaseDesireResult desiredetails = JSON.parseObject(result,
					YouthReleaseDesireResult.class);
			if (desiredetails.getResult() == 1) {
				if (desiredetails.getData().size() < 10) {
					collection_scrollview.onRefreshComplete();
				}
				//如果查询完要加载时查询不到时弹出提示
				if (desiredetails.getData().size() == 0) {
					LogUtil.showToast(this, "未查到更多数据", 1500);
					collection_scrollview.onRefreshComplete();
				}else{
					desire_list.addAll(desiredetails.getData());
					conllectDesireAdapter.notifyDataSetChanged();
					Utility.setListViewHeightBasedOnChildren(release_listview);
					page++;
				}
			} else {
				LogUtil.showToast(this, "未查到数据", 1500);
			}
			collection_scrollview.onRefreshComplete();
		} else if (requestCode == 4) {
			DataHandle d_handle = new DataHandle();
			String result = d_handle.preHandler(body);
			YouthResult results = JSON.parseObject(result, YouthResult.class);
			// The removed entry stays in the data list; only its collection icon is hidden until
			// the next pull-down reload.
			if (results.getResult() == 1) {
				LogUtil.showToast(this, "取消收藏成功", 1500);
				/**
				 * 获取收藏标签的类型，隐藏对应条目的收藏图标
				 */
				if (tiezitype.equals("1")) {
					int position = POSITION;
					// POSITION is used as a child-view index of release_listview, matching the row
					// the user tapped.
					ImageView message_zan_img = (ImageView) release_listview.getChildAt(POSITION).findViewById(R.id.user_collection_img);
					message_zan_img.setVisibility(View.GONE);
				} else if (tiezitype.equals("2")) {
					ImageView message_zan_img = (ImageView) release_listview.getChildAt(POSITION).findViewById(R.id.user_collection_img);
					message_zan_img.setVisibility(View.GONE);
				} else if (tiezitype.equals("3")) {
					ImageView message_zan_img = (ImageView) release_listview.getChildAt(POSITION).findViewById(R.id.user_collection_img);
					message_zan_img.setVisibility(View.GONE);
				}
			} else {
				LogUtil.showToast(this, "删除失败", 1500);
			}

			// Closes the dialog opened in delete whether removal succeeded or not.
			pd.dismiss();
		}
	}

	/**
	 * 获取网络数据失败
	 */
	@Override
	public void onRequestFailure(int requestCode) {
		// List failures stop the refresh header and keep page as it was, so a retry asks for the
		// same page.
		if (requestCode == 1) {
			LogUtil.showToast(this, "查询失败", 1500);
			collection_scrollview.onRefreshComplete();
		} else if (requestCode == 2) {
			LogUtil.showToast(this, "查询失败", 1500);
			collection_scrollview.onRefreshComplete();
		} else if (requestCode == 3) {
			LogUtil.showToast(this, "查询失败", 1500);
			collection_scrollview.onRefreshComplete();
		} else if (requestCode == 4) {
			LogUtil.showToast(this, "取消收藏失败", 1500);
			// After a failed removal POSITION is left as it was, and the row keeps its icon.
			pd.dismiss();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Sleeps two seconds on a background thread, then onPostExecute runs on the UI thread. It
		// resets page, clears the active list and reloads page 1, so the header stays visible for
		// at least that long.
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
				page=1;
				/**
				 * 获取收藏标签的类型，刷新为对应的标签
				 */
				if(tiezitype.equals("1")){
					praise_list.clear();
					conllectPraiseAdapter.notifyDataSetChanged();
				}else if(tiezitype.equals("2")){
					high_list.clear();
					conllectHightAdapter.notifyDataSetChanged();
				}else if(tiezitype.equals("3")){
					desire_list.clear();
					conllectDesireAdapter.notifyDataSetChanged();
				}
            
			   Collection();
			}

		}.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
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
				// Requests the current page value, which already points past the last non-empty
				// page received.
				Collection();
			}

		}.execute();
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 根据收藏标签的类型调用相对应的方法
	 */
	public void Collection() {

		// Sends the current page and index fields to the loader that matches tiezitype.
		if (tiezitype.equals("1")) {
			praiseCollection(page, index);
		} else if (tiezitype.equals("2")) {
			highCollection(page, index);
		} else if (tiezitype.equals("3")) {
			desireCollection(page, index);
		}

	}

	/**
	 * 获取点赞标签下收藏的所有帖子
	 * @param page
	 * @param index
	 */
	public void praiseCollection(final int page, final int index) {
		// The parameters shadow the page and index fields. The request object is serialized with
		// fastjson and passed through finalResponseHander, and its bytes are sent under code 1.
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfo_id);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		String radom = JSON.toJSONString(userinfo);
		DataHandle d_handle = new DataHandle();
		String ex_data = d_handle.finalResponseHander(radom);
		doRequest(1, Url.mypraisecollect, ex_data.getBytes());
	}

	/**
	 * 获取好物标签下收藏的所有帖子
	 * @param page
	 * @param index
	 */
	public void highCollection(final int page, final int index) {
		// Same steps as praiseCollection, sent under code 2 to the high endpoint.
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfo_id);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		String radom = JSON.toJSONString(userinfo);
		DataHandle d_handle = new DataHandle();
		String ex_data = d_handle.finalResponseHander(radom);
		doRequest(2, Url.myhighcollect, ex_data.getBytes());
	}

	/**
	 * 获取帖子标签下收藏的所有帖子
	 * @param page
	 * @param index
	 */
	public void desireCollection(final int page, final int index) {
		// Same steps as praiseCollection, sent under code 3 to the desire endpoint.
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfo_id);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		String radom = JSON.toJSONString(userinfo);
		DataHandle d_handle = new DataHandle();
		String ex_data = d_handle.finalResponseHander(radom);
		doRequest(3, Url.mydesirecollect, ex_data.getBytes());
	}

	/**
	 * 取消收藏
	 * 
	 * @param collect_number
	 * @param collect_type
	 */
	public void deleteCollection(final int collect_number, final String collect_type) {
		// collect_type is chosen by delete: "1" for praise, "0" for high and "2" for desire. All
		// three go to Url.delHighCollection under code 4.
		YouthCollect youthCollect = new YouthCollect();
		youthCollect.setCollect_number(collect_number);
		youthCollect.setCollect_type(collect_type);
		youthCollect.setCollect_userinfoid(userinfo_id);
		String radom = JSON.toJSONString(youthCollect);
		DataHandle d_handle = new DataHandle();
		String ex_data = d_handle.finalResponseHander(radom);
		doRequest(4, Url.delHighCollection, ex_data.getBytes());

	}

	/**
	 * 删除对话框，选择是否取消这个收藏
	 * @param postion
	 */
	public void delete(final int postion) {
		final AlertDialog alertDialog;
		// show() runs before window.setContentView so the custom layout replaces the content the
		// dialog installs when it is first shown.
		alertDialog = new AlertDialog.Builder(Collection_List_Activity.this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		TextView tv_title = (TextView) window.findViewById(R.id.delete);
		tv_title.setText("取消收藏");
		TextView tv_message = (TextView) window.findViewById(R.id.quxiao);
		tv_message.setText("保留收藏");
		tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stored before the request is sent so the code 4 handler knows which row to
				// update.
				POSITION = postion;
				/**
				 * 获取收藏标签的类型，删除对应的收藏
				 */
				if (tiezitype.equals("1")) {
					// The id sent comes from the item at the tapped position in the list that
					// matches tiezitype.
					deleteCollection(praise_list.get(postion).getPraise_id(), "1");
				} else if (tiezitype.equals("2")) {
					deleteCollection(high_list.get(postion).getHigh_id(), "0");
				} else if (tiezitype.equals("3")) {
					deleteCollection(desire_list.get(postion).getDesire_id(), "2");
				}
				alertDialog.dismiss();
				progressShow = true;
				pd = new ProgressDialog(Collection_List_Activity.this);
				// Touching outside the dialog does not close it; the back key can still cancel it,
				// which clears progressShow.
				pd.setCanceledOnTouchOutside(false);
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						progressShow = false;
					}
				});
				pd.setMessage("正在取消您的收藏");
				pd.show();
			}
		});
		// Keeping the entry only closes the dialog and sends nothing.
		tv_message.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The umeng analytics onResume here is paired with onPause below to track time spent on
		// this screen.
		MobclickAgent.onResume(this.getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this.getApplicationContext());
	}

}

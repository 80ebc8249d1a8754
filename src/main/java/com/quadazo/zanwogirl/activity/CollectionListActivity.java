/*
 * Lists the signed-in user's saved posts of one kind and lets the user unsave them. The
 * "tiezitype" extra picks the kind: "1" uses the praise list, adapter and request code 1, "2" the
 * high list and code 2, "3" the desire list and code 3, and the later branches key on the same
 * string. collection() asks for the current page, and onRequestSuccess appends each non-empty page
 * and advances page. Pulling down resets to page 1 and reloads, and pulling up fetches the next
 * page. Unsaving goes through delete, which confirms in a dialog, stores the row in currentIndex
 * and sends request code 4.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.ConllectDesAdapter;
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

public class CollectionListActivity extends BaseFragmentActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private TextView touTextView = null;
	private LinearLayout linearLayout = null;
	private PullToRefreshScrollView collectionScrollview;
	private ListView releaseListview;
	private int userinfoId = 0;
	/**
	 * The next page to ask for. It starts at 1, grows only after a page with rows arrives, and is
	 * set back to 1 by pull-down.
	 */
	private int page = 1;
	/**
	 * The number of rows asked for per page; the m < 10 checks in onRequestSuccess compare against
	 * the same count.
	 */
	private final int index = 10;
	/**
	 * The row chosen in the delete dialog, kept so the code-4 reply can find which row's view to
	 * change.
	 */
	private int currentIndex = 0;
	private boolean progressShow;
	private ProgressDialog pd;
	private List<PraiseDetails> praiseList = null;
	private ConllectPraiseAdapter conllectPraiseAdapter;
	private List<MyHighPublish> highList = null;
	private ConllectHightAdapter conllectHightAdapter;
	private List<MyDesirePublish> desireList = null;
	private ConllectDesAdapter conllectDesireAdapter;
	/**
	 * Set once from the Intent extras. "1", "2" or "3" selects the list kind; any other value
	 * leaves all three adapters null, and collection() then sends nothing.
	 */
	private String tiezitype = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_collection_list);
		initView();
	}

	public void initView() {
		praiseList = new ArrayList<PraiseDetails>();
		highList = new ArrayList<MyHighPublish>();
		desireList = new ArrayList<MyDesirePublish>();
		touTextView = (TextView) findViewById(R.id.top_bar);
		linearLayout = (LinearLayout) findViewById(R.id.rl_back);
		releaseListview = (ListView) findViewById(R.id.collection_ist);
		collectionScrollview = (PullToRefreshScrollView) findViewById(R.id.collection_scrollview);
		linearLayout.setOnClickListener(this);
		// Both directions are enabled: pulling down calls onPullDownToRefresh and pulling up calls
		// onPullUpToRefresh.
		collectionScrollview.setMode(PullToRefreshBase.Mode.BOTH);
		collectionScrollview.getLoadingLayoutProxy().setPullLabel("刷新完成");
		collectionScrollview.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		collectionScrollview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		collectionScrollview.setOnRefreshListener(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The user id comes from the "Login" preferences, not from the Intent, and is 0 if it was
		// never stored.
		userinfoId = getSharedPreferences("Login", MODE_PRIVATE).getInt(
				"userinfo_id", 0);
		tiezitype = bundle.getString("tiezitype");

		touTextView.setText(R.string.collection);
		// Only the adapter for the chosen kind is built and the other two stay null; every later
		// use of an adapter sits behind the same tiezitype check.
		if (tiezitype.equals("1")) {
			conllectPraiseAdapter = new ConllectPraiseAdapter(getApplicationContext(), praiseList);
			releaseListview.setAdapter(conllectPraiseAdapter);
			conllectPraiseAdapter
					.setOnGroupClickListene1(new ConllectPraiseAdapter.setOnGroupClickListener1() {

						@Override
						public boolean onItemClick(ImageView imageView,
								int postion) {
							// Each adapter's delete-icon callback passes the tapped row position
							// to delete.
							delete(postion);
							return false;
						}
					});
		} else if (tiezitype.equals("2")) {
			conllectHightAdapter =new ConllectHightAdapter(getApplicationContext(), highList);
			releaseListview.setAdapter(conllectHightAdapter);
			conllectHightAdapter
					.setOnGroupClickListene1(new ConllectHightAdapter.setOnGroupClickListener1() {

						@Override
						public boolean onItemClick(ImageView imageView,
								int postion) {
							delete(postion);
							return false;
						}
					});

		} else if (tiezitype.equals("3")) {
			conllectDesireAdapter = new ConllectDesAdapter(getApplicationContext(), desireList);
			releaseListview.setAdapter(conllectDesireAdapter);
			conllectDesireAdapter
					.setOnGroupClickListene1(new ConllectDesAdapter.setOnGroupClickListener1() {

						@Override
						public boolean onItemClick(ImageView imageView,
								int postion) {
							delete(postion);
							return false;
						}
					});

		}
		collection();
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		if (requestCode == 1) {
			String json = new DataHandle().preHandler(body);
			YouthPraiseDetails youthPraiseDetails = JSON.parseObject(json,
					YouthPraiseDetails.class);
			if (youthPraiseDetails.getResult() == 1) {
				// An empty page means there are no more rows. page is not advanced, so the next
				// pull-up asks for the same page again.
				if (youthPraiseDetails.getData().size() == 0) {
					LogUtil.showToast(this, "未查到更多数据", 1500);
					collectionScrollview.onRefreshComplete();
				} else {
					praiseList.addAll(youthPraiseDetails.getData());
					conllectPraiseAdapter.notifyDataSetChanged();
					// Called after each append so that the ListView is measured again with its new
					// rows.
					Utility.setListViewHeightBasedOnChildren(releaseListview);
					// Advanced only here, after rows have arrived. For example, page 1 returns 10
					// rows, page becomes 2, and the next pull-up asks for page 2.
					page++;
				}
			} else {
				LogUtil.showToast(this, "未查到数据", 1500);
			}
			// Runs for every code-1 reply, whatever the result, so the pull indicator stops on
			// each outcome.
			collectionScrollview.onRefreshComplete();
		} else if (requestCode == 2) {
			String json = new DataHandle().preHandler(body);
			YouthHighPublishResult youthHighPublishResult = JSON.parseObject(
					json, YouthHighPublishResult.class);
			if (youthHighPublishResult.getResult() == 1) {
				int m = youthHighPublishResult.getData().size();
				// Fewer than 10 rows, the page size held in index, marks the last page. The
				// indicator is stopped here and again below, and page still advances when at least
				// one row came back.
				if (m < 10) {
					collectionScrollview.onRefreshComplete();
				}
				if (m == 0) {
					LogUtil.showToast(this, "未查到更多数据", 1500);
					collectionScrollview.onRefreshComplete();
				} else {
					highList.addAll(youthHighPublishResult.getData());
					conllectHightAdapter.notifyDataSetChanged();
					Utility.setListViewHeightBasedOnChildren(releaseListview);
					page++;
				}
			} else {
				LogUtil.showToast(this, "未查到数据", 1500);
			}
			collectionScrollview.onRefreshComplete();
		} else if (requestCode == 3) {
			String json = new DataHandle().preHandler(body);
			YouthReleaseDesireResult youthReleaseDesireResult = JSON
					.parseObject(json, YouthReleaseDesireResult.class);
			if (youthReleaseDesireResult.getResult() == 1) {
				int m = youthReleaseDesireResult.getData().size();
				if (m < 10) {
					collectionScrollview.onRefreshComplete();
				}
				if (m == 0) {
					LogUtil.showToast(this, "未查到更多数据", 1500);
					collectionScrollview.onRefreshComplete();
				} else {
					desireList.addAll(youthReleaseDesireResult.getData());
					conllectDesireAdapter.notifyDataSetChanged();
					Utility.setListViewHeightBasedOnChildren(releaseListview);
					page++;
				}
			} else {
				LogUtil.showToast(this, "未查到数据", 1500);
			}
			collectionScrollview.onRefreshComplete();
		} else if (requestCode == 4) {
			String json = new DataHandle().preHandler(body);
			YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
			if (youthResult.getResult() == 1) {
				LogUtil.showToast(this, "取消收藏成功", 1500);
				if (tiezitype.equals("1")) {
					int currentIndex = this.currentIndex;
					// Looks up the row view by child index currentIndex and hides its
					// user_collection_img icon; the other two kinds below do the same.
					ImageView img =(ImageView) releaseListview.getChildAt(currentIndex).findViewById(R.id.user_collection_img);
					img.setVisibility(View.GONE);
				} else if (tiezitype.equals("2")) {
					ImageView img=(ImageView) releaseListview.getChildAt(currentIndex).findViewById(R.id.user_collection_img);
					img.setVisibility(View.GONE);
				} else if (tiezitype.equals("3")) {
					ImageView img=(ImageView) releaseListview.getChildAt(currentIndex).findViewById(R.id.user_collection_img);
					img.setVisibility(View.GONE);
				}
			} else {
				LogUtil.showToast(this, "删除失败", 1500);
			}
			// pd was created and shown by the confirm click in delete, which sent this request.
			pd.dismiss();
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		if (requestCode == 1) {
			LogUtil.showToast(this, "查询失败", 1500);
			collectionScrollview.onRefreshComplete();
		} else if (requestCode == 2) {
			LogUtil.showToast(this, "查询失败", 1500);
			collectionScrollview.onRefreshComplete();
		} else if (requestCode == 3) {
			LogUtil.showToast(this, "查询失败", 1500);
			collectionScrollview.onRefreshComplete();
		} else if (requestCode == 4) {
			LogUtil.showToast(this, "取消收藏失败", 1500);
			// Dismisses the dialog on failure too, so the progress dialog closes either way.
			pd.dismiss();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Waits 2 seconds on a background thread. Then, on the UI thread in onPostExecute, it
		// resets paging, clears the current list and reloads page 1.
		new AsyncTask<Void, Void, Void>() {

			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					{
						e.printStackTrace();
					}
				}
				return null;
			}

			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				page = 1;
				if (tiezitype.equals("1")) {
					praiseList.clear();
					// The cleared list is pushed to the adapter before the reload, so the old rows
					// disappear while the new page loads.
					conllectPraiseAdapter.notifyDataSetChanged();
				} else if (tiezitype.equals("2")) {
					highList.clear();
					conllectHightAdapter.notifyDataSetChanged();
				} else if (tiezitype.equals("3")) {
					desireList.clear();
					conllectDesireAdapter.notifyDataSetChanged();
				}
				collection();
			}
		}.execute();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

		// Uses the same 2-second wait as pull-down but keeps page and the list, so collection()
		// fetches the next page and its rows are appended.
		new AsyncTask<Void, Void, Void>() {

			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					{
						e.printStackTrace();
					}
				}
				return null;
			}

			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				collection();
			}
		}.execute();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_back) {
			finish();
		}
	}

	/**
	 * Sends the request for the current page using the fields page and index; it does nothing when
	 * tiezitype is not "1", "2" or "3".
	 */
	public void collection() {
		if (tiezitype.equals("1")) {
			praiseCollection(page, index);
		} else if (tiezitype.equals("2")) {
			highCollection(page, index);
		} else if (tiezitype.equals("3")) {
			desireCollection(page, index);
		}
	}

	/**
	 * Each of the three query methods builds the same Userinfo body (user id, page, page size),
	 * turns it into JSON, passes it through DataHandle.finalResponseHander and sends it. They
	 * differ only in request code and Url.
	 */
	public void praiseCollection(int page, int index) {
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		String json = JSON.toJSONString(userinfo);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(1, Url.mypraisecollect, mi.getBytes());
	}

	public void highCollection(int page, int index) {
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		String json = JSON.toJSONString(userinfo);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(2, Url.myhighcollect, mi.getBytes());
	}

	public void desireCollection(int page, int index) {
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		userinfo.setPage(page);
		userinfo.setIndex(index);
		String json = JSON.toJSONString(userinfo);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(3, Url.mydesirecollect, mi.getBytes());
	}

	/**
	 * collect_number is the id of the saved post, and collect_type is its kind as sent to the
	 * server: "1" for praise, "0" for high, "2" for desire, as chosen in delete. The reply comes
	 * back under request code 4.
	 */
	public void deleteCollection(int collect_number, String collect_type) {
		YouthCollect youthCollect = new YouthCollect();
		youthCollect.setCollect_number(collect_number);
		youthCollect.setCollect_type(collect_type);
		youthCollect.setCollect_userinfoid(userinfoId);
		String json = JSON.toJSONString(youthCollect);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(4, Url.delHighCollection, mi.getBytes());
	}

	/**
	 * Shows a custom dialog built from dialog_shan_chu. The delete view is relabelled to confirm
	 * unsaving and the quxiao view to keep the item, and only the confirm path sends a request.
	 */
	public void delete(final int postion) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		TextView tvTitle = (TextView) window.findViewById(R.id.delete);
		tvTitle.setText("取消收藏");
		TextView tvMessage = (TextView) window.findViewById(R.id.quxiao);
		tvMessage.setText("保留收藏");
		tvTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stored before the request goes out, so the code-4 reply knows which row to
				// update.
				currentIndex=postion;
				if (tiezitype.equals("1")) {
					// Each kind maps to its own id getter and type code, and postion indexes the
					// backing list of the current kind.
					deleteCollection(praiseList.get(postion).getPraise_id(),
							"1");
				} else if (tiezitype.equals("2")) {
					deleteCollection(highList.get(postion).getHigh_id(), "0");

				} else if (tiezitype.equals("3")) {
					deleteCollection(desireList.get(postion).getDesire_id(),
							"2");
				}
				alertDialog.dismiss();
				progressShow = true;
				// A new ProgressDialog is made for each unsave. Its cancel listener only clears
				// progressShow and does not stop the request.
				pd = new ProgressDialog(CollectionListActivity.this);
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
		tvMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports this screen's resume to MobclickAgent; the call in onPause below is its pair.
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
}

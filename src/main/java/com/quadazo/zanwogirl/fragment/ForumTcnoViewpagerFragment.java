/*
 * Shows one forum category's posts as a paged list that can be sorted by time, likes or comments,
 * fetched with an encrypted request to Url.praiseEssay. The constructor stores the category in the
 * arguments, onCreate reads its id, and onCreateView fires the first request. praiseRequest
 * serialises the page number, page size, category, sort and time cursor to JSON, encrypts it and
 * sends it under request code 1. onRequestSuccess decrypts the reply and appends it both to
 * praiseList and to the static CacheImgDataList list for the category, then moves page on. Sort
 * switches and pull-down reset page to 1 and clear those lists before requesting again, while
 * pull-up requests the next page.
 */
package com.quadazo.zanwogirl.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.FaTieActivity;
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.adapter.ZanShouAdapter;
import com.quadazo.zanwogirl.base.BaseFragment;
import com.quadazo.zanwogirl.content.CacheImgDataList;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.request.PraiseListRequest;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.response.YouthPraiseDetails;
import com.quadazo.zanwogirl.user.ForumTopParam;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主题区
 */
public class ForumTcnoViewpagerFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	
	
	
	// 定义每次请求的最大数(每页几条数据)
	private final int index = 10;	
	// 控制当前请求第几页的参数
	private int page = 1;
	// 排序方式(0:时间 3:点赞 2:评论)
	private String type = "0";
	/**
	 * Created only when a first-page reply arrives, so it is null before that; the null checks
	 * before notifyDataSetChanged depend on this.
	 */
	private ZanShouAdapter zanShouAdapter;
	
	private ImageView sortChoiceImg;	//主题区下拉展示列表框
	private LinearLayout zanbaFabuLinear; 	//增加发表
	private TextView sortChoice;
	/**
	 * A new popup is built on every showPopWindow call; the sort-row clicks that dismiss it can
	 * only happen while it is shown.
	 */
	private PopupWindow popWindow;
	private PullToRefreshListView zanListView;	//下拉刷新的ListView
	
	/**
	 * Read back from the arguments in onCreate; getCateId supplies the category sent with
	 * requests, and getName is passed on when composing a post.
	 */
	private ForumTopParam forumTopParam;
	
	public ForumTcnoViewpagerFragment() {
		super();
	}

	// 上次下拉时间
	private Date lasttime;
	/**
	 * The adapter is given this same list, so clear or addAll followed by notifyDataSetChanged
	 * updates the screen. An empty list tells onRequestSuccess that the reply is a first page.
	 */
	private List<PraiseDetails> praiseList;
	private View view;
	/**
	 * Category id; the values "0" to "4" choose which CacheImgDataList list mirrors the loaded
	 * posts.
	 */
	private String praisetype;
	private String userId;	//判断用户是否登录(0:未登录)
	public ForumTcnoViewpagerFragment(ForumTopParam forumTopParam) {
		super();
		// The arguments keep the category for a page that Android re-creates through the
		// no-argument constructor.
		Bundle arguments = new Bundle();
		arguments.putSerializable("forumTopParam", forumTopParam);
		setArguments(arguments);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments holding "forumTopParam", which the one-argument constructor sets.
		forumTopParam = (ForumTopParam) getArguments().getSerializable("forumTopParam");
		// The category id is fixed per fragment and is sent with every request.
		praisetype = forumTopParam.getCateId();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_lt_tc, null);
		// 控件初始化
		initview();
		// initdata replaces praiseList with a new empty list each time the view is created, so the
		// check below is true here and every view creation sends a request.
		initdata();
		if(praiseList.size() == 0) {
			praiseRequest();
		}
		// The login check is read on view creation and again on every resume; "0" is the default
		// when no user id is stored and means not logged in.
		userId = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE).getString("user_id", "0");
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reading the id again on resume picks up a login completed in LoginActivity after
		// returning to this page.
		userId = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE).getString("user_id", "0");
	}
	
	public void initview() {
		// 赞汉巴滑动列表初始化
		zanListView = (PullToRefreshListView) view.findViewById(R.id.zanlist);
		// BOTH enables pull-down (onPullDownToRefresh, reload from page 1) and pull-up
		// (onPullUpToRefresh, next page).
		zanListView.setMode(PullToRefreshBase.Mode.BOTH);
		zanListView.getLoadingLayoutProxy().setPullLabel("刷新完成");
		zanListView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		zanListView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		
		zanListView.setOnRefreshListener(this);
		
		// 主题区选择分类按钮
		sortChoice = (TextView) view.findViewById(R.id.sort_choice_tv);
		sortChoiceImg = (ImageView) view.findViewById(R.id.sort_choice_img);
		// 赞汉巴发表按钮
		zanbaFabuLinear = (LinearLayout) view.findViewById(R.id.zanba_fabu_linear);
		
		sortChoice.setOnClickListener(this);
		sortChoiceImg.setOnClickListener(this);
		zanbaFabuLinear.setOnClickListener(this);
		
		zanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 减去下拉刷新的头部
				position = position-1;
				Intent intent = new Intent();
				// Example: tapping the first post gives position 1, which becomes index 0. The
				// post's id and type are passed to TieZiEnjoyActivity.
				int praise_id = praiseList.get(position).getPraise_id();
				int type = praiseList.get(position).getType();
				intent.setClass(getActivity(), TieZiEnjoyActivity.class).putExtra("praise_id", praise_id).putExtra("type",type);
				startActivity(intent);
				
			}
		});
		
		
	}

	
	@Override
	public void onClick(View v) {
		// Handles the sort label, the arrow, the post button and the three popup rows, whose
		// listeners listenLayItemOnclick sets to this fragment.
		switch (v.getId()) {
		
		/*********** 主题区下拉排序 *********************/
		case R.id.sort_choice_tv: 
			
			showPopWindow();
			// The arrow shows the "up" image while the popup is open; the popup's dismiss listener
			// sets it back to "down".
			sortChoiceImg.setBackgroundResource(R.drawable.zanba_shang_la);
			break;
			
		case R.id.sort_choice_img:
			
			showPopWindow();
			sortChoiceImg.setBackgroundResource(R.drawable.zanba_shang_la);
			break;
		
		/*********** 主题区增加发帖按钮 *********************/
		case R.id.zanba_fabu_linear:
			// A user id of "0" means not logged in and opens the login prompt; otherwise the
			// compose screen gets the trimmed category name as "type".
			if(userId.equals("0")){
				tiShi();
				
			}else{
				
				startActivity(new Intent(getActivity(), FaTieActivity.class).putExtra("type", forumTopParam.getName().trim()));
			}
			break;
		/*********** 主题区下拉选择排序 *********************/
		case R.id.relat_1:
			// Time sort ("0") takes its cursor from the last loaded post instead of lasttime, so
			// lasttime is left unchanged here.
			sortChoice.setText(R.string.time_sort);
			type = "0";
			popWindow.dismiss();
			// Restores full window opacity; the popup's dismiss listener also does this.
			closepopuwindow();
			page = 1;
			// Clearing the list makes the reply take the first-page branch. All five static caches
			// are cleared, not only this category's.
			praiseList.clear();
			if (zanShouAdapter != null) zanShouAdapter.notifyDataSetChanged();
			CacheImgDataList.COLOR_LIST.clear();
			CacheImgDataList.FUCKER_LIST.clear();
			CacheImgDataList.THIGH_LIST.clear();
			CacheImgDataList.PLEASURE_LIST.clear();
			CacheImgDataList.THINGS_LIST.clear();
			praiseRequest();
			break;
		case R.id.relat_2:
			
			sortChoice.setText(R.string.like_sort);
			// Like sort ("3") sends the fixed lasttime cursor, set to the current moment just
			// above, for every page of this sort.
			type = "3";
			popWindow.dismiss();
			lasttime = new Date(System.currentTimeMillis());
			closepopuwindow();
			page = 1;
			praiseList.clear();
			if (zanShouAdapter != null) zanShouAdapter.notifyDataSetChanged();
			CacheImgDataList.COLOR_LIST.clear();
			CacheImgDataList.FUCKER_LIST.clear();
			CacheImgDataList.THIGH_LIST.clear();
			CacheImgDataList.PLEASURE_LIST.clear();
			CacheImgDataList.THINGS_LIST.clear();
			praiseRequest();
			break;
		case R.id.relat_3:
			
			sortChoice.setText(R.string.comment_sort);
			// Comment sort ("2") also uses the lasttime cursor set above.
			type = "2";
			popWindow.dismiss();
			lasttime = new Date(System.currentTimeMillis());
			closepopuwindow();
			page = 1;
			praiseList.clear();
			if (zanShouAdapter != null) zanShouAdapter.notifyDataSetChanged();
			CacheImgDataList.COLOR_LIST.clear();
			CacheImgDataList.FUCKER_LIST.clear();
			CacheImgDataList.THIGH_LIST.clear();
			CacheImgDataList.PLEASURE_LIST.clear();
			CacheImgDataList.THINGS_LIST.clear();
			praiseRequest();
			break;
			
		default:
			break;
		}
			
	}
	
	//初始化通用数据
	public void initdata() {
		// Each call replaces the list with a new one, so an adapter built on the old list keeps
		// showing the old list until a first-page reply builds a new adapter.
		praiseList = new ArrayList<PraiseDetails>();
		
	}
	
	

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Code 1 is the only code sent by praiseRequest; other codes are ignored.
		switch (requestCode) {
		// 查询赞汉巴帖子列表
		case 1:
			DataHandle dataHandle = new DataHandle();//解密并转为json字串
			// preHandler decrypts the body into a JSON string; its data field holds one page of
			// posts.
			String string = dataHandle.preHandler(body);
			YouthPraiseDetails youthPraiseDetails = JSON.parseObject(string, YouthPraiseDetails.class);//json转为实体对象
			// An empty list marks a first page: the adapter is rebuilt and set. Every sort switch
			// and pull-down clears the list first so the response lands here.
			if(praiseList.size()==0){
				// The loaded posts are also copied into the static list for this category,
				// selected by praisetype "0" to "4"; any other id skips the copy.
				praiseList.addAll(youthPraiseDetails.getData());
				if("0".equals(praisetype)){
					CacheImgDataList.COLOR_LIST.addAll(youthPraiseDetails.getData());
				}else if("1".equals(praisetype)){
					CacheImgDataList.FUCKER_LIST.addAll(youthPraiseDetails.getData());
				}else if("2".equals(praisetype)){
					CacheImgDataList.THIGH_LIST.addAll(youthPraiseDetails.getData());
				}else if("3".equals(praisetype)){
					CacheImgDataList.PLEASURE_LIST.addAll(youthPraiseDetails.getData());
				}else if("4".equals(praisetype)){
					CacheImgDataList.THINGS_LIST.addAll(youthPraiseDetails.getData());
				} 
				// The adapter wraps praiseList itself, so later pages only need addAll and
				// notifyDataSetChanged.
				zanShouAdapter = new ZanShouAdapter(getActivity(), praiseList, zanListView);
				
				zanListView.setAdapter(zanShouAdapter);
				zanListView.onRefreshComplete();//刷新完成，将刷新加载更多头部或尾部移除
				// Example: after page 1 loads, page becomes 2 and the next pull-up requests page
				// 2. This branch increments page even when the first page is empty.
				page++;
			}else{
				// An empty later page shows a toast and leaves page unchanged, so the next pull-up
				// asks for the same page again.
				if(youthPraiseDetails.getData().size()==0){
					LogUtil.showToast(getActivity(), "未找到更多数据", 1500);
					zanListView.onRefreshComplete();//刷新完成，将刷新加载更多头部或尾部移除
				}else{
					praiseList.addAll(youthPraiseDetails.getData());
					if("0".equals(praisetype)){
						CacheImgDataList.COLOR_LIST.addAll(youthPraiseDetails.getData());
					}else  if("1".equals(praisetype)){
						CacheImgDataList.FUCKER_LIST.addAll(youthPraiseDetails.getData());
					}else if("2".equals(praisetype)){
						CacheImgDataList.THIGH_LIST.addAll(youthPraiseDetails.getData());
					}else if("3".equals(praisetype)){
						CacheImgDataList.PLEASURE_LIST.addAll(youthPraiseDetails.getData());
					}else if("4".equals(praisetype)){
						CacheImgDataList.THINGS_LIST.addAll(youthPraiseDetails.getData());
					}
					zanShouAdapter.notifyDataSetChanged();
					zanListView.onRefreshComplete();//刷新完成，将刷新加载更多头部或尾部移除
					page++;
				}
			}
			break;
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		switch (requestCode) {
		// 查询赞汉巴帖子列表
		case 1:
			// Stops the refresh indicator; page and the list are unchanged, so a retry repeats the
			// same request.
			zanListView.onRefreshComplete();//刷新完成，将刷新加载更多头部或尾部移除
	 		Toast.makeText(getActivity(), "查询失败，请检查您的网路", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	
	/**
	 * 下拉刷新
	 * 帖子列表数据通过请求刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The background step only waits one second; onPostExecute runs on the UI thread, where
		// the list, the adapter and the request are handled.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				
				/************* 虚拟延时加载数据 *************/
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
				// Every sort clears the list and caches so the reply takes the first-page branch;
				// under time sort the request then goes out with a null cursor.
				praiseList.clear();
				if (zanShouAdapter != null) zanShouAdapter.notifyDataSetChanged();
				CacheImgDataList.COLOR_LIST.clear();
				CacheImgDataList.FUCKER_LIST.clear();
				CacheImgDataList.THIGH_LIST.clear();
				CacheImgDataList.PLEASURE_LIST.clear();
				CacheImgDataList.THINGS_LIST.clear();
				page = 1;
				// Time sort needs no reset because its cursor comes from the list, which is now
				// empty.
				if(!type.equals("0")){
					// The other sorts also reset the time cursor.
					lasttime = new Date(System.currentTimeMillis());
				}
				praiseRequest();
			}
			

		}.execute();
}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Waits two seconds, then requests with the current page and cursor without clearing
		// anything, so the reply is appended.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				
				/************* 虚拟延时加载数据 *************/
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
				praiseRequest();
			}
			

		}.execute();
		
	}
	
	/**
	 * 请求帖子列表
	 */
	public void praiseRequest(){
		// Fields are read at call time, so callers must set page, type and lasttime and clear the
		// list before calling.
		PraiseListRequest praiseListRequest = new PraiseListRequest();
		praiseListRequest.setIndex(index);
		praiseListRequest.setPraisetype(praisetype);
		praiseListRequest.setType(type);
		praiseListRequest.setPage(page);
		// Time sort pages by the update date of the last loaded post, or null when nothing is
		// loaded. Other sorts send lasttime, which stays null until a sort switch or pull-down
		// sets it.
		if(type.equals("0")){
			praiseListRequest.setLastTime(praiseList.size()==0? null:praiseList.get(praiseList.size()-1).getPraise_updatedate());
		}else{
			praiseListRequest.setLastTime(lasttime);
			}
		// This local `type` hides the sort field and holds the JSON text of the request.
		String type = JSON.toJSONString(praiseListRequest);//javabean转为json字符串
		DataHandle dataHandle = new DataHandle();//获得密钥并加密
		// finalResponseHander encrypts the JSON; the reply comes back through onRequestSuccess or
		// onRequestFailure with code 1.
		String json = dataHandle.finalResponseHander(type);
		doRequest(1,Url.praiseEssay, json.getBytes());
	}
	
	/**
	 * 提示敬请期待dialog
	 */
	public void tishi() {
		// The dialog is shown before setContentView is called on its window; both text views in
		// the layout close the dialog.
		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		
		TextView tvTitle = (TextView) window.findViewById(R.id.delete);//常规标题布局
		tvTitle.setText("敬请期待");
		TextView tvMessage = (TextView) window.findViewById(R.id.quxiao);//常规内容布局
		tvMessage.setText("确定");
		
		tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		
		tvMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}
	
	/**
	 * 赞汉巴,主题区下拉列表显示
	 */
	@SuppressLint("NewApi")
	private void showPopWindow() {
		// The popup's view is inflated again on each open, so the row highlights below reflect the
		// current sort.
		LayoutInflater lay = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopWindow = lay.inflate(R.layout.zanba_popowindow, null, false);
		// 第一步：需要new一个popuWindow
		popWindow = new PopupWindow(vPopWindow,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 第二步:给popuWindow加入一个背景图,这里加入一个透明的背景
		popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
		// 第三步：是传值为true让消失框有效
		popWindow.setOutsideTouchable(true);
		// 第四步：更新popuWindow的状态
		popWindow.update();
		// 第五步：设置该属性为true才能响应点击事件
		popWindow.setFocusable(true);
		// 第六步：这个设置完了就能执行Ontouch事件
		popWindow.setTouchable(true);
		
		//设置半透明效果
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		// Dims the whole activity window to half opacity while the popup is open; closepopuwindow
		// sets it back to 1.
		params.alpha = 0.5f;
		getActivity().getWindow().setAttributes(params);
		//监听popowindow关闭后的状态
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			//Popo窗口关闭事件
			@Override
			public void onDismiss() {
				sortChoiceImg.setBackgroundResource(R.drawable.zanba_xia_la);
				closepopuwindow();
			}
		});
		//监听popowindow的item控件的事件
		listenLayItemOnclick(R.layout.popowindow,vPopWindow);
		
		// Opens directly below the sort label with no offset.
		popWindow.showAsDropDown(sortChoice, 0, 0);
	}
	
	//监听popowindow的item控件的事件
			private void listenLayItemOnclick(int resource, View vPopWindow) {
				RelativeLayout relat1 = (RelativeLayout) vPopWindow.findViewById(R.id.relat_1);
				RelativeLayout relat2 = (RelativeLayout) vPopWindow.findViewById(R.id.relat_2);
				RelativeLayout relat3 = (RelativeLayout) vPopWindow.findViewById(R.id.relat_3);
				relat1.setOnClickListener(this);
				relat2.setOnClickListener(this);
				relat3.setOnClickListener(this);
				// Highlights the row of the active sort: "0" marks row 1, "3" row 2 and "2" row 3;
				// any other type highlights none.
				if(type.equals("0")){
					TextView tvCall = (TextView) vPopWindow.findViewById(R.id.tv_call);
					ImageView img1 = (ImageView) vPopWindow.findViewById(R.id.img_1);
					tvCall.setTextColor(getResources().getColor(R.color.zhuti));
					img1.setVisibility(View.VISIBLE);
				}else if(type.equals("3")){
					TextView tvCall2 = (TextView) vPopWindow.findViewById(R.id.tv_call2);
					ImageView img2 = (ImageView) vPopWindow.findViewById(R.id.img_2);
					tvCall2.setTextColor(getResources().getColor(R.color.zhuti));
					img2.setVisibility(View.VISIBLE);
				}else if(type.equals("2")){
					TextView tvCall3 = (TextView) vPopWindow.findViewById(R.id.tv_call3);
					ImageView img3 = (ImageView) vPopWindow.findViewById(R.id.img_3);
					tvCall3.setTextColor(getResources().getColor(R.color.zhuti));
					img3.setVisibility(View.VISIBLE);
				}
			
			}

			
			//主题区下拉关闭透明
			public void closepopuwindow() {
				// Undoes the dimming from showPopWindow by setting the window alpha back to 1.
				WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
				lp.alpha = 1f;
				getActivity().getWindow().setAttributes(lp);
			}
			//登录提示
			private void tiShi() {
				// Login prompt shown when the user id is "0". Confirm opens LoginActivity with the
				// extra "cuhua" set to "1" and closes the dialog; cancel only closes it.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.show();
				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.dialog_login);
				TextView cancelBtn = (TextView) window.findViewById(R.id.quxiao);
				TextView confirmBtn = (TextView) window.findViewById(R.id.queren);
				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				confirmBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),LoginActivity.class).putExtra("cuhua", "1"));
						alertDialog.dismiss();
					}
				});

			}

	
}

package com.quadazo.zanwogirl.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.MainActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.MyAnimations;
import com.quadazo.zanwogirl.activity.FaTieActivity;
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.activity.WealthlistActivity;
import com.quadazo.zanwogirl.adapter.MainPraiseAdapter;
import com.quadazo.zanwogirl.adapter.ViewPagerAdapter;
import com.quadazo.zanwogirl.base.BaseFragment;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatAllHistoryActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.CommonUtils;
import com.quadazo.zanwogirl.model.About;
import com.quadazo.zanwogirl.request.Paging;
import com.quadazo.zanwogirl.request.YouthAdmodel;
import com.quadazo.zanwogirl.response.PraiseDetails;
import com.quadazo.zanwogirl.response.YouthPraiseDetails;
import com.quadazo.zanwogirl.response.YouthResultRankList;
import com.quadazo.zanwogirl.util.DpUtil;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.NetworkUtil;
import com.quadazo.zanwogirl.util.Utility;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home feed with a selected tab (list, request 2) and a friends tab (friendslist, request 3), plus
 * an ad banner, a ranking entry and a composer menu. Both pull directions load data.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ScrollView>{
	private boolean areButtonsShowing = true;
	private ViewPager viewPagers;
	private LinearLayout viewpagerLiner;
	private ViewPagerAdapter myViewPagerAdapter;
	public static PullToRefreshScrollView sorView;
	private RadioGroup radioGroup;
	private ImageView bangdanRukou;
	private RelativeLayout failRelat,successRelat,buttonsWrapper;
	private RelativeLayout btnHideButton;
	private ImageView btnHideButtonIcon,zhiding;
	private RadioButton actions,goodthing;
	private LinearLayout shoucehua;
	private RelativeLayout shounews;
	private YouthAdmodel youthAdmodel;
	private TextView friendsNull;
	private String userId;
	private RelativeLayout viewLayout;
	private int userinfoId;
	private List<PraiseDetails> list;
	private ListView shouListView;
	private MainPraiseAdapter shouAdapter;
	private List<PraiseDetails> friendslist;
	private ImageView  msg,yanzhi,doubi,datui,baicai,chihuo;
	private boolean progressShow;
	private ProgressDialog pd;
	private final List<Fragment> totalFragment = new ArrayList<Fragment>();
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.mainfragment, null);
		initView();
		SharedPreferences sp=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		// "0" and 0 are the values stored when nobody is logged in. Post buttons test userId and
		// news/ranking test userinfoId.
		userId=sp.getString("user_id", "0");
		userinfoId=sp.getInt("userinfo_id", 0);
		initdata();//初始化数据
		//判断网络状态 
		boolean netWorkConnected = CommonUtils.isNetWorkConnected(getActivity());
		if (!netWorkConnected) {
			LogUtil.showToast(getActivity(), "当前网络不可用", 1500);
		}
		//判断网络状态 
		boolean networkConnected = NetworkUtil.isNetworkConnected(getActivity());
		if (!networkConnected) {
			Toast.makeText(getActivity(), R.string.network_anomalies, Toast.LENGTH_LONG).show();

		}
		About about = new About();
		about.setName("");
		String aboutJson = JSON.toJSONString(about);
		String aboutString = new DataHandle().finalResponseHander(aboutJson);
		doRequest(1, Url.advertisement, aboutString.getBytes());
		
		// 推荐服务器要的时间
		Date recommtime = null; 
		// list was just created empty in initView, so the first request always goes out with a
		// null time.
		if (list.size()!=0) {
			recommtime = list.get(list.size()-1).getPraise_recommtime();
		}
		String jiamiRecomm = jiami(10,0,recommtime);
		doRequest(2, Url.selectedpraise,jiamiRecomm.getBytes());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A false flag means the composer buttons were last animated in, so they are collapsed
		// again when the fragment returns.
		if (!areButtonsShowing) {
			anNiu();
		}
		// The unread badge is recounted on every resume, since messages may have been read
		// elsewhere.
		int numer = EMChatManager.getInstance().getUnreadMsgsCount();
		if (numer == 0) {
			msg.setVisibility(View.GONE);
		}else {
			msg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Request codes: 1 is the ad banner, 2 the selected list, 3 the friends list and 4 the
		// rank list.
		if (requestCode==1) {
			String advertisement = new DataHandle().preHandler(body);//广告
			youthAdmodel = JSON.parseObject(advertisement,YouthAdmodel.class);
			// Order matters: the adapter must hold the ad data before initDots builds one dot per
			// ad and lunbo highlights the current one.
			myViewPagerAdapter = new ViewPagerAdapter(youthAdmodel.getData(),getActivity());
			viewPagers.setAdapter(myViewPagerAdapter);
			initDots();
			lunbo();
			// Background ticker that posts what=2 every 4000 ms. The loop has no exit, so each
			// successful ad response starts one more ticker.
			new Thread(new Runnable(){
				public void run(){
					while(true){
						//创建一个消息对象  
						Message msg =new Message();  
						//延迟4秒 
						try {
							Thread.sleep(4000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Must match the what==2 check in handler, or the pager stops advancing.
						msg.what =2;//消息(一个整型值)  
						handler.sendMessage(msg);//每隔4秒发送一个msg给handler  
					}
				}
			}).start();
		}
		else if (requestCode==2) { 
			successRelat.setVisibility(View.GONE);
			failRelat.setVisibility(View.GONE);
			viewLayout.setVisibility(View.GONE);
			String youthPlaising = new DataHandle().preHandler(body);
			YouthPraiseDetails PRaiseDetails  =JSON.parseObject(youthPlaising, YouthPraiseDetails.class);
			// A result of 1 is success; anything else shows the retry panel.
			if (PRaiseDetails.getResult()==1) {  //获取列表成功
				shouListView.setVisibility(View.VISIBLE);
				// An empty list means this is a first page. The adapter is built over the same
				// list object, so later addAll plus notifyDataSetChanged updates it in place.
				if (list.size()==0) {
					list.addAll(PRaiseDetails.getData());
					shouAdapter = new MainPraiseAdapter(getActivity(), list);
					shouListView.setAdapter(shouAdapter);
					// The height is recomputed after every change so the list shows every row.
					setListviewHeight();
					sorView.onRefreshComplete();
				}else if(PRaiseDetails.getData().size()==0){
					LogUtil.showToast(getActivity(), "未找到更多数据", 1500);
					sorView.onRefreshComplete();
				}else {
					list.addAll(PRaiseDetails.getData());
					shouAdapter.notifyDataSetChanged();
					setListviewHeight();
					sorView.onRefreshComplete();
				}
			}else {//获取列表失败
				// failRelat is clickable and repeats the request for the checked tab.
				successRelat.setVisibility(View.GONE);
				failRelat.setVisibility(View.VISIBLE);
				viewLayout.setVisibility(View.VISIBLE);	
			}			
		}else if (requestCode==3) {
			successRelat.setVisibility(View.GONE);
			failRelat.setVisibility(View.GONE);
			viewLayout.setVisibility(View.GONE);
			String youthPlaising = new DataHandle().preHandler(body);
			YouthPraiseDetails PRaiseDetails  =JSON.parseObject(youthPlaising, YouthPraiseDetails.class);
			if (PRaiseDetails.getResult()==1) {  //获取列表成功
				shouListView.setVisibility(View.VISIBLE);
				// Both empty: only the hint is shown. No adapter is set, so shouAdapter may still
				// be the one built for the selected list.
				if (PRaiseDetails.getData().size()==0 && friendslist.size()==0) {
					friendsNull.setVisibility(View.VISIBLE);
				}else 
				if (friendslist.size()== 0) {
					friendslist.addAll(0, PRaiseDetails.getData());
					shouAdapter = new MainPraiseAdapter(getActivity(), friendslist);
					shouListView.setAdapter(shouAdapter);
					setListviewHeight();
					sorView.onRefreshComplete();
				}else if(PRaiseDetails.getData().size()==0){
					LogUtil.showToast(getActivity(), "未找到更多数据", 1500);
					sorView.onRefreshComplete();
				}else {
					friendslist.addAll(PRaiseDetails.getData());
					shouAdapter.notifyDataSetChanged();
					setListviewHeight();
					sorView.onRefreshComplete();
				}
			}else {
				successRelat.setVisibility(View.GONE);
				failRelat.setVisibility(View.VISIBLE);
				viewLayout.setVisibility(View.VISIBLE);	
			}	
		}else if (requestCode == 4) {
			
			String json = new DataHandle().preHandler(body);
			YouthResultRankList rankList = JSON.parseObject(json , YouthResultRankList.class);
			if (rankList.getResult() == 1) {
				// Each flag is 1 when that rank type is absent and 2 when present. For data of
				// types "1" and "3" this gives renqi 2, fatie 1 and dianzan 2.
				int renqi = 1;// 1为没有数据
				int fatie = 1;
				int dianzan = 1;
				for (int i = 0; i < rankList.getData().size(); i++) {
					if (rankList.getData().get(i).getRankType().equals("1")) {
						renqi = 2;// 不为1 为有数据
					}else if (rankList.getData().get(i).getRankType().equals("2")) {
						fatie = 2;
					}else if (rankList.getData().get(i).getRankType().equals("3")) {
						dianzan = 2;
					}
					
				}
				
				// All three at 1 means no ranking has data, so only the no-data dialog is shown.
				if (renqi == 1 && fatie == 1 && dianzan == 1) {
						tiShi(2);//没有数据
				}else {
					startActivity(new Intent(getActivity(), WealthlistActivity.class).putExtra("renqi", renqi)
							.putExtra("fatie", fatie)
							.putExtra("dianzan", dianzan));
				}
			}else {
				LogUtil.showToast(getActivity(), "获取榜单失败", 1500);
			}
			
			// pd is created in rankList before request 4, so it is dismissed on both the success
			// and the failure path.
			pd.dismiss();
			
		}
	}
	private void setListviewHeight() {
		Utility.setListViewHeightBasedOnChildren(shouListView);
	}

	@Override
	public void onRequestFailure(int requestCode) {
		if (requestCode==2) {
			successRelat.setVisibility(View.GONE);
			failRelat.setVisibility(View.VISIBLE);
			viewLayout.setVisibility(View.VISIBLE);
			LogUtil.showToast(getActivity(), "获取帖子失败", 1500);
		}else if (requestCode == 3) {
			successRelat.setVisibility(View.GONE);
			failRelat.setVisibility(View.VISIBLE);
			viewLayout.setVisibility(View.VISIBLE);
			LogUtil.showToast(getActivity(), "获取好友帖子失败", 1500);
		}else if (requestCode == 4) {
			LogUtil.showToast(getActivity(), "获取榜单失败", 1500);
			pd.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		Date recommtime;
		switch (v.getId()) {
		case R.id.person://菜单按钮
			MainActivity activity = (MainActivity)getActivity();
			activity.cehua();
			break;
		case R.id.action: {
			if (friendsNull.getVisibility()==View.VISIBLE) {
				friendsNull.setVisibility(View.GONE);
			} 
			successRelat.setVisibility(View.VISIBLE);//加载转圈
			failRelat.setVisibility(View.GONE);
			viewLayout.setVisibility(View.VISIBLE);
			shouListView.setVisibility(View.GONE);
			actions.setTextColor(0xffffffff);//精选点击以后变颜色
			goodthing.setTextColor(0xffffc74a);//颜色替换
			// Only the friends list is reset. The selected list is kept, so this request asks for
			// items after its last recommend time and appends to it.
			friendslist.clear();
			// 推荐服务器要的时间
			if (list.size()!=0) {
				recommtime = list.get(list.size()-1).getPraise_recommtime();
			}else {
				recommtime = null; 
			}
			String jiamiRecomm = jiami(10,0,recommtime);
			doRequest(2, Url.selectedpraise, jiamiRecomm.getBytes());
			break;
		}

		case R.id.goodthings://好友动态按钮
			// Not logged in: the selected tab is checked again with its colours restored, and the
			// login prompt is shown instead of loading.
			if (userId.equals("0")) {
				actions.setChecked(true);
				goodthing.setTextColor(0xffffc74a);
				actions.setTextColor(0xffffffff);
				tiShi(1);
			}else {
				successRelat.setVisibility(View.VISIBLE);//加载转圈
				failRelat.setVisibility(View.GONE);
				viewLayout.setVisibility(View.VISIBLE);
				shouListView.setVisibility(View.GONE);
				
				// Clearing the selected list means that switching back to the selected tab later
				// loads it from the first page.
				list.clear();
				// 好友服务器要的时间
				if (friendslist.size()!=0) {
					recommtime = friendslist.get(friendslist.size()-1).getPraise_updatedate();
				}else {
					recommtime = null; 
				}
				String jiamiFriend = jiami(10,userinfoId,recommtime);
				doRequest(3, Url.friendspraise,jiamiFriend.getBytes());
				goodthing.setTextColor(0xffffffff);
				actions.setTextColor(0xffffc74a);
			}
			break;

		case R.id.news://消息界面
			// Read again from preferences because a login may have happened since the fragment was
			// created.
			userinfoId=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
			if (userinfoId==0) {
				tiShi(1);
			}else {
				Intent intent=new Intent(getActivity(),ChatAllHistoryActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.fail_relat:
			// 推荐服务器要的时间	
			if (actions.isChecked()) {
				
				if (list.size()!=0) {
					recommtime = list.get(list.size()-1).getPraise_recommtime();
				}else {
					recommtime = null; 
				}
				String jiamiRecomm = jiami(10,0,recommtime);
				doRequest(2, Url.selectedpraise, jiamiRecomm.getBytes());
			}else {
				// 好友服务器要的时间
				if (friendslist.size()!=0) {
					recommtime = friendslist.get(friendslist.size()-1).getPraise_updatedate();
				}else {
					recommtime = null; 
				}
				String jiamiFriend = jiami(10,userinfoId,recommtime);
				doRequest(3, Url.friendspraise,jiamiFriend.getBytes());
			}
			successRelat.setVisibility(View.VISIBLE);//加载转圈
			failRelat.setVisibility(View.GONE);
			viewLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.bangdan_rukou:
			// Uses the cached userinfoId, which is only refreshed here by a click on the news
			// button.
			if (userinfoId==0) {//未登录
				//登录提示
				
				tiShi(1);
			}else {//登录成功
				rankList();
				
			}
			break;
		case R.id.zcbc:
			if (userId.equals("0")) {
				tiShi(1);
			}else {
				startActivity(new Intent(getActivity(),FaTieActivity.class).putExtra("type", "那些事"));
			}
			break;
		case R.id.chihuo:
			if (userId.equals("0")) {
				tiShi(1);
			}else {
				startActivity(new Intent(getActivity(),FaTieActivity.class).putExtra("type", "吃喝玩乐"));
			}
			break;
		case R.id.bdt:
			if (userId.equals("0")) {
				tiShi(1);
			}else {
				startActivity(new Intent(getActivity(),FaTieActivity.class).putExtra("type", "抱大腿"));
			}
			break;
		case R.id.qpdb:
			if (userId.equals("0")) {
				tiShi(1);
			}else {
				startActivity(new Intent(getActivity(),FaTieActivity.class).putExtra("type", "奇葩逗逼"));
			}
			break;
		case R.id.yzdd:
			if (userId.equals("0")) {
				tiShi(1);
			}else {
				startActivity(new Intent(getActivity(),FaTieActivity.class).putExtra("type", "颜值担当"));
			}
			break;
		case R.id.composer_buttons_show_hide_button://中央按钮
			anNiu();
			break;
		case R.id.zhid:
			sorView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
			break;
		default:
			break;
		}
	}
	/**
	 * i == 2 shows the no-data text with only the cancel button. Any other value shows the login
	 * prompt, whose confirm opens LoginActivity.
	 */
	private void tiShi(int i) {
		final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
		// The custom layout is set on the window only after show(), because the dialog builds its
		// own content when first shown and would replace it.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口里的内容,编辑框,按钮
		window.setContentView(R.layout.dialog_login);
		TextView quxiao = (TextView) window.findViewById(R.id.quxiao);
		TextView queren = (TextView) window.findViewById(R.id.queren);
		TextView tvTv = (TextView) window.findViewById(R.id.tv_tv);
		if (i == 2) {
			TextView view = (TextView) window.findViewById(R.id.view);
			tvTv.setText(R.string.qi_dai);
			queren.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}else {
			tvTv.setText(R.string.wei_deng_lu);
		}
		
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});
		queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),LoginActivity.class).putExtra("cuhua", "1"));
				dlg.dismiss();
			}
		});
	}
	//布局控件的初始化区域
	public void initView() {
		zhiding=(ImageView)view.findViewById(R.id.zhid);
		failRelat=(RelativeLayout)view.findViewById(R.id.fail_relat);
		successRelat=(RelativeLayout)view.findViewById(R.id.success_relat);
		viewLayout=(RelativeLayout)view.findViewById(R.id.view);
		failRelat.setOnClickListener(this);
		// Its own id: the pages of 赞吧 (TuanzhihuiFragment) go into the activity's view "view_pager".
		viewPagers=(ViewPager)view.findViewById(R.id.banner_pager);
		shouListView=(ListView)view.findViewById(R.id.shoulist);
		viewpagerLiner=(LinearLayout)view.findViewById(R.id.viewpager_liner);
		radioGroup=(RadioGroup)view.findViewById(R.id.rg);
		radioGroup.setVisibility(View.VISIBLE);
		sorView=(PullToRefreshScrollView)view.findViewById(R.id.sorView);
		actions=(RadioButton)view.findViewById(R.id.action);
		goodthing=(RadioButton)view.findViewById(R.id.goodthings);
		friendsNull=(TextView)view.findViewById(R.id.friends_null);
		bangdanRukou=(ImageView)view.findViewById(R.id.bangdan_rukou);
		Glide.with(getActivity())
		.load(R.drawable.uk_banner)
		.asGif()
		.centerCrop()
		.diskCacheStrategy(DiskCacheStrategy.SOURCE)
		.into(bangdanRukou);

		buttonsWrapper = (RelativeLayout) view.findViewById(R.id.composer_buttons_wrapper);
		btnHideButton = (RelativeLayout) view.findViewById(R.id.composer_buttons_show_hide_button);
		btnHideButtonIcon = (ImageView) view.findViewById(R.id.composer_buttons_show_hide_button_icon);
		yanzhi =(ImageView)view.findViewById(R.id.yzdd);
		doubi =(ImageView)view.findViewById(R.id.qpdb);
		datui =(ImageView)view.findViewById(R.id.bdt);
		chihuo =(ImageView)view.findViewById(R.id.chihuo);
		baicai =(ImageView)view.findViewById(R.id.zcbc);
		btnHideButton.setOnClickListener(this);
		yanzhi.setOnClickListener(this);
		doubi.setOnClickListener(this);
		datui.setOnClickListener(this);
		chihuo.setOnClickListener(this);
		zhiding.setOnClickListener(this);
		baicai.setOnClickListener(this);

		msg = (ImageView)view.findViewById(R.id.msg);
		//判断消息未读的存在
		int numer = EMChatManager.getInstance().getUnreadMsgsCount();
		if (numer == 0) {
			msg.setVisibility(View.GONE);
		}else {
			msg.setVisibility(View.VISIBLE);
		}

		shoucehua=(LinearLayout)view.findViewById(R.id.person);
		shounews=(RelativeLayout)view.findViewById(R.id.news);
		bangdanRukou.setOnClickListener(this);
		shoucehua.setOnClickListener(this);
		shounews.setOnClickListener(this);
		actions.setOnClickListener(this);
		goodthing.setOnClickListener(this);

		sorView.setMode(PullToRefreshBase.Mode.BOTH);
		sorView.getLoadingLayoutProxy().setPullLabel("刷新完成");
		sorView.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		sorView.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		sorView.setOnRefreshListener(this);
		// The lists are created here, so initView must run before onCreateView reads list.
		list = new ArrayList<PraiseDetails>();
		friendslist = new ArrayList<PraiseDetails>();
		viewPagers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				lunbo();//轮播
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int index) {

			}
		});
		shouListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				int praise_id;
				int type;
				// position is read from the list of the checked tab, so it assumes the adapter
				// shown is built over that same list.
				if (actions.isChecked()) {
					praise_id = list.get(position).getPraise_id();
					type = list.get(position).getType();
				}else {
					praise_id = friendslist.get(position).getPraise_id();
					type = friendslist.get(position).getType();
				}
				startActivity(new Intent(getActivity(),TieZiEnjoyActivity.class)
				.putExtra("praise_id", praise_id)
				.putExtra("type", type));
			}
		});

	}

	//加载xml控件
	public void initdata() {
		actions.setText(R.string.jingyuan);
		goodthing.setText(R.string.haoyou);
		actions.setTextSize(15f);//设置字体大小
		goodthing.setTextSize(15f);
	}

	/***
	 * 初始化圆点
	 */
	private void initDots() {
		for (int i = 0; i < youthAdmodel.getData().size(); i++) {

			// 动态添加点到容器中
			ImageView img = new ImageView(getActivity());

			int size = DpUtil.Dp2Px(getActivity(), 5);


			// 创建布局参数
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);

			// 设置布局参数的间隙
			params.leftMargin = DpUtil.Dp2Px(getActivity(), 3);

			// 设置布局
			img.setLayoutParams(params);

			img.setBackgroundResource(R.drawable.main_img_viewpager);
			viewpagerLiner.addView(img);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// A visible spinner means a list request is still in flight, so a second one is refused
		// and the pull indicator is closed.
		if (successRelat.getVisibility()==View.VISIBLE) {//判断是否在转圈时下拉刷新
			Toast.makeText(getActivity(), "数据正在加载中", Toast.LENGTH_SHORT).show();
			sorView.onRefreshComplete();
		}else {
			// Waits 2000 ms off the main thread. onPostExecute then runs on the main thread, where
			// the lists and views may be touched.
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
					if (actions.isChecked()) {
						// The list is cleared before the time is read, so the time is always null
						// here and the request fetches the first page again, which replaces the
						// old items once it returns.
						list.clear();
						if (shouAdapter != null) shouAdapter.notifyDataSetChanged();
						// 推荐服务器要的时间
						Date recommtime = list.size()!=0 ? list.get(list.size()-1).getPraise_recommtime() : null;
						String jiamiRecomm = jiami(10,0,recommtime);
						doRequest(2, Url.selectedpraise, jiamiRecomm.getBytes());
					}else {
						friendslist.clear();
						if (shouAdapter != null) shouAdapter.notifyDataSetChanged();
						// 好友服务器要的时间
						Date recommtime = friendslist.size()!=0 ? friendslist.get(friendslist.size()-1).getPraise_updatedate() : null;
						String jiamiFriend = jiami(10,userinfoId,recommtime);
						doRequest(3, Url.friendspraise,jiamiFriend.getBytes());
					}
				}
			}.execute();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (successRelat.getVisibility()==View.VISIBLE) {//判断是在转圈时上拉加载
			Toast.makeText(getActivity(), "数据正在加载中", Toast.LENGTH_SHORT).show();
			sorView.onRefreshComplete();
		}else {
			new AsyncTask<Void, Void, Void>() {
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
					// Pull-up keeps the list and sends its last item's time, so the server returns
					// the page after it, which is appended in onRequestSuccess.
					if (actions.isChecked()) {
						// 推荐服务器要的时间
						Date recommtime = list.size()!=0 ? list.get(list.size()-1).getPraise_recommtime() : null;
						String jiamiRecomm = jiami(10,0,recommtime);
						doRequest(2, Url.selectedpraise, jiamiRecomm.getBytes());
					}else {
						// 好友服务器要的时间
						Date recommtime = friendslist.size()!=0 ? friendslist.get(friendslist.size()-1).getPraise_updatedate() : null;
						String jiamiFriend = jiami(10,userinfoId,recommtime);
						doRequest(3, Url.friendspraise,jiamiFriend.getBytes());
					}
				}
			}.execute();
		}
	}
	//加密
	public String jiami(int Index ,int userinfo_id,Date date) {
		Paging paging = new Paging();
		paging.setIndex(Index);
		paging.setUserinfo_id(userinfo_id);
		paging.setLastTime(date);//推荐服务器要的时间
		String jsonPaging = JSON.toJSONString(paging);
		String aboutString = new DataHandle().finalResponseHander(jsonPaging);				
		return aboutString;
	}


	/*************************轮播图**************/
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {

			//判断消息码，做响应的处理  
			if(msg.what==2){  
				// This runs on the main thread, so the pager can be changed here. Moving one page
				// fires onPageSelected, which calls lunbo to move the highlighted dot.
				viewPagers.setCurrentItem(viewPagers.getCurrentItem()+1);
			}  
		};
	};

	// viewpage的监听事件
	public void lunbo(){

		// 将当前的position赋值给currentIndex
		int currentIndex = viewPagers.getCurrentItem()% youthAdmodel.getData().size();
		for (int i = 0; i < viewpagerLiner.getChildCount(); i++) {
			// 判断点的索引值是否和当前页数的索引值相等
			if (i == currentIndex) {

				// 改变点背后的背景
				viewpagerLiner.getChildAt(i).setBackgroundResource(R.drawable.yuanjiao2);
			} else {
				// 改变点背后的背景
				viewpagerLiner.getChildAt(i).setBackgroundResource(R.drawable.yuanjiao1);
			}

		}
	}

	/**
	 * Each call flips the state. A true flag animates the buttons in and makes them clickable, and
	 * a false flag animates them out, disables them and hides them.
	 */
	public  void anNiu(){
		if (areButtonsShowing) {
			MyAnimations.startAnimationsIn(buttonsWrapper, 300);  
			btnHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(0, -360, 360));  
			yanzhi.setClickable(true);
			doubi.setClickable(true);
			datui.setClickable(true);
			baicai.setClickable(true);
			chihuo.setClickable(true);
		}  
		else {
			MyAnimations.startAnimationsOut(buttonsWrapper, 300);  
			btnHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(-360, 0, 360));  
			yanzhi.setClickable(false);
			doubi.setClickable(false);
			datui.setClickable(false);
			baicai.setClickable(false);
			chihuo.setClickable(false);
			yanzhi.setVisibility(View.GONE);
			doubi.setVisibility(View.GONE);
			baicai.setVisibility(View.GONE);
			datui.setVisibility(View.GONE);
			chihuo.setVisibility(View.GONE);
		} 
		areButtonsShowing = !areButtonsShowing;  
	}

	//排行榜
	public void rankList() {
		progressShow = true;
		pd = new ProgressDialog(getActivity());
		// The dialog can be cancelled with back but not by touching outside. Cancelling only
		// clears progressShow, and request 4 still completes.
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		pd.setMessage("正在加载中");
		pd.show();
		About about = new About();
		about.setName("");
		String aboutJson = JSON.toJSONString(about);
		String jiami = new DataHandle().finalResponseHander(aboutJson);
		doRequest(4, Url.rankList, jiami.getBytes());
	}

}

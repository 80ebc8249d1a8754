/*
 * Shows the detail page of one "high" listing, found by the int "highid" extra, and lets the
 * viewer praise it, comment on it, share it, report it, save it or chat with its publisher. Each
 * server call builds a request bean, turns it into JSON with fastjson, passes it through
 * DataHandle.finalResponseHander and hands the bytes to doRequest with a code from 1 to 9.
 * onRequestSuccess and onRequestFailure pick their branch by that same code. The detail reply
 * (code 1) fills the views and only then asks for comments (code 8), so the publisher id is known
 * before comment rows are built. commentlist is shared with HighEnjoyAdapter: adding, deleting,
 * paging, pull-down and onResume all change it in place and then notify the adapter. One bottom
 * popup serves two menus, and typeFlag records which one is open.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.adapter.DianZanHighAdapter;
import com.quadazo.zanwogirl.adapter.HighEnjoyAdapter;
import com.quadazo.zanwogirl.adapter.JuBaoAdapter;
import com.quadazo.zanwogirl.adapter.TuPianGrideAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionPagerAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;
import com.quadazo.zanwogirl.model.TieZiPingLun;
import com.quadazo.zanwogirl.model.YouthCollect;
import com.quadazo.zanwogirl.model.YouthReport;
import com.quadazo.zanwogirl.request.FindHighDetailRequest;
import com.quadazo.zanwogirl.request.HighForPraiseRequest;
import com.quadazo.zanwogirl.request.YouthHighCommentRequest;
import com.quadazo.zanwogirl.request.YouthHighForpraise;
import com.quadazo.zanwogirl.request.YouthHighcomment;
import com.quadazo.zanwogirl.response.HighForPraiseResponse;
import com.quadazo.zanwogirl.response.HighcommentListResponse;
import com.quadazo.zanwogirl.response.YouthHighDetailResponse;
import com.quadazo.zanwogirl.response.YouthHighcommentList;
import com.quadazo.zanwogirl.response.YouthHighcommentResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.util.NetworkUtil;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YuehaiXqActivity extends BaseFragmentActivity implements
		OnClickListener, OnRefreshListener2<ScrollView> {
	/**
	 * Comment input. Emoji taps from the expression pager insert spans into it at the cursor.
	 */
	private EditTextContent et;
	private TextView tvContent;
	private ImageView back;
	private TextView lianxi;
	private TextView joinnum;
	private TextView dizhi;
	private TextView jiege;
	private RelativeLayout fenxiang;
	private TextView zanshu;
	private ImageView zan;
	private ImageView zan2;
	private LinearLayout gengduozan;
	private RelativeLayout rl;
	private NoScrollListView listView;
	private GridView gridView;
	private List<TieZiPingLun> list;
	/**
	 * Progress dialog made by load(). The code-5 and code-9 success and failure branches dismiss
	 * it, so load must run before those requests.
	 */
	private ProgressDialog pd;
	/**
	 * Stays null until the detail request succeeds. The avatar, chat and share paths check it
	 * before reading fields.
	 */
	private YouthHighDetailResponse response;
	private TextView contenttext;
	private TextView biaoqian;
	private TextView time;
	/**
	 * Read from the "Login" preferences under "userinfo_id", or 0 when absent. Every action that
	 * needs a user treats 0 as logged out and shows tiShi() instead.
	 */
	private int userinfoId;
	/**
	 * Image URLs from the detail reply. Each image view keeps its index into this list, and the
	 * whole list is sent to the full-screen viewer.
	 */
	private List<String> listimg;
	/**
	 * Praise count shown locally. It is seeded from the detail's praisenum and moved by plus or
	 * minus one on each tap, never read back from the server.
	 */
	private int yuezannum;
	private DianZanHighAdapter dianZanHighAdapter;
	private List<HighForPraiseResponse> zanlist;
	private CircleImageView circleImageView;
	/**
	 * True when the viewer is the publisher. It is recomputed on each comment-list reply and
	 * passed to every new HighEnjoyAdapter.
	 */
	private boolean bool;
	/**
	 * Set to false when the detail reports forpraisenum of 1 or more, and flipped on every praise
	 * tap, so it always picks whether the next tap adds or cancels.
	 */
	private boolean isdianzan = true;// 判断是否点过赞 默认没有点过
	private TextView pinluntiezi;
	private String nameString;
	private LinearLayout biaoQingViewPager;
	/**
	 * Expression names built only when the emoji panel is opened. getGridChildView splits them
	 * across two pages.
	 */
	private List<String> reslist;
	/**
	 * Emoji pager. Taps on the edit box, on rl, on the screen and a successful comment send all
	 * hide it.
	 */
	private ViewPager vpager;

	private TextView name;// 约high发布人的姓名

	private int highid;// 约high的id

	private TextView tvTop;// 顶部标题

	private TextView tvFaBu;// 顶部发布

	private LinearLayout imgList;

	private TextView dashang;

	/**
	 * Static, so the publisher id from the last detail reply stays visible to other classes after
	 * this activity is gone.
	 */
	public static int userid = 0;

	/**
	 * "1" for the share, report and save menu, and "2" for the delete-comment menu. The R.id.fen
	 * click reads it to choose between sharing and deleting.
	 */
	private String typeFlag;

	private HighEnjoyAdapter highEnjoyAdapter;

	/**
	 * Index into commentlist of the comment whose menu was opened. delHighComment and the code-9
	 * success branch both use it.
	 */
	private int commentposition;

	/**
	 * Static comment count. Each list reply overwrites it with the server's length, a successful
	 * add adds 1 and a successful delete subtracts 1.
	 */
	public static int length = 0;

	private PullToRefreshScrollView yueHighScroll;

	private TextView xiaoxi2;

	/**
	 * Backing list of HighEnjoyAdapter. New comments go in at index 0, further pages are added at
	 * the end, and a refresh clears it before reloading.
	 */
	private List<HighcommentListResponse> commentlist;

	private LinearLayout yuelianxi;

	private PopupWindow popWindow;

	private TextView title;

	private String touxiang;

	private String biaoti;

	/**
	 * Publisher id, compared with userinfoId to set bool when comments arrive.
	 */
	private int highUserinfoId;

	private TuPianGrideAdapter tuPianGrideAdapter;

	/**
	 * Set to true in load() and set to false when the progress dialog is cancelled.
	 */
	private boolean progressShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.yuemaxq);
		// Read before iniView because the detail request it sends carries this id.
		userinfoId = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		iniView();

	
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
		// Read again because the user may have logged in from the LoginActivity opened by tiShi().
		userinfoId = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		// On the first resume the detail has not arrived yet and the code-1 handler asks for
		// comments itself. This only reloads comments once the detail exists.
		if (response != null) {
			commentlist.clear();
			if (highEnjoyAdapter != null) highEnjoyAdapter.notifyDataSetChanged();
			highCommentList(null);
		}
	}

	protected void onDestroy() {
		super.onDestroy();

	}

	public void iniView() {
		listimg = new ArrayList<String>();
		commentlist = new ArrayList<HighcommentListResponse>();
		Intent intent = this.getIntent();
		/**
		 * 跟着ID去查high的详情
		 */
		highid = intent.getExtras().getInt("highid");

		// Offline, neither request is sent, and no other method here sends the detail request
		// again.
		boolean isconnect = NetworkUtil.isNetworkConnected(getApplicationContext());
		if (isconnect) {

			gethighDetil();
			praiselist();
		} else {
			Toast.makeText(getApplicationContext(), "请检查网络连接", Toast.LENGTH_LONG).show();
		}
		tvContent = (TextView) findViewById(R.id.tv_content);
		lianxi = (TextView) this.findViewById(R.id.haoma);
		joinnum = (TextView) this.findViewById(R.id.tv_joinnum);
		dizhi = (TextView) this.findViewById(R.id.tv_dizhi);
		jiege = (TextView) this.findViewById(R.id.tv_jiege);
		contenttext = (TextView) findViewById(R.id.tv_ershouxq);
		biaoqian = (TextView) findViewById(R.id.tv_biaoqian);
		time = (TextView) findViewById(R.id.time);
		back = (ImageView) findViewById(R.id.back);
		zan = (ImageView) findViewById(R.id.zan);
		zan2 = (ImageView) findViewById(R.id.zan2);
		// zan2 is the floating praise icon. It is shown only while zandonghua plays.
		zan2.setVisibility(View.GONE);
		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		rl = (RelativeLayout) findViewById(R.id.rl);
		et = (EditTextContent) findViewById(R.id.et);
		listView = (NoScrollListView) findViewById(R.id.list_pinglun);
		imgList = (LinearLayout) findViewById(R.id.img_list);
		yuelianxi = (LinearLayout) this.findViewById(R.id.yue_lianxi);
		// 评论listview的焦点监听和获取焦点的模式设置
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);

		list = new ArrayList<TieZiPingLun>();
		gridView = (GridView) findViewById(R.id.yuehigh_dianzangv);
		tvFaBu = (TextView) findViewById(R.id.tv_fabu);
		tvTop = (TextView) findViewById(R.id.tv_top);
		pinluntiezi = (TextView) this.findViewById(R.id.pinlun);
		biaoQingViewPager = (LinearLayout) findViewById(R.id.biao_qing_viewpager);
		biaoQingViewPager.setOnClickListener(this);
		pinluntiezi.setOnClickListener(this);
		et.setOnClickListener(this);
		rl.setOnClickListener(this);
		gengduozan = (LinearLayout) findViewById(R.id.ll_gengduozan);
		vpager = (ViewPager) findViewById(R.id.vpager);
		tvFaBu.setVisibility(View.GONE);
		tvTop.setText("约high详情");
		name = (TextView) findViewById(R.id.name);
		title = (TextView) findViewById(R.id.tv_ershouxq);
		dashang = (TextView) this.findViewById(R.id.dashang);
		zanshu = (TextView) this.findViewById(R.id.yuezanshu);
		circleImageView = (CircleImageView) findViewById(R.id.img);
		zan.setOnClickListener(this);
		gengduozan.setOnClickListener(this);
		back.setOnClickListener(this);
		tvFaBu.setOnClickListener(this);
		circleImageView.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		dashang.setOnClickListener(this);
		yueHighScroll = (PullToRefreshScrollView) findViewById(R.id.yue_high_scroll);
		// Pull-down reloads comments from the first page, and pull-up asks for the page after the
		// last loaded comment.
		yueHighScroll.setMode(Mode.BOTH);
		yueHighScroll.getLoadingLayoutProxy().setPullLabel("刷新完成");
		yueHighScroll.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		yueHighScroll.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		yueHighScroll.setOnRefreshListener(this);
		// Every cell opens the same full praise list, whatever position was tapped.
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The praise grid and the "more" row below both open ZanListActivity with "type"
				// "2" and an int under "high_id".
				startActivity(new Intent(YuehaiXqActivity.this,
						ZanListActivity.class).putExtra("type", "2").putExtra(
						"high_id", highid));
			}
		});
	}

	public void initdate() {
		// Must run after each new HighEnjoyAdapter is made, because the listener lives on that
		// adapter instance. Both places that create the adapter call it. Tapping a comment's icon
		// opens the delete menu and records its position for the later R.id.fen click.
		highEnjoyAdapter.setOnGroupClickListene1(new HighEnjoyAdapter.setOnGroupClickListener1() {

			@Override
			public boolean onItemClick(ImageView view, int position) {
				showPopWindow("2");
				commentposition = position;
				return false;
			}
		});
	}

	// 请求约 High 详情
	public void gethighDetil() {
		// Request code 1. Its reply fills the page and then requests comments.
		FindHighDetailRequest fhdr = new FindHighDetailRequest();
		fhdr.setHigh_id(highid);
		fhdr.setUserinfo_id(userinfoId);
		String json = JSON.toJSONString(fhdr);

		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(1, Url.highdetil, json.getBytes());
	}

	/**
	 * 点赞
	 */
	public void addzan() {
		// Request code 2. The praise icon and count were already changed in onClick before this
		// call.
		YouthHighForpraise ychighforpraise = new YouthHighForpraise();
		ychighforpraise.setHigh_forpraise_highid(highid);
		ychighforpraise.setHigh_forpraise_userinfoid(userinfoId);
		String json = JSON.toJSONString(ychighforpraise);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(2, Url.dianzan, json.getBytes());
	}

	/**
	 * 取消点赞
	 */
	public void deletzan() {
		// Request code 3. Same body as addzan, only the URL and code differ.
		YouthHighForpraise ychighforpraise = new YouthHighForpraise();
		ychighforpraise.setHigh_forpraise_highid(highid);
		ychighforpraise.setHigh_forpraise_userinfoid(userinfoId);
		String json = JSON.toJSONString(ychighforpraise);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(3, Url.deletezan, json.getBytes());
	}

	/**
	 * 点赞列表
	 */
	public void praiselist() {
		HighForPraiseRequest hfpr = new HighForPraiseRequest();
		hfpr.setHighid(highid);
		// Asks for page 1 with index 8. Only this first page fills the grid, and the full list is
		// in ZanListActivity.
		hfpr.setIndex(8);
		hfpr.setPage(1);
		String json = JSON.toJSONString(hfpr);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(4, Url.zanlist, json.getBytes());
	}

	/***
	 * 添加评论
	 */
	public void addcomment() {
		// Creates pd before the request so the code-5 reply or failure has a dialog to dismiss.
		// onClick has already checked login, length and connectivity.
		load(1);
		YouthHighcomment yhc = new YouthHighcomment();
		yhc.setHighcomment_highid(highid);
		yhc.setHighcomment_userinfoid(userinfoId);
		yhc.setHighcomment_content(et.getText().toString().trim());
		String json = JSON.toJSONString(yhc);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(5, Url.pinglun, json.getBytes());
	}

	/***
	 * 举报约High，report_type 为 "0"
	 */
	public void addjubao(String string) {
		// string is the reason text picked in juBao(). It is sent with the listing id as
		// report_number.
		YouthReport yreport = new YouthReport();
		yreport.setReport_number(highid);
		yreport.setReport_type("0");
		yreport.setReport_userinfoid(userinfoId);
		yreport.setReport_content(string);
		String json = JSON.toJSONString(yreport);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(6, Url.reportArticle, json.getBytes());

	}

	/**
	 * 收藏约High，collect_type 为 "0"
	 */
	public void addcollect() {
		// Request code 7. Its reply toasts the server's info for result 1 or 2.
		YouthCollect ycollect = new YouthCollect();
		ycollect.setCollect_userinfoid(userinfoId);
		ycollect.setCollect_number(highid);
		ycollect.setCollect_type("0");
		String json = JSON.toJSONString(ycollect);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(7, Url.collectArticle, json.getBytes());
	}

	/**
	 * A null date asks for the first page. Pull-up passes the creation time of the last loaded
	 * comment as lastTime.
	 */
	public void highCommentList(Date date) {
		YouthHighCommentRequest yhcr = new YouthHighCommentRequest();
		yhcr.setLastTime(date);
		yhcr.setHigh_id(highid);
		String json = JSON.toJSONString(yhcr);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(8, Url.highCommentList, json.getBytes());
	}

	/**
	 * commentposition must still be a valid index into commentlist. The code-9 success branch
	 * removes that same index.
	 */
	public void delHighComment() {
		load(2);
		YouthHighcomment yhc = new YouthHighcomment();
		yhc.setHighcomment_userinfoid(commentlist.get(commentposition)
				.getHighcomment_userinfoid());
		yhc.setHighcomment_id(commentlist.get(commentposition)
				.getHighcomment_id());
		String json = JSON.toJSONString(yhc);
		DataHandle dataHandle = new DataHandle();
		json = dataHandle.finalResponseHander(json);
		doRequest(9, Url.delHighComment, json.getBytes());
	}

	@Override
	public void onRequestSuccess(int requestCode, String response) {
		// Each branch below runs preHandler on the raw reply before fastjson parses it.
		if (requestCode == 1) {
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthResult youthResult3 = JSON.parseObject(response,
					YouthResult.class);
			// Any result other than 1 is ignored here: no toast, and no comment request.
			if (youthResult3.getResult() == 1) {
				Object object1 = youthResult3.getData();
				this.response = JSON.parseObject(object1.toString(),
						YouthHighDetailResponse.class);
				userid = this.response.getHigh_userinfoid();
				String high_type = this.response.getHigh_type();
				String high_title = this.response.getHigh_title();
				String high_content = this.response.getHigh_content();
				Date high_startdate = this.response.getHigh_startdate();
				Date high_createdate = this.response.getHigh_createdate();

				String high_address = this.response.getHigh_address();
				String high_joinnum = this.response.getHigh_joinnum();
				String high_tel = this.response.getHigh_tel();
				String userinfo_headimg = this.response.getUserinfo_headimg();

				String userinfo_nickname = this.response.getUserinfo_nickname();
				int forpraisenum = this.response.getForpraisenum();
				highUserinfoId = this.response.getHigh_userinfoid();
				// An empty or null phone hides the whole contact row, and lianxi still gets the
				// null or empty text below.
				if ("".equals(high_tel) || high_tel == null) {
					yuelianxi.setVisibility(View.GONE);
				}
				int praisenum = this.response.getPraisenum();
				this.response.getCommentnum();
				// Seeds the local count that praise taps change.
				this.yuezannum = praisenum;
				// 以下是图片的

				if (Util.isOnMainThread()) {
					// Glide is given the application context and is called only when
					// Util.isOnMainThread() returns true.
					Glide.with(
							YuehaiXqActivity.this.getBaseContext()
									.getApplicationContext())
							.load(userinfo_headimg).asBitmap()
							.override(120, 120).placeholder(R.drawable.default_img)
							.into(circleImageView);

				}

				// Each image view gets a listener holding its index i. Example: with three URLs,
				// tapping the second opens the viewer with startIndex 1.
				if (this.response.getImglist() != null) {

					listimg.addAll(this.response.getImglist());
					for (int i = 0; i < listimg.size(); i++) {
						View view2 = LayoutInflater.from(this).inflate(
								R.layout.img_item, null);
						ImageView iv = (ImageView) view2
								.findViewById(R.id.img);
						iv.setOnClickListener(new ToggleClickListener(
								i));
						if (Util.isOnMainThread()) {
							// A URL containing ".gif" anywhere is loaded as an animated GIF, and
							// its source is cached on disk.
							if (listimg.get(i).contains(".gif")) {
								Glide.with(YuehaiXqActivity.this.getBaseContext()
										.getApplicationContext())
										.load(listimg.get(i)).asGif()
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.into(iv);
							} else {
								Glide.with(YuehaiXqActivity.this.getBaseContext()
										.getApplicationContext())
										.load(listimg.get(i))
										.into(iv);
							}
							// Views are added only when on the main thread, so an index i of
							// listimg may have no view.
							imgList.addView(view2);

						}
					}
				}

				name.setText(userinfo_nickname);
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				time.setText(sDateFormat.format(high_createdate));
				// Shows the server praisenum, the same value yuezannum was seeded with.
				zanshu.setText(praisenum + "");
				joinnum.setText(String.valueOf(high_joinnum));
				contenttext.setText(high_title);// 标题
				// Maps type codes "1" to "12" to label text. Any other code leaves biaoqian as the
				// layout set it.
				switch (high_type) {
				case "1":
					biaoqian.setText("旅游");
					break;
				case "2":
					biaoqian.setText("音乐");
					break;
				case "3":
					biaoqian.setText("聚餐");
					break;
				case "4":
					biaoqian.setText("游戏");
					break;
				case "5":
					biaoqian.setText("运动");
					break;
				case "6":
					biaoqian.setText("K歌");
					break;
				case "7":
					biaoqian.setText("逛街");
					break;
				case "8":
					biaoqian.setText("电影");
					break;
				case "9":
					biaoqian.setText("读书");
					break;
				case "10":
					biaoqian.setText("讲座");
					break;
				case "11":
					biaoqian.setText("公益");
					break;
				case "12":
					biaoqian.setText("其他");
					break;
				default:
					break;
				}

				// Shows only the day of the start date, for example "2000-01-31" without the time
				// that the creation stamp shows.
				jiege.setText(new SimpleDateFormat("yyyy-MM-dd")
						.format(high_startdate));
				lianxi.setText(high_tel);
				dizhi.setText(high_address);
				tvContent.setText(high_content);
				// 自己发布的约High不显示该按钮
				if (userinfoId == this.response.getHigh_userinfoid()) {
					dashang.setVisibility(View.GONE);
				}
				// A forpraisenum of 1 or more means this viewer has already praised, so the icon
				// starts red and the next tap cancels.
				if (forpraisenum >= 1) {
					zan.setBackgroundResource(R.drawable.hongzan);
					isdianzan = false;
				}

				// 请求评论列表
				highCommentList(null);

			}
		}
		if (requestCode == 2) {
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthResult youthResult2 = JSON.parseObject(response,
					YouthResult.class);
			// Only logged. The UI changed before the request and is not rolled back on failure.
			if (youthResult2.getResult() == 1) {
				Log.e("tag1", "成功");
			}
		}// 点赞
		if (requestCode == 3) {
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthResult youthResult2 = JSON.parseObject(response,
					YouthResult.class);
			if (youthResult2.getResult() == 1) {
				Log.e("tag1", "成功");
			}
		}// 取消点赞
		if (requestCode == 4) {
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthResult youthResult = JSON.parseObject(response,
					YouthResult.class);
			if (youthResult.getResult() == 1) {
				Object object1 = youthResult.getData();
				zanlist = JSON.parseArray(object1.toString(),
						HighForPraiseResponse.class);
				// A new adapter replaces the grid's adapter on each praise-list reply.
				dianZanHighAdapter = new DianZanHighAdapter(zanlist,
						YuehaiXqActivity.this);
				gridView.setAdapter(dianZanHighAdapter);
			}
		} // 点赞列表

		if (requestCode == 5) {
			// Dismissed before parsing, so the dialog closes whatever the result.
			pd.dismiss();
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthHighcommentResult youthHighcommentResult = JSON.parseObject(
					response, YouthHighcommentResult.class);
			if (youthHighcommentResult.getResult() == 1) {
				// When no comments exist yet, the code-8 branch made no adapter, so one is built
				// here around the shared list. length starts at 0 and the increment below makes it
				// 1.
				if (commentlist.size() == 0) {
					length = 0;
					highEnjoyAdapter = new HighEnjoyAdapter(
							getApplicationContext(), commentlist, bool,
							userinfoId);
					listView.setAdapter(highEnjoyAdapter);
					initdate();
				}
				length++;
				// Index 0 puts the new comment at the top, while pages loaded later go at the end.
				commentlist.add(0, youthHighcommentResult.getData());
				highEnjoyAdapter.notifyDataSetChanged();
				et.setText("");
				// Hides the emoji pager if it was open. When it is already hidden this returns
				// early, after the list and edit box are already updated.
				if (vpager.getVisibility() == View.GONE)
					return;
				vpager.setVisibility(View.GONE);
			} else {
				Toast.makeText(getApplicationContext(), "添加评论失败",
						Toast.LENGTH_SHORT).show();
			}
		} // 添加评论

		if (requestCode == 6) {
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthResult youthResult = JSON.parseObject(response,
					YouthResult.class);
			if (youthResult.getResult() == 1) {
				Toast.makeText(this, "举报成功", Toast.LENGTH_SHORT).show();
			} else {
				// A failed report shows the server's own info text.
				Toast.makeText(this, youthResult.getInfo(), Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (requestCode == 7) {
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthResult youthResult = JSON.parseObject(response,
					YouthResult.class);
			if (youthResult.getResult() == 1) {
				Toast.makeText(getApplicationContext(), youthResult.getInfo(),
						Toast.LENGTH_SHORT).show();
			} else if (youthResult.getResult() == 2) {
				Toast.makeText(getApplicationContext(), youthResult.getInfo(),
						Toast.LENGTH_SHORT).show();
			}
		}// 请求收藏
		if (requestCode == 8) {
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthHighcommentList youthHighcommentList = JSON.parseObject(
					response, YouthHighcommentList.class);
			if (youthHighcommentList.getResult() == 1) {
				// Recomputed on every reply, because onResume may have changed userinfoId.
				if (highUserinfoId == userinfoId) {
					bool = true;
				} else {
					bool = false;
				}
				// Taken from the server each time, overwriting local changes made by add and
				// delete.
				length = youthHighcommentList.getLength();

				// Four outcomes: data with an empty list builds a new adapter, data with a
				// non-empty list appends, an empty page with loaded comments shows the no-more
				// toast, and an empty page with no comments does nothing.
				if (youthHighcommentList.getData().size() != 0
						&& commentlist.size() == 0) {
					commentlist.addAll(youthHighcommentList.getData());
					highEnjoyAdapter = new HighEnjoyAdapter(
							getApplicationContext(), commentlist, bool,
							userinfoId);
					listView.setAdapter(highEnjoyAdapter);
					initdate();
				} else {
					if (youthHighcommentList.getData().size() != 0) {
						commentlist.addAll(youthHighcommentList.getData());
						highEnjoyAdapter.notifyDataSetChanged();
					} else {
						if (youthHighcommentList.getData().size() == 0
								&& commentlist.size() != 0) {
							Toast.makeText(getApplicationContext(), "未找到更多数据",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			} else {
				Toast.makeText(getApplicationContext(), "请求评论失败",
						Toast.LENGTH_SHORT).show();
			}
			// Stops the pull-to-refresh spinner whatever the result. onRequestFailure does the
			// same for code 8.
			yueHighScroll.onRefreshComplete();
		} // 请求评论列表
		else if (requestCode == 9) {
			pd.dismiss();
			DataHandle dataHandle = new DataHandle();
			response = dataHandle.preHandler(response);
			YouthResult youthResult = JSON.parseObject(response,
					YouthResult.class);
			if (youthResult.getResult() == 1) {
				// Only this branch is chained with else, to the code-8 branch. Codes 1 to 7 are
				// tested as separate ifs.
				length--;
				commentlist.remove(commentposition);
				highEnjoyAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getApplicationContext(), "删除评论失败",
						Toast.LENGTH_SHORT).show();
			}
		} // 删除评论
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Every failure shows this toast. Only codes 5, 9 and 8 also undo UI state.
		Toast.makeText(getApplicationContext(), "网络请求失败，请检查网络",
				Toast.LENGTH_SHORT).show();
		if (requestCode == 5) {
			pd.dismiss();
		}
		if (requestCode == 9) {
			pd.dismiss();
		}
		if (requestCode == 8) {
			yueHighScroll.onRefreshComplete();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 当点击屏幕的时候，要让表情消失
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// While the pager is hidden, down, move and up return false without calling super.
			// When it is visible, one of these hides it and then passes the event on.
			if (vpager.getVisibility() == View.GONE)
				return false;
			vpager.setVisibility(View.GONE);
		}

		return super.onTouchEvent(event);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.img:
			// The avatar does nothing until the detail has loaded.
			if (response == null) break;
			Intent intent3 = new Intent(this, PersonInformationActivity.class);
			intent3.putExtra("userinfo_id", response.getHigh_userinfoid());// 约high发布人的id
			intent3.putExtra("type", 0);
			startActivity(intent3);
			break;
		case R.id.dashang:
			// Opens a chat with the publisher. The id is sent as a String under "userId" and the
			// nickname under "nikename".
			if (userinfoId == 0) {
				tiShi();
			} else {
				if (response != null) {
					Intent intent2 = new Intent(YuehaiXqActivity.this,
							ChatActivity.class);
					intent2.putExtra("nikename",
							response.getUserinfo_nickname());
					intent2.putExtra("userId", response.getHigh_userinfoid()
							+ "");
					startActivity(intent2);
				} else {
					Toast.makeText(getApplicationContext(), "未查到该约High详情",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		/**
		 * 点击编辑框隐藏表情框
		 */
		case R.id.et:
			if (vpager.getVisibility() != View.GONE)
				vpager.setVisibility(View.GONE);
			break;
		// 发送文字评论
		case R.id.pinlun:
			// The keyboard closes before the login and length checks, so it closes even when the
			// send is refused.
			KeyBoardUtils.closeKeybord(et,
					YuehaiXqActivity.this.getApplicationContext());
			if (userinfoId == 0) {
				tiShi();
			} else if (validate()) {

				boolean isconnect = NetworkUtil
						.isNetworkConnected(getApplicationContext());
				if (isconnect) {
					addcomment();
				} else {
					Toast.makeText(getApplicationContext(), "请检测网络连接",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		// 表情
		case R.id.biao_qing_viewpager:
			// Opening builds 35 names on two pages: page 1 holds indices 0 to 20 (21 items) and
			// page 2 holds 21 to 34 (14 items). Each page gets a delete key added at the end.
			if (vpager.getVisibility() == View.GONE) {
				reslist = getExpressionRes(35);
				List<View> views = new ArrayList<View>();
				View gv1 = getGridChildView(1);
				View gv2 = getGridChildView(2);
				views.add(gv1);
				views.add(gv2);
				vpager.setAdapter(new ExpressionPagerAdapter(views));
				vpager.setVisibility(View.VISIBLE);
			} else {
				vpager.setVisibility(View.GONE);
			}
			KeyBoardUtils.closeKeybord(et,
					YuehaiXqActivity.this.getApplicationContext());
			break;
		// 点赞
		case R.id.zan:
			if (userinfoId == 0) {
				tiShi();
			} else {
				// Praising is optimistic: the icon, count and animation change even when offline
				// and no request is sent. Cancelling does the same in reverse.
				if (isdianzan) {
					zan.setBackgroundResource(R.drawable.hongzan);
					yuezannum++;
					String ssString = String.valueOf(yuezannum);
					zanshu.setText(ssString);
					zan2.setVisibility(View.VISIBLE);
					boolean isconnect = NetworkUtil
							.isNetworkConnected(YuehaiXqActivity.this
									.getApplicationContext());

					if (isconnect) {
						addzan();
					} else {
						Toast.makeText(YuehaiXqActivity.this
								.getApplicationContext(), "请检测网络连接",
								Toast.LENGTH_LONG).show();
					}

					// The floating icon animates only when adding a praise, not when cancelling.
					zandonghua();
					isdianzan = false;
				} else {
					boolean isconnect = NetworkUtil
							.isNetworkConnected(getApplicationContext());
					if (isconnect) {
						deletzan();
					} else {
						Toast.makeText(getApplicationContext(), "请检测网络连接",
								Toast.LENGTH_LONG).show();
					}
					zan.setBackgroundResource(R.drawable.zanyixia);
					yuezannum--;
					String ssString = String.valueOf(yuezannum);
					zanshu.setText(ssString);
					isdianzan = true;
				}
			}
			break;
		case R.id.tv_cancel:
			// dismiss() also runs the popup's dismiss listener, which calls closepopuwindow.
			// Calling it again here only sets alpha back to 1.0 once more.
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.collect:
			if (userinfoId == 0) {
				tiShi();
			} else {
				boolean isconnect = NetworkUtil
						.isNetworkConnected(getApplicationContext());

				if (isconnect) {
					addcollect();
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络连接",
							Toast.LENGTH_SHORT).show();
				}
			}
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.fen:
			// In the delete menu this removes the comment at commentposition. Otherwise it opens a
			// dialog with five share targets, each passing its platform name to showShare.
			if (typeFlag.equals("2")) {
				delHighComment();
			} else {
				final AlertDialog alertDialog = new AlertDialog.Builder(
						YuehaiXqActivity.this).create();

				alertDialog.show();
				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.fenxiangtan);
				LinearLayout pengyou = (LinearLayout) window
						.findViewById(R.id.pengyou);
				LinearLayout weibo = (LinearLayout) window
						.findViewById(R.id.weibo);
				LinearLayout kongjian = (LinearLayout) window
						.findViewById(R.id.kongjian);
				LinearLayout weixin = (LinearLayout) window
						.findViewById(R.id.weixin);
				LinearLayout qq = (LinearLayout) window.findViewById(R.id.qq);
				pengyou.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						alertDialog.dismiss();
						showShare(false, "WechatMoments", highid);
					}
				});
				weibo.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						showShare(false, "SinaWeibo", highid);
						alertDialog.dismiss();
					}
				});
				kongjian.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						showShare(false, "QZone", highid);
						alertDialog.dismiss();
					}
				});
				weixin.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						showShare(false, "Wechat", highid);
						alertDialog.dismiss();
					}
				});
				qq.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						showShare(false, "QQ", highid);
						alertDialog.dismiss();
					}
				});
			}
			popWindow.dismiss();
			closepopuwindow();
			break;
		// Opens the reason list only when logged in and online. The popup is closed in every case.
		case R.id.jubao:
			if (userinfoId == 0) {
				tiShi();
			} else {
				boolean isconnect = NetworkUtil
						.isNetworkConnected(getApplicationContext());
				if (isconnect) {
					juBao();
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络连接",
							Toast.LENGTH_SHORT).show();
				}
			}
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.fenxiang:
			// "1" selects the share, report and save menu for the listing itself.
			showPopWindow("1");

			break;
		case R.id.rl:
			if (vpager.getVisibility() != View.GONE)
				vpager.setVisibility(View.GONE);
			break;
		case R.id.ll_gengduozan:
			// Same extras as the praise-grid click: "type" "2" and the int "high_id".
			Intent intent2 = new Intent(getApplicationContext(),
					ZanListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("high_id", highid);
			bundle.putString("type", "2");
			intent2.putExtras(bundle);
			startActivity(intent2);
			break;
		default:
			break;
		}

	}

	/**
	 * Moves zan2 up by one of its own heights while fading it out. The listener on the translate
	 * part hides zan2 when it ends, so it does not stay on screen.
	 */
	private void zandonghua() {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		animationSet.setDuration(2000);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(3000);
		alphaAnimation.setFillAfter(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		zan2.startAnimation(animationSet);

		translateAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				zan2.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 弹出popuwindow
	 */
	@SuppressLint("NewApi")
	private void showPopWindow(String string) {
		// Stored before the popup shows so the later R.id.fen click knows which menu it came from.
		typeFlag = string;
		// 1、 加载布局文件
		LayoutInflater linf = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		View vPopWindow = linf.inflate(R.layout.popowindowenjoy, null, false);
		View v = new View(getApplicationContext());
		// 2、 构建PopuWindow
		// 第2参数代表 宽
		// 第3个参数代表 高
		popWindow = new PopupWindow(vPopWindow, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that touches outside the popup dismiss it, as
		// setOutsideTouchable asks.
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.transparent));
		// 点击外面,让PopupWindow消失
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		// 动画
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		// 让背景颜色变暗
		LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity while the popup is open. closepopuwindow sets alpha back to 1.0
		// on dismiss.
		lp.alpha = 0.5f; // 0.0完全透明,1.0完全不透明
		this.getWindow().setAttributes(lp);
		// 设置PopupWindow消失时的监听
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				closepopuwindow();
			}
		});
		// Routes the menu items' clicks to this activity's onClick, which switches on their ids.
		listenLayItemOnclick(R.layout.popowindowenjoy, vPopWindow, string);

		// 3、将popWindow显示在指定的位置
		popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * 设置弹窗各项的文字和点击监听
	 */
	private void listenLayItemOnclick(int layoutId, View parent, String string) {
		TextView fen = (TextView) parent.findViewById(R.id.fen);
		TextView jubao = (TextView) parent.findViewById(R.id.jubao);
		TextView collect = (TextView) parent.findViewById(R.id.collect);
		TextView cancel = (TextView) parent.findViewById(R.id.tv_cancel);
		// "2" hides report and save, leaving only delete and cancel. Otherwise the three items get
		// listing texts.
		if (string.equals("2")) {
			fen.setText("删除评论");
			jubao.setVisibility(View.GONE);
			collect.setVisibility(View.GONE);
		} else {
			fen.setText("分享约High");
			jubao.setText("举报约High");
			collect.setText("收藏约High");

		}
		fen.setOnClickListener(this);
		jubao.setOnClickListener(this);
		cancel.setOnClickListener(this);
		collect.setOnClickListener(this);
	}

	public void closepopuwindow() {
		// 当PopupWindow消失时,恢复其为原来的颜色
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each down touch, the keyboard is hidden when the touch lands outside the focused
		// EditText's row. Every other action goes to the window first and then to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Checks only the vertical band of the focused EditText. Example: if it sits at top 1500
		// and is 100 high, a touch at y 1550 keeps the keyboard and y 1700 hides it.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			if (event.getX() > 0 && event.getY() > top
					&& event.getY() < bottom) {
				// 点击的是输入框所在的行，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the list height to the sum of every measured row, plus dividers between rows, plus
	 * attHeight. Example: 3 rows of 100 with divider 2 and extra 10 gives 300 + 4 + 10 = 314.
	 */
	public static void setLtViwHetnChil(ListView att, int attHeight) {
		ListAdapter listAdapter = att.getAdapter();
		if (listAdapter == null) {
			return;
		} else {

			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, att);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = att.getLayoutParams();
			params.height = totalHeight
					+ (att.getDividerHeight() * (listAdapter.getCount() - 1))
					+ attHeight;
			att.setLayoutParams(params);
		}
	}

	private void showShare(boolean silent, String platform, int highid) {
		// Title, text and share links all depend on response, so sharing does nothing until the
		// detail has loaded. The same link, Url.high plus highid, is used for titleUrl, url and siteUrl.
		if (response == null) return;
		// The SDK is set up again on each share before the menu is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle("来自于青春范-约起");
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(Url.high + highid);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(response.getHigh_title());
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(Constant.SDPATH_SHARE + "/" + "qingchunfan" + ".jpg");
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl(Url.high + highid);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(Url.high + highid);
		// 指定分享平台
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// 分享文本使用约High标题
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, ShareParams paramsToShare) {
				String text = "";
				text += response.getHigh_title();
				paramsToShare.setText(text);
			}
		});
		// 启动分享菜单
		oks.show(getApplicationContext());
	}

	/**
	 * 获取表情的gridview的子view
	 * 
	 * @param i
	 * @return
	 */
	private View getGridChildView(int i) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		// Page 1 takes the first 21 names and page 2 takes the rest, so reslist must have at least
		// 21 entries.
		if (i == 1) {
			List<String> list1 = reslist.subList(0, 21);
			list.addAll(list1);
		} else if (i == 2) {
			list.addAll(reslist.subList(21, reslist.size()));
		}
		// The last cell on every page is a delete key, found by its name rather than its position.
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
				1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					// The tapped name is looked up as a public static field of SmileUtils, and
					// that field's String value becomes the smiley text. A missing field throws
					// and is swallowed by the catch below.
					if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						@SuppressWarnings("rawtypes")
						Class clz = Class
								.forName("com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils");
						@SuppressWarnings("unchecked")
						Field field = clz.getField(filename);
						int index = et.getSelectionStart();
						Editable edit = et.getEditableText();// 获取edittext内容
						// A cursor before 0 or at the end appends the smiley, and any other cursor
						// inserts it there.
						if (index < 0 || index >= edit.length()) {
							edit.append(SmileUtils.getSmiledText(
									YuehaiXqActivity.this,
									(String) field.get(null)));
						} else {
							// 光标所在位置插入文字
							edit.insert(index, SmileUtils.getSmiledText(
									YuehaiXqActivity.this,
									(String) field.get(null)));
						}

					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(et.getText())) {
							int selectionStart = et.getSelectionStart();
							// Deletes one whole smiley token when the text from the last "[" up to
							// the cursor is a SmileUtils key. Otherwise it removes one character.
							// Example: text "ab[k]" with cursor 5, where "[k]" is a key, deletes
							// positions 2 to 5.
							if (selectionStart > 0) {
								String body = et.getText().toString()
										.substring(0, selectionStart);
								int i = body.lastIndexOf("[");// 获取最后一个表情的位置
								if (i != -1) {
									CharSequence cs = body.substring(i,
											selectionStart);
									if (SmileUtils.containsKey(cs.toString())) // 判断最后一个表情图片是否存在
										et.getEditableText().delete(i,
												selectionStart);// 删除最后一个表情
									else
										et.getEditableText().delete(
												selectionStart - 1,
												selectionStart);
								} else { // 删除文字
									et.getEditableText().delete(
											selectionStart - 1, selectionStart);
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}
		});

		return view;
	}

	/**
	 * 获取表情图片内容(动态或者文字)
	 * 
	 * @param getSum
	 * @return
	 */
	public List<String> getExpressionRes(int getSum) {
		// Builds names "ee_1" up to "ee_" plus getSum. For 35 that is ee_1 to ee_35. A getSum of 0
		// or less returns an empty list.
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	/**
	 * Login prompt used by every action that needs a user. Confirm opens LoginActivity with
	 * "cuhua" "1", and cancel only closes the dialog.
	 */
	private void tiShi() {
		final AlertDialog alertDialog = new AlertDialog.Builder(
				YuehaiXqActivity.this).create();

		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_login);
		TextView button = (TextView) window.findViewById(R.id.quxiao);
		TextView button2 = (TextView) window.findViewById(R.id.queren);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();

			}
		});
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(YuehaiXqActivity.this
						.getApplicationContext(), LoginActivity.class)
						.putExtra("cuhua", "1"));
				alertDialog.dismiss();

			}
		});
	}

	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// Waits two seconds off the UI thread. onPostExecute then runs on the UI thread, clears
		// the shared list and asks for the first page.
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
				commentlist.clear();
				if (highEnjoyAdapter != null) highEnjoyAdapter.notifyDataSetChanged();
				highCommentList(null);
			}

		}.execute();

	}

	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// After the same two-second wait, asks for comments older than the last loaded one. With
		// an empty list it asks for the first page instead.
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
				if (commentlist.size() != 0) {
					highCommentList(commentlist.get(commentlist.size() - 1)
							.getHighcomment_createdate());
				} else {
					highCommentList(null);
				}
			}

		}.execute();

	}

	/**
	 * 1 shows the publishing message and 2 the deleting message. Any other value shows a dialog
	 * with no message. Outside taps cannot close it, but cancelling it, for example with the back
	 * key, sets progressShow to false.
	 */
	public void load(int string) {
		progressShow = true;
		pd = new ProgressDialog(YuehaiXqActivity.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		if (string == 1) {
			pd.setMessage("正在发布中");
		} else if (string == 2) {
			pd.setMessage("正在删除中");
		}
		pd.show();
	}

	private boolean validate() {
		boolean flag = true;
		String account = et.getText().toString();
		// Checks the trimmed length against 1 to LIMIT_140. The toast states the limit as
		// LIMIT_140 / 2.
		if (!TextValidate.ValidaeLen(account.trim(), 1,
				TextValidate.LIMIT_140)
				|| "".equals(account) || account == null) {
			Toast.makeText(getApplicationContext(),
					"评论应为1到" + TextValidate.LIMIT_140 / 2 + "字之间",
					Toast.LENGTH_SHORT).show();
			flag = false;
		}
		return flag;
	}

	public void juBao() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_ju_bao);
		ListView title = (ListView) window.findViewById(R.id.listview);
		// The last entry in the reasons array only closes the dialog. Any other entry is sent as
		// the report text.
		final String[] list = getResources().getStringArray(R.array.jubao);
		JuBaoAdapter juBaoAdapter = new JuBaoAdapter(this, list);
		title.setAdapter(juBaoAdapter);
		title.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (arg2 == list.length - 1) {
					alertDialog.dismiss();
				} else {
					addjubao(list[arg2]);
					alertDialog.dismiss();
				}
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MobclickAgent.onResume call in onResume.
		MobclickAgent.onPause(getApplicationContext());
	}

	/**
	 * Remembers which image was tapped. pos is the view's index in listimg, given when the view
	 * was inflated.
	 */
	private class ToggleClickListener implements OnClickListener {

		private int pos;

		public ToggleClickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(YuehaiXqActivity.this,
					PicFullScreenShowActivity.class);
			Bundle bundle = new Bundle();
			// listimg is an ArrayList, so the cast to Serializable holds and the whole list goes
			// to the viewer.
			bundle.putSerializable("imgPath", (Serializable) listimg);
			bundle.putInt("startIndex", pos);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.my_scale_action,
					R.anim.my_alpha_action);
		}
	}

}

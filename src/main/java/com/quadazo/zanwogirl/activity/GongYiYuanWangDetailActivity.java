/*
 * Shows one wish (desire) record, looked up by the id in the launching intent: the author's avatar
 * and name, title, body, dates, reward and target amounts with a progress bar, attached images, a
 * reward grid and a paged comment list with an emoji keyboard. onCreate reads the logged-in user
 * id and sends the detail request. Every network call goes through doRequest with a numeric code,
 * and onRequestSuccess and onRequestFailure branch on that same code (1 detail, 2 praise, 3 cancel
 * praise, 4 rewards, 5 comments, 6 add comment, 7 report, 8 collect, 9 delete comment). A
 * successful detail response chains the reward and first comment requests, while shared fields
 * such as commentlist, the praise counter n and typeFlag link click handlers to later responses.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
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
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.adapter.DesireEnjoyAdapter;
import com.quadazo.zanwogirl.adapter.DianZanGrideAdapter;
import com.quadazo.zanwogirl.adapter.JuBaoAdapter;
import com.quadazo.zanwogirl.adapter.TuPianGrideAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionPagerAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.CommonUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;
import com.quadazo.zanwogirl.model.TieZiPingLun;
import com.quadazo.zanwogirl.request.FindDesireDetailRequest;
import com.quadazo.zanwogirl.request.PraiseRewardListRequest;
import com.quadazo.zanwogirl.request.PraisecommentListRequest;
import com.quadazo.zanwogirl.request.YouthCollect;
import com.quadazo.zanwogirl.request.YouthDesireRequest;
import com.quadazo.zanwogirl.request.YouthDesirecomment;
import com.quadazo.zanwogirl.request.YouthDesireforpraise;
import com.quadazo.zanwogirl.request.YouthReport;
import com.quadazo.zanwogirl.response.DesirecommentListResponse;
import com.quadazo.zanwogirl.response.YouthDesireAddcommentResult;
import com.quadazo.zanwogirl.response.YouthDesireCommentResult;
import com.quadazo.zanwogirl.response.YouthDesireDetailResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.response.YouthRewardList;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.DpUtil;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.StringUtils;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One onClick handles every clickable view, including the popup items, by view id; the two refresh
 * callbacks serve pull-down and pull-up.
 */
public class GongYiYuanWangDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private ImageView back;
	private RelativeLayout pin, re0, fenxiang, ll2;
	private GridView gridView;
	private LinearLayout jindutiao, linear_reward_list,
			gengduodashang, biao_qing_viewpager;
	LinearLayout img_list;
	private CircleImageView imageView;
	private TextView start_time, surplus_time;
	private ImageView yuan_zan;
	private NoScrollListView listView;
	private TextView obtain_money, need_money, dashang, pinluntiezi;
	private DesireEnjoyAdapter desireEnjoyAdapter;
	private ImageView zanzan;
	private TextView nameTextView, titleTextView, neirongTextView, textView,
			textView2, dian_zan_shu;
	private List<TieZiPingLun> list;
	private List<Object> zanList;
	private List<Object> tupianList;
	private RelativeLayout relativeLayout;
	private TextView textView3, obtain_proportion, need_proportion;
	private List<PraiseRewardListRequest> Reward_list;
	private DianZanGrideAdapter dAdapter;
	private TuPianGrideAdapter tuPianGrideAdapter;
	private ViewPager vpager;
	private TextView zan2, xiaoxi;
	/**
	 * Emoji file names built by getExpressionRes each time the emoji pager opens; getGridChildView
	 * slices it into pages.
	 */
	private List<String> reslist;
	private int h;
	private int w;
	private EditTextContent et;
	private int img;
	PullToRefreshScrollView scrollview;
	/**
	 * Set to the desire owner's id whenever a detail response succeeds; being public static, it
	 * keeps the last value beyond this instance.
	 */
	public static int idTextView = 0;
	private ProgressDialog pd;
	/**
	 * True when the viewer's id equals the desire owner's id; recomputed on every comment-list
	 * response and handed to each new DesireEnjoyAdapter.
	 */
	private boolean bool;
	/**
	 * "1" when the bottom popup was opened for the desire itself, "2" when opened for a single
	 * comment; onClick reads it on the first popup item to choose between sharing and deleting.
	 */
	private String typeFlag;
	/**
	 * Comments in display order: cleared before a first-page reload, appended by paging, prepended
	 * when a new comment is posted, and mutated in place followed by notifyDataSetChanged.
	 */
	private List<DesirecommentListResponse> commentlist;
	/**
	 * Set by load when the progress dialog appears, cleared when the user cancels it.
	 */
	private boolean progressShow;
	/**
	 * Parsed detail response; stays null until request 1 succeeds, and onResume and showShare test
	 * for that before using it.
	 */
	private YouthDesireDetailResult DesireDetail;
	/**
	 * Logged-in user id from the "Login" preferences; 0, the default, is treated as not logged in,
	 * so praise, comment, collect, report and reward taps show the login prompt instead.
	 */
	int userinfo_id;
	/**
	 * Desire owner's id, sent to the profile screen when the avatar is tapped.
	 */
	private int yuanwanguserid;
	public PopupWindow popWindow;
	/**
	 * Index in commentlist of the comment whose menu was opened; delDesireComment sends that entry
	 * and a successful code 9 response removes the same index.
	 */
	private int commentposition;
	/**
	 * Owner id again, compared with userinfo_id to set bool.
	 */
	private int desire_userinfo_id;

	/**
	 * Comment total from the last comment-list response, then raised on each add and lowered on
	 * each delete; public static, so it outlives this instance.
	 */
	public static int length = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuanwang_xiangqing);
		// The offline check only warns; the detail request is still sent.
		if (!CommonUtils.isNetWorkConnected(this)) {
			LogUtil.showToast(this, "当前网络不可用", 1500);
		}
		// Read before initview and DesireDetail() because the detail request carries this id.
		SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
		userinfo_id = sp.getInt("userinfo_id", 0);
		initview();
		DesireDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
		// Re-read on every resume because the login dialog can start LoginActivity, so the id may
		// change while this screen is paused.
		userinfo_id = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		// The null check skips the reload until a detail response has been parsed; after that,
		// each resume clears the comments and fetches the first page again, so any paging is
		// reset.
		if (DesireDetail != null) {
			commentlist.clear();
			if (desireEnjoyAdapter != null) {
				desireEnjoyAdapter.notifyDataSetChanged();
			}
			desireCommentList(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Image URLs of the desire, filled from the detail response and passed whole to the
	 * full-screen viewer.
	 */
	List<String> listimg;

	private void initview() {
		listimg = new ArrayList<String>();
		commentlist = new ArrayList<DesirecommentListResponse>();
		Intent intent = getIntent();
		// The intent must carry extras with an int "desire_id"; a missing key yields 0.
		desire_id = intent.getExtras().getInt("desire_id");
		Reward_list = new ArrayList<PraiseRewardListRequest>();
		ll2 = (RelativeLayout) findViewById(R.id.ll2);
		re0 = (RelativeLayout) findViewById(R.id.re0);
		jindutiao = (LinearLayout) findViewById(R.id.jindutiao);
		img_list = (LinearLayout) findViewById(R.id.img_list);
		scrollview = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		linear_reward_list = (LinearLayout) findViewById(R.id.ll3);
		back = (ImageView) findViewById(R.id.back);
		listView = (NoScrollListView) findViewById(R.id.list);
		obtain_money = (TextView) findViewById(R.id.obtain_money);
		gridView = (GridView) findViewById(R.id.yuanwang_dianzangv);
		obtain_proportion = (TextView) findViewById(R.id.obtain_proportion);
		need_proportion = (TextView) findViewById(R.id.need_proportion);
		need_money = (TextView) findViewById(R.id.need_money);
		vpager = (ViewPager) findViewById(R.id.vpager);
		start_time = (TextView) findViewById(R.id.time);
		surplus_time = (TextView) findViewById(R.id.surplus_time);

		gengduodashang = (LinearLayout) findViewById(R.id.yuanwang_gengduo_zan);
		gengduodashang.setOnClickListener(this);
		re0.setOnClickListener(this);
		linear_reward_list.setOnClickListener(this);
		imageView = (CircleImageView) findViewById(R.id.img);
		ImageView titleimageView = (ImageView) findViewById(R.id.picture);
		nameTextView = (TextView) findViewById(R.id.name);// 昵称
		titleTextView = (TextView) findViewById(R.id.biaoti);// 标题
		neirongTextView = (TextView) findViewById(R.id.neirong);
		pinluntiezi = (TextView) findViewById(R.id.pinlun);// 发布评论按钮
		et = (EditTextContent) findViewById(R.id.et);

		zanzan = (ImageView) findViewById(R.id.zan);
		yuan_zan = (ImageView) findViewById(R.id.yuan_zan2);
		yuan_zan.setVisibility(View.GONE);
		list = new ArrayList<TieZiPingLun>();
		zanList = new ArrayList<Object>();
		tupianList = new ArrayList<Object>();

		textView = (TextView) findViewById(R.id.tv_top);
		textView.setText("愿望详情");
		textView2 = (TextView) findViewById(R.id.tv_fabu);
		dashang = (TextView) findViewById(R.id.yuanwang_dashang);
		dian_zan_shu = (TextView) findViewById(R.id.dian_zan_shu);
		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		biao_qing_viewpager= (LinearLayout) findViewById(R.id.biao_qing_viewpager);

		textView2.setVisibility(View.GONE);
		biao_qing_viewpager.setOnClickListener(this);
		back.setOnClickListener(this);
		et.setOnClickListener(this);
		dashang.setOnClickListener(this);
		imageView.setOnClickListener(this);
		zanzan.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		pinluntiezi.setOnClickListener(this);
		// BOTH enables the two directions handled below: pull-down reloads the first comment page,
		// pull-up fetches the next one.
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		scrollview.getLoadingLayoutProxy().setPullLabel("刷新完成");
		scrollview.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		scrollview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		scrollview.setOnRefreshListener(this);
		// A tap on any reward cell opens the full list rather than one entry, the same target as
		// the ll3 row and the "more" link.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivity(new Intent(getApplicationContext(),
						ZanListActivity.class)
						.putExtra("type", "3")
						.putExtra("desire_id", desire_id));
			}
		});
	}

	/**
	 * Must run after every new DesireEnjoyAdapter, because the item callback is registered on that
	 * adapter; the callback stores the tapped comment index and opens the popup in comment mode.
	 */
	private void initdate() {
		desireEnjoyAdapter
				.setOnGroupClickListene1(new DesireEnjoyAdapter.setOnGroupClickListener1() {

					@Override
					public boolean onItemClick(ImageView view, int position) {
						commentposition = position;
						showPopWindow("2");
						return false;
					}
				});
	}

	/**
	 * Reached only for events no child view consumed (see dispatchTouchEvent). While the emoji
	 * pager is visible, a down, up or move event hides it and then falls through to default
	 * handling; when it is already hidden the event is reported as not consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean canceled = false;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			if (vpager.getVisibility() == View.GONE) {
				return canceled;
			} else {
				vpager.setVisibility(View.GONE);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll3:// 点赞列表
			startActivity(new Intent(getApplicationContext(),
					ZanListActivity.class).putExtra("type", "3")
					.putExtra("desire_id", desire_id));
			break;
		case R.id.img:// 跳转到个人主页
			Intent intent = new Intent(getApplicationContext(),
					PersonInformationActivity.class);
			intent.putExtra("userinfo_id", yuanwanguserid);
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.picture:// 放大
			tupiantan();
			break;
		case R.id.et:
			if (vpager.getVisibility() != View.GONE) {
				vpager.setVisibility(View.GONE);
			}
			break;
		case R.id.pinlun:

			// The keyboard is closed first so the login dialog or result toast is not covered by
			// it.
			KeyBoardUtils.closeKeybord(et, getApplicationContext());
			if (userinfo_id == 0) {
				TiShi();
			} else {
				if (validate()) {
					// The text is read and the field cleared before the request goes out; a
					// successful code 6 response clears it again and hides the emoji pager.
					String content = et.getText().toString().trim();
					et.setText("");
					addDesireComment(content);
				}
			}
			break;
		case R.id.biao_qing_viewpager:
			if (vpager.getVisibility() == View.GONE) {
				// The emoji pages are rebuilt on every open: 35 names split into two grids (see
				// getGridChildView), then the pager is shown; a second tap hides it.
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
			KeyBoardUtils.closeKeybord(et, getApplicationContext());
			break;
		// Praise toggle keyed on the parity of n, odd meaning praised. Example: the detail
		// response set n to 1 because the user had already praised; a tap makes n 2, even, so the
		// displayed count drops by one and the cancel request (code 3) is sent. The button stays
		// disabled until that response or its failure enables it again, so at most one praise
		// request is pending.
		case R.id.zan:
			if (userinfo_id == 0) {
				TiShi();
			} else {
				n++;
				if (n % 2 == 1) {
					zanzan.setBackgroundResource(R.drawable.hongzan);
					yuanzannum++;
					String ssString = String.valueOf(yuanzannum);
					dian_zan_shu.setText(ssString);
					yuan_zan.setVisibility(View.VISIBLE);
					zandonghua();
					desireForPraise();
					zanzan.setEnabled(false);

				}
				if (n % 2 == 0) {
					zanzan.setBackgroundResource(R.drawable.zanyixia);
					yuanzannum--;
					String ssString = String.valueOf(yuanzannum);
					dian_zan_shu.setText(ssString);
					delDesireForPraise();
					zanzan.setEnabled(false);
				}
			}
			break;
		case R.id.tv_cancel:
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.collect:
			if (userinfo_id == 0) {
				TiShi();
			} else {
				desireCollection();
			}
			// The popup is dismissed whether or not the user is logged in.
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.fen:
			// First popup item: in comment mode it deletes commentlist[commentposition]; in desire
			// mode it opens a share dialog whose buttons each pass one platform name to showShare.
			if (typeFlag.equals("2")) {
				delDesireComment();
			} else {
				final AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();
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

				pengyou.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						showShare(false, "WechatMoments");
					}
				});
				weibo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare(false, "SinaWeibo");
						alertDialog.dismiss();
					}
				});
				kongjian.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare(false, "QZone");
						alertDialog.dismiss();
					}
				});
				weixin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare(false, "Wechat");
						alertDialog.dismiss();
					}
				});
				qq.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare(false, "QQ");
						alertDialog.dismiss();
					}
				});
			}

			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.jubao:
			if (userinfo_id == 0) {
				TiShi();
				popWindow.dismiss();
				closepopuwindow();
			} else {
				Jubao();
				popWindow.dismiss();
				closepopuwindow();
			}

			break;
		case R.id.fenxiang:
			showPopWindow("1");
			break;
		// For logged-in users the reward button only opens the notice dialog from tishi.
		case R.id.yuanwang_dashang:
			if (userinfo_id == 0) {
				TiShi();
			} else {
				tishi();
			}
			break;
		case R.id.re0:
			if (vpager.getVisibility() != View.GONE) {
				vpager.setVisibility(View.GONE);
			}
			break;
		case R.id.yuanwang_gengduo_zan:// 更多
			startActivity(new Intent(getApplicationContext(),
					ZanListActivity.class).putExtra("type", "3")
					.putExtra("desire_id", desire_id));
			break;
		}
	}

	/**
	 * The trimmed text is judged by TextValidate.ValidateSynopsis, so input of only spaces is
	 * checked as an empty string; on failure a toast appears and nothing is sent.
	 */
	private boolean validate() {
		String value = et.getText().toString().trim();
		if (!TextValidate.ValidateSynopsis(value)) {
			Toast.makeText(getApplicationContext(), "评论应为1到140字之间", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@SuppressLint("NewApi")
	private void showPopWindow(String flag) {
		// Stored before the items are wired because the shared onClick reads it later, after this
		// method has returned.
		typeFlag = flag;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopWindow = inflater.inflate(R.layout.popowindowenjoy, null,
				false);
		View view = new View(getApplicationContext());
		popWindow = new PopupWindow(vPopWindow, LinearLayout.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.transparent));
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		// Dims the whole activity window to alpha 0.5 while the popup shows; closepopuwindow
		// restores it, and the dismiss listener calls it so outside taps also undim.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				closepopuwindow();
			}
		});
		listenLayItemOnclick(R.layout.popowindowenjoy, vPopWindow, flag);
		popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	private void listenLayItemOnclick(int resource, View vPopWindow,
			String flag) {
		// In comment mode ("2") only the relabelled first item and cancel stay visible; in desire
		// mode the first three items get share, report and collect labels. All four route to this
		// activity's onClick by view id.
		TextView textView = (TextView) vPopWindow.findViewById(R.id.fen);
		TextView textView2 = (TextView) vPopWindow.findViewById(R.id.jubao);
		TextView textView3 = (TextView) vPopWindow.findViewById(R.id.collect);
		TextView textView4 = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
		if (flag.equals("2")) {
			textView.setText("删除评论");
			textView2.setVisibility(View.GONE);
			textView3.setVisibility(View.GONE);

		} else {
			textView3.setText("收藏愿望");
			textView.setText("分享愿望");
			textView2.setText("举报愿望");
		}

		textView.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
		textView4.setOnClickListener(this);
	}

	public void closepopuwindow() {
		// Restores full window opacity after the dimming applied in showPopWindow.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dispatchTouchEvent;

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
		} else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				dispatchTouchEvent = true;
			} else {
				dispatchTouchEvent = onTouchEvent(ev);
			}

		}
		return dispatchTouchEvent;
	}

	/**
	 * Beyond requiring X > 0, only the vertical band matters: a touch is kept when top < y <
	 * bottom. Example: a field at top 1000 px with height 120 has bottom 1120; a touch at y 1050
	 * keeps the keyboard, one at y 600 hides it. A null or non-EditText focus never hides it.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		boolean shouldHideInput = false;
		if (v != null && (v instanceof EditText)) { // 修改此处为要排除的组件
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			if (event.getX() > 0 && event.getY() > top && event.getY() < bottom) {

			} else {
				shouldHideInput = true;
			}

		}
		return shouldHideInput;
	}

	/**
	 * Sizes a list to show all rows at once so it can sit inside a scroll view. Each row is built
	 * through the adapter, measured with unspecified specs, and summed; dividers and attHeight are
	 * then added. Example: three rows of 100 px, a 2 px divider and attHeight 10 give 300 + 4 + 10
	 * = 314. With no rows the divider term is negative, giving attHeight minus one divider; a null
	 * adapter leaves the layout untouched.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView,
			int attHeight) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))
				+ attHeight;
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	private void showShare(boolean silent, String platform) {
		// Nothing happens until the detail has loaded, since the share text is the desire title.
		if (DesireDetail == null || DesireDetail.getData() == null) {
			return;
		}
		ShareSDK.initSDK(this);
		final OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle("来自于青春范-愿望墙");
		oks.setTitleUrl(Url.apk);
		oks.setText(DesireDetail.getData().getDesire_title());
		// The image comes from a fixed file name under Constant.SDPATH_SHARE.
		oks.setImagePath(Constant.SDPATH_SHARE + "/" + "qingchunfan" + ".jpg");

		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(Url.apk);

		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(Url.apk);

		// A non-null platform name makes the share target that single platform.
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// Sets the text again per platform just before sending, again using only the desire title.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform,
					cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
				String text = "";
				text += DesireDetail.getData().getDesire_title();
				paramsToShare.setText(text);
			}
		});

		// 启动分享
		oks.show(getApplicationContext());
	}

	private void zandonghua() {
		// Floats the praise icon yuan_zan upward by its own height while fading it out; the set
		// shares one interpolator and is given a duration of 2000 ms.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-1.0f);
		animationSet.setDuration(2000);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(3000);
		alphaAnimation.setFillAfter(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		yuan_zan.startAnimation(animationSet);

		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the icon once the rise ends; the praise click makes it visible again
				// before the next run.
				yuan_zan.setVisibility(View.GONE);

			}
		});
	}

	/**
	 * Page 1 takes reslist entries 0 to 20 (21 emojis) and page 2 the rest, 14 when reslist holds
	 * 35; each page ends with a "delete_expression" key, giving 22 and 15 cells. reslist must
	 * already hold at least 21 names or subList throws.
	 */
	private View getGridChildView(int i) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			List<String> list1 = reslist.subList(0, 21);
			list.addAll(list1);
		} else if (i == 2) {
			list.addAll(reslist.subList(21, reslist.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
				1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					// For an emoji, reflection reads the public static String field of SmileUtils
					// named after the file, such as "ee_1", and appends its smiley-rendered text
					// to the end of the field. Any exception here is swallowed, so a missing field
					// adds nothing.
					if (filename != "delete_expression") { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class<?> clz = Class
								.forName("com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils");
						Field field = clz.getField(filename);
						et.append(SmileUtils.getSmiledText(
								GongYiYuanWangDetailActivity.this,
								(String) field.get(null)));
					} else { // 删除文字或者表情
						// The delete key works backwards from the cursor: if the text from the
						// last "[" before the cursor up to the cursor is a known smiley key, the
						// whole token is removed, otherwise one character. Example: "ab[x]" with
						// the cursor at 5 gives i = 2 and cs "[x]"; if SmileUtils knows "[x]",
						// positions 2 to 5 go, otherwise only the "]". A cursor at 0 deletes
						// nothing.
						if (!TextUtils.isEmpty(et.getText())) {

							int selectionStart = et.getSelectionStart();// 获取光标的位置
							if (selectionStart > 0) {
								String body = et.getText().toString()
										.substring(0, selectionStart);
								int i = body.lastIndexOf("[");// 获取最后一个表情的位置
								if (i != -1) {
									CharSequence cs = body
											.substring(i, selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										et.getEditableText().delete(i,
												selectionStart);
									else
										et.getEditableText().delete(
												selectionStart - 1,
												selectionStart);
								} else {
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
	 * 根据表情数量生成表情文件名列表
	 * 
	 * @param getSum
	 * @return
	 */
	public List<String> getExpressionRes(int getSum) {
		// Names run ee_1 to ee_getSum in order; a getSum of 0 or less gives an empty list.
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);

		}

		return reslist;

	}

	private void tupiantan() {

		// Opens a dialog with a horizontally scrolling grid: one column per entry in tupianList,
		// each 500 dp wide, so three images need 1500 dp; an empty tupianList gives width 0.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.tupiantan);
		GridView tupiangride = (GridView) window
				.findViewById(R.id.yuanwang_fl_gv);

		HorizontalScrollView view = (HorizontalScrollView) window
				.findViewById(R.id.yuanwang_fl_hs);
		ViewGroup.LayoutParams params = tupiangride.getLayoutParams();

		BitmapFactory.decodeResource(getResources(), img);

		params.width = DpUtil.Dp2Px(getApplicationContext(), 500)
				* tupianList.size();
		tupiangride.setLayoutParams(params);
		tupiangride.setNumColumns(tupianList.size());
		tupiangride.setAdapter(tuPianGrideAdapter);
	}

	/**
	 * Login prompt: cancel only closes it; confirm opens LoginActivity with extra "cuhua" set to
	 * "1", and onResume picks up the new user id on return.
	 */
	private void TiShi() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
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
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class).putExtra("cuhua", "1"));
				alertDialog.dismiss();
			}
		});

	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {

		// Each body is passed through DataHandle.preHandler before fastjson parses it into the
		// response type for that code.
		String json = new DataHandle().preHandler(body);
		if (requestCode == 1) {
			DesireDetail = JSON.parseObject(json,
					YouthDesireDetailResult.class);
			// On result 1 the reward list and first comment page are requested before the views
			// are filled; both carry desire_id, which is already set from the intent.
			if (DesireDetail.getResult() == 1) {
				desireForRewardList();
				desireCommentList(null);
				yuanwanguserid = DesireDetail.getData().getDesire_userinfoid();
				if (DesireDetail.getData().getUserinfo_headimg() != null) {
					// Glide is only used on the main thread; off it, the avatar is left unset.
					if (Util.isOnMainThread()) {
						Glide.with(getBaseContext().getApplicationContext())
								.load(DesireDetail.getData()
										.getUserinfo_headimg())
								.asBitmap().placeholder(R.drawable.default_img)
								.into(imageView);
					}

				}
				dian_zan_shu.setText(DesireDetail.getData().getPraisenum()+"");
				yuanzannum = DesireDetail.getData().getPraisenum();
				nameTextView.setText(DesireDetail.getData()
						.getUserinfo_nickname());
				idTextView = DesireDetail.getData().getDesire_userinfoid();
				// A positive forpraisenum means this user already praised, so n starts at 1 (odd,
				// praised) with the red icon; otherwise n keeps its value.
				if (DesireDetail.getData().getForpraisenum() > 0) {
					n = 1;
					zanzan.setBackgroundResource(R.drawable.hongzan);
				} else {
					zanzan.setBackgroundResource(R.drawable.zanyixia);
				}

				titleTextView.setText(DesireDetail.getData().getDesire_title());
				if (DesireDetail.getData().getDesire_createdate() != null) {
					String time = StringUtils.formatDate(DesireDetail
							.getData().getDesire_createdate(),
							"yyyy-MM-dd HH:mm");
					start_time.setText(time);
				}
				surplus_time.setText(DesireDetail.getData().getDesire_enddate()
						+ "");

				titleTextView.setText(DesireDetail.getData().getDesire_title());
				obtain_money.setText(DesireDetail.getData().getRewardnum() + "");
				need_money.setText(DesireDetail.getData().getDesire_money() + "");
				neirongTextView.setText(DesireDetail.getData()
						.getDesire_content());
				// Type "2" shows the progress bar, whose width is the screen width minus 20 dp
				// times rewardnum / desire_money. Example: a 1080 px screen where 20 dp is 60 px
				// leaves 1020; a reward of 30 against 100 gives 0.3, so 306 px at a height of 4
				// dp. Other types hide both progress rows.
				if (DesireDetail.getData().getDesire_type().equals("2")) {
					WindowManager wm = (WindowManager) getApplicationContext()
							.getSystemService(Context.WINDOW_SERVICE);
					int width = wm.getDefaultDisplay().getWidth();
					width = width - (int) DpUtil.Dp2Px(getApplicationContext(),
							20);
					android.view.ViewGroup.LayoutParams para = obtain_proportion
							.getLayoutParams();
					double dou = DesireDetail.getData().getRewardnum()
							/ Double.valueOf(DesireDetail.getData()
									.getDesire_money());
					int i = (int) (width * (dou));
					para.width = i;
					para.height = (int) DpUtil.Dp2Px(getApplicationContext(), 4);
					obtain_proportion.setLayoutParams(para);
				} else {
					jindutiao.setVisibility(View.GONE);
					ll2.setVisibility(View.GONE);
				}
				desire_userinfo_id = DesireDetail.getData()
						.getDesire_userinfoid();
				// Each image URL gets its own inflated row with a listener holding its index, and
				// the row is only added on the main thread.
				if (DesireDetail.getData().getImglist() != null) {
					listimg.addAll(DesireDetail.getData().getImglist());
					for (int i = 0; i < listimg.size(); i++) {
						View view = LayoutInflater.from(this).inflate(
								R.layout.img_item, null);
						ImageView imageView = (ImageView) view
								.findViewById(R.id.img);
						imageView.setOnClickListener(new ToggleClickListener(i));
						if (Util.isOnMainThread()) {
							Glide.with(getBaseContext().getApplicationContext())
									.load(listimg.get(i)).into(imageView);
							img_list.addView(view);
						}
					}
				}

			} else {
				Toast.makeText(getApplicationContext(), "查询愿望详情失败", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (requestCode == 2) {
			YouthResult youthResult = JSON.parseObject(json,
					YouthResult.class);

			// On a failed praise n is stepped back, so parity again means not praised and the icon
			// reverts; the button is enabled again in both branches.
			if (youthResult.getResult() == 1) {
				LogUtil.showToast(getApplicationContext(), "点赞成功", 1500);
				zanzan.setEnabled(true);
			} else {
				LogUtil.showToast(getApplicationContext(), "点赞失败", 1500);
				n--;
				zanzan.setBackgroundResource(R.drawable.zanyixia);
				zanzan.setEnabled(true);
			}

		} else if (requestCode == 3) {
			YouthResult youthResult = JSON.parseObject(json,
					YouthResult.class);
			// Mirror of code 2 for cancelling: a failure steps n back and restores the red icon.
			if (youthResult.getResult() == 1) {
				LogUtil.showToast(getApplicationContext(), "取消赞成功", 1500);
				zanzan.setEnabled(true);
			} else {
				LogUtil.showToast(getApplicationContext(), "取消点赞失败", 1500);
				n--;
				zanzan.setBackgroundResource(R.drawable.hongzan);
				zanzan.setEnabled(true);
			}
		} else if (requestCode == 4) {
			YouthRewardList youthRewardList = JSON.parseObject(json,
					YouthRewardList.class);
			// Reward entries are appended and a new adapter is set each time this response
			// arrives.
			Reward_list.addAll(youthRewardList.getData());
			dAdapter = new DianZanGrideAdapter(Reward_list,
					GongYiYuanWangDetailActivity.this);
			gridView.setAdapter(dAdapter);
		} else if (requestCode == 5) {
			YouthDesireCommentResult desireComment = JSON.parseObject(json,
					YouthDesireCommentResult.class);

			// Recomputed on each page because userinfo_id can change after a login on resume.
			if (desire_userinfo_id == userinfo_id) {
				bool = true;
			} else {
				bool = false;
			}
			length = desireComment.getLength();
			// First page into an empty list builds the adapter and wires the comment menu; later
			// pages append and notify; an empty page when comments already exist shows a "no more"
			// toast; an empty first page sets no adapter. The pull spinner is ended in every case.
			if (desireComment.getData().size() != 0) {
				if (commentlist.size() == 0) {
					commentlist.addAll(desireComment.getData());
					desireEnjoyAdapter = new DesireEnjoyAdapter(
							getApplicationContext(), commentlist, bool,
							userinfo_id);
					listView.setAdapter(desireEnjoyAdapter);
					initdate();
				} else {
					commentlist.addAll(desireComment.getData());
					desireEnjoyAdapter.notifyDataSetChanged();
				}

			} else if (commentlist.size() != 0
					&& desireComment.getData().size() == 0) {
				Toast.makeText(getApplicationContext(), "未找到更多数据", Toast.LENGTH_SHORT).show();
			}
			scrollview.onRefreshComplete();

		} else if (requestCode == 6) {
			// pd was created by load(1) in addDesireComment, so it exists when this response
			// arrives.
			pd.dismiss();
			YouthDesireAddcommentResult youthResult = JSON.parseObject(
					json, YouthDesireAddcommentResult.class);
			if (youthResult.getResult() == 1) {
				// When the list is empty, a new adapter is created and length reset before the
				// count is raised for the new comment, which goes to the top at index 0.
				if (commentlist.size() == 0) {
					length = 0;
					desireEnjoyAdapter = new DesireEnjoyAdapter(
							getApplicationContext(), commentlist, bool,
							userinfo_id);
					listView.setAdapter(desireEnjoyAdapter);
					initdate();
				}
				length++;
				commentlist.add(0, youthResult.getData());
				desireEnjoyAdapter.notifyDataSetChanged();
				et.setText("");
				if (vpager.getVisibility() != View.GONE) {
					vpager.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 7) {
			YouthResult youthResult = JSON.parseObject(json,
					YouthResult.class);
			// Report and collect both just toast the server's info text, whatever the result.
			if (youthResult.getResult() == 1) {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == 8) {
			YouthResult youthResult = JSON.parseObject(json,
					YouthResult.class);
			if (youthResult.getResult() == 1) {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 9) {
			YouthResult youthResult = JSON.parseObject(json,
					YouthResult.class);
			if (youthResult.getResult() == 1) {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
				// commentposition must still index the deleted comment when this response arrives,
				// since the entry is removed by position.
				length--;
				commentlist.remove(commentposition);
				desireEnjoyAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Failures mostly toast; codes 2 and 3 undo the parity and icon and enable the praise
		// button again, code 5 ends the pull spinner, and code 6 closes the progress dialog. Code
		// 4 has no branch, so a failed reward fetch shows nothing.
		if (requestCode == 1) {
			Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 2) {
			LogUtil.showToast(getApplicationContext(), "点赞联网失败", 1500);
			n--;
			zanzan.setBackgroundResource(R.drawable.zanyixia);
			zanzan.setEnabled(true);
		} else if (requestCode == 3) {
			LogUtil.showToast(getApplicationContext(), "取消赞联网失败", 1500);
			n--;
			zanzan.setBackgroundResource(R.drawable.hongzan);
			zanzan.setEnabled(true);
		} else if (requestCode == 5) {
			scrollview.onRefreshComplete();
			Toast.makeText(getApplicationContext(), "请求失败，请检查您的网络", Toast.LENGTH_SHORT)
					.show();
		} else if (requestCode == 6) {
			pd.dismiss();
			Toast.makeText(getApplicationContext(), "请求失败，请检查您的网络",
					Toast.LENGTH_SHORT).show();
		} else if (requestCode == 7) {
			Toast.makeText(getApplicationContext(), "举报失败，请检查您的网络",
					Toast.LENGTH_SHORT).show();
		} else if (requestCode == 8) {
			Toast.makeText(getApplicationContext(), "收藏失败，请检查您的网络",
					Toast.LENGTH_SHORT).show();
		} else if (requestCode == 9) {
			Toast.makeText(getApplicationContext(), "删除失败，请检查您的网络", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Displayed praise count, seeded from the detail response and changed by one on each toggle
	 * tap.
	 */
	int yuanzannum = 0;
	/**
	 * Count of praise taps, seeded to 1 when already praised; only its parity is used, odd meaning
	 * praised.
	 */
	int n = 0;

	/**
	 * Every request method follows one pattern: fill a request bean, serialize it with fastjson,
	 * pass the JSON through DataHandle.finalResponseHander and send the bytes under its code. This
	 * one sends the user and desire ids as code 1.
	 */
	public void DesireDetail() {

		FindDesireDetailRequest findDesireDetailRequest = new FindDesireDetailRequest();
		findDesireDetailRequest.setUserinfo_id(userinfo_id);
		findDesireDetailRequest.setDesire_id(desire_id);
		String json = JSON.toJSONString(findDesireDetailRequest);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(1, Url.desireDetails, mi.getBytes());
	}

	/**
	 * Set in initview from the intent before any request is built.
	 */
	int desire_id = 0;

	/**
	 * Sent as code 2 right after the praise icon turns red; its response re-enables the button.
	 */
	public void desireForPraise() {
		YouthDesireforpraise Desireforpraise = new YouthDesireforpraise();
		Desireforpraise.setDesire_forpraise_userinfoid(userinfo_id);
		Desireforpraise.setDesire_forpraise_desireid(desire_id);
		String json = JSON.toJSONString(Desireforpraise);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(2, Url.desireForPraise, mi.getBytes());
	}

	/**
	 * Same bean as praising, but sent to the cancel URL as code 3.
	 */
	public void delDesireForPraise() {
		YouthDesireforpraise Desireforpraise = new YouthDesireforpraise();
		Desireforpraise.setDesire_forpraise_userinfoid(userinfo_id);
		Desireforpraise.setDesire_forpraise_desireid(desire_id);
		String json = JSON.toJSONString(Desireforpraise);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(3, Url.delDesireForPraise, mi.getBytes());
	}

	/**
	 * Uses fixed values index 8 and page 1; no other page is requested from this screen.
	 */
	public void desireForRewardList() {
		YouthDesireRequest Desireforpraise = new YouthDesireRequest();
		Desireforpraise.setIndex(8);
		Desireforpraise.setPage(1);
		Desireforpraise.setDesire_id(desire_id);
		String json = JSON.toJSONString(Desireforpraise);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(4, Url.desireForRewardList, mi.getBytes());
	}

	/**
	 * A null date asks for the first page; pull-up passes the create date of the last loaded
	 * comment as lastTime to get the following page.
	 */
	public void desireCommentList(Date date) {
		PraisecommentListRequest DesireRecommend = new PraisecommentListRequest();
		DesireRecommend.setLastTime(date);
		DesireRecommend.setDesirecomment_desireid(desire_id);
		String json = JSON.toJSONString(DesireRecommend);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(5, Url.desireCommentList, mi.getBytes());
	}

	public void addDesireComment(String content) {
		YouthDesirecomment youthDesirecomment = new YouthDesirecomment();
		youthDesirecomment.setDesirecomment_content(content);
		youthDesirecomment.setDesirecomment_desireid(desire_id);
		youthDesirecomment.setDesirecomment_userinfoid(userinfo_id);
		String json = JSON.toJSONString(youthDesirecomment);
		String mi = new DataHandle().finalResponseHander(json);
		// The progress dialog shows before sending and is closed by either code 6 callback.
		load(1);
		doRequest(6, Url.addDesireComment, mi.getBytes());
	}

	/**
	 * Reports this desire with type "2" and the chosen reason text, as code 7.
	 */
	public void report(String report_content) {
		YouthReport youthReport = new YouthReport();
		youthReport.setReport_number(desire_id);
		youthReport.setReport_type("2");
		youthReport.setReport_userinfoid(userinfo_id);
		youthReport.setReport_content(report_content);
		String json = JSON.toJSONString(youthReport);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(7, Url.reportArticle, mi.getBytes());
	}

	/**
	 * Collects this desire with type "2" for the current user, as code 8.
	 */
	public void desireCollection() {
		YouthCollect youthCollect = new YouthCollect();
		youthCollect.setCollect_number(desire_id);
		youthCollect.setCollect_type("2");
		youthCollect.setCollect_userinfoid(userinfo_id);
		String json = JSON.toJSONString(youthCollect);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(8, Url.collectArticle, mi.getBytes());
	}

	/**
	 * Sends the id and author id of commentlist[commentposition]; the list must still contain that
	 * index or get throws.
	 */
	public void delDesireComment() {
		YouthDesirecomment youthDesirecomment = new YouthDesirecomment();
		youthDesirecomment.setDesirecomment_id(commentlist.get(commentposition)
				.getDesirecomment_id());
		youthDesirecomment.setDesirecomment_userinfoid(commentlist
				.get(commentposition).getUserinfo_id());
		String json = JSON.toJSONString(youthDesirecomment);
		String mi = new DataHandle().finalResponseHander(json);
		doRequest(9, Url.delDesireComment, mi.getBytes());
	}

	/**
	 * Waits 2 s on a background thread, then onPostExecute on the UI thread clears the comments
	 * and reloads the first page; the comment response ends the spinner.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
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
				if (desireEnjoyAdapter != null) {
					desireEnjoyAdapter.notifyDataSetChanged();
				}
				desireCommentList(null);
			}

		}.execute();
	}

	/**
	 * After the same 2 s wait, requests the page after the last loaded comment, or the first page
	 * when none are loaded.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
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
					desireCommentList(commentlist.get(commentlist.size() - 1)
							.getDesirecomment_createdate());
				} else {
					desireCommentList(null);
				}

			}

		}.execute();
	}

	/**
	 * i = 1 and i = 2 choose the publishing and deleting messages; other values show a dialog with
	 * no message. Outside taps do not close it, while back cancels it and clears progressShow.
	 */
	public void load(int i) {
		progressShow = true;
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		if (i == 1) {
			pd.setMessage("正在发布中");
		} else if (i == 2) {
			pd.setMessage("正在删除中");
		}

		pd.show();
	}

	/**
	 * Notice dialog reusing the delete layout: its delete label is retitled and its cancel label
	 * renamed, and both just dismiss.
	 */
	public void tishi() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		TextView tv_title = (TextView) window.findViewById(R.id.delete);
		tv_title.setText("敬请期待");
		TextView tv_message = (TextView) window.findViewById(R.id.quxiao);
		tv_message.setText("确定");
		tv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
		tv_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});

	}

	/**
	 * Reasons come from R.array.jubao and the last entry acts as cancel; any other sends its own
	 * text through report. Example: with five entries, index 4 only closes the dialog, index 1
	 * reports list[1].
	 */
	public void Jubao() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_ju_bao);
		ListView tv_title = (ListView) window.findViewById(R.id.listview);
		final String[] list = getResources().getStringArray(R.array.jubao);
		JuBaoAdapter juBaoAdapter = new JuBaoAdapter(this, list);
		tv_title.setAdapter(juBaoAdapter);
		tv_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (arg2 == (list.length - 1)) {
					alertDialog.dismiss();
				} else {
					report(list[arg2]);
					alertDialog.dismiss();
				}
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause, paired with the onResume call.
		MobclickAgent.onPause(getApplicationContext());
	}

	/**
	 * Holds the index of the image row it was created for; a tap opens PicFullScreenShowActivity
	 * with the whole listimg list and that index as startIndex. The Serializable cast holds
	 * because listimg is an ArrayList.
	 */
	private class ToggleClickListener implements View.OnClickListener {
		int pos;

		public ToggleClickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(GongYiYuanWangDetailActivity.this,
					PicFullScreenShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("imgPath", (Serializable) listimg);
			bundle.putInt("startIndex", pos);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.my_scale_action,
					R.anim.my_alpha_action); // 放大效果

		}

	}
}

/*
 * Shows one zanba post, identified by the intent's praise_id, together with its likes, rewarders
 * and comments. onCreate binds the views and sends the detail request (code 1). Only when that
 * succeeds does it ask for the first page of rewarders (code 4) and comments (code 5) and fill in
 * the author, text, date and images. Every server call goes the same way: a request object is
 * turned into JSON, passed through DataHandle.finalResponseHander and sent with doRequest under a
 * code. onRequestSuccess and onRequestFailure then branch on that code. Liking updates the screen
 * at once and is rolled back by zanBack if the server refuses. Comment pages are keyed by the last
 * loaded comment's creation time, and pulling down or resuming starts them over.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.adapter.DianZanHighAdapter;
import com.quadazo.zanwogirl.adapter.JuBaoAdapter;
import com.quadazo.zanwogirl.adapter.TieZiEnjoyAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionPagerAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;
import com.quadazo.zanwogirl.request.FindPraiseDetailRequest;
import com.quadazo.zanwogirl.request.PraisecommentListRequest;
import com.quadazo.zanwogirl.request.YouthCollect;
import com.quadazo.zanwogirl.request.YouthPraiseForPraise;
import com.quadazo.zanwogirl.request.YouthPraisecomment;
import com.quadazo.zanwogirl.request.YouthReport;
import com.quadazo.zanwogirl.response.HighForPraiseResponse;
import com.quadazo.zanwogirl.response.PraiseRewardResponse;
import com.quadazo.zanwogirl.response.PraisecommentListResponse;
import com.quadazo.zanwogirl.response.YouthFindPraiseDetailResponse;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.response.YouthZanListResult;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.NetworkUtil;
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
 * 赞吧帖子详情：帖子、图片、点赞、打赏人、评论（含回复）、收藏、举报、分享。
 */
public class TieZiEnjoyActivity extends BaseFragmentActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private ImageView back;
	private RelativeLayout re0, fenxiang;
	private GridView gridView;
	private LinearLayout img_list, linear_reward_list, gengduodashang,
			biao_qing_viewpager;
	private CircleImageView imageView;
	private ImageView zanzan, tie_zan;
	private NoScrollListView listView;
	private TextView nameTextView, titleTextView, neirongTextView,
			start_time, dian_zan_shu, dashang, pinluntiezi;
	private ViewPager vpager;
	private EditTextContent et;
	private List<String> reslist;
	private List<String> listimg;
	private List<HighForPraiseResponse> zanlist;
	private List<PraisecommentListResponse> commentlist;
	private TieZiEnjoyAdapter tieZiEnjoyAdapter;
	private YouthFindPraiseDetailResponse detail;
	/**
	 * Pull down reloads comments from the first page; pull up fetches the next page.
	 */
	PullToRefreshScrollView scrollview;
	private ProgressDialog pd;
	/**
	 * True when the viewer is the post's author; it is passed to each new TieZiEnjoyAdapter and
	 * recomputed on every comment page.
	 */
	private boolean bool;
	private boolean progressShow;
	/**
	 * "1" or "2", the mode of the last popup menu; the handler for R.id.fen reads it to choose
	 * between sharing and deleting.
	 */
	private String typeFlag;
	public PopupWindow popWindow;
	/**
	 * Index in commentlist of the comment whose menu was opened; both the delete request and the
	 * removal after code 9 use it.
	 */
	private int commentposition;
	int userinfo_id;
	/**
	 * Taken from the intent extras in initview; every request names the post by it.
	 */
	int praise_id = 0;
	int type;
	/**
	 * The like count on screen: set from the detail response, then changed locally by one per tap
	 * and by zanBack.
	 */
	int zannum = 0;
	/**
	 * Tap counter for the like button; an odd value means the viewer has liked the post.
	 */
	int n = 0;

	/** 帖子作者的id（TieZiEnjoyAdapter、HuiFuActivity 以它标出"楼主"） */
	public static int id = 0;

	/** 评论总数（TieZiEnjoyAdapter 以它算楼层） */
	public static int length = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuanwang_xiangqing);
		// Only warns; the detail request below is still sent.
		if (!NetworkUtil.isNetworkConnected(this)) {
			LogUtil.showToast(this, "当前网络不可用", 1500);
		}
		// 0 表示未登录：点赞、评论、收藏、举报、打赏先提示登录
		userinfo_id = getSharedPreferences("Login", Context.MODE_PRIVATE)
				.getInt("userinfo_id", 0);
		initview();
		// Must follow initview, which reads praise_id from the intent.
		praiseDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
		userinfo_id = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		// 从回复页回来时重新载入评论；首次的评论由详情回复发起
		if (detail != null) {
			id = detail.getUserinfo_id();
			// The comment handler appends each page it receives, so the list is emptied first;
			// otherwise the reload would add a second copy of every comment.
			commentlist.clear();
			if (tieZiEnjoyAdapter != null)
				tieZiEnjoyAdapter.notifyDataSetChanged();
			praiseCommentList(null);
		}
	}

	private void initview() {
		listimg = new ArrayList<String>();
		commentlist = new ArrayList<PraisecommentListResponse>();
		zanlist = new ArrayList<HighForPraiseResponse>();
		Intent intent = getIntent();
		// getExtras() must be non-null; a missing key reads as 0.
		praise_id = intent.getExtras().getInt("praise_id");
		type = intent.getExtras().getInt("type");
		// 愿望专有的进度和金额不用于帖子
		findViewById(R.id.ll2).setVisibility(View.GONE);
		findViewById(R.id.jindutiao).setVisibility(View.GONE);
		re0 = (RelativeLayout) findViewById(R.id.re0);
		img_list = (LinearLayout) findViewById(R.id.img_list);
		scrollview = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		linear_reward_list = (LinearLayout) findViewById(R.id.ll3);
		back = (ImageView) findViewById(R.id.back);
		listView = (NoScrollListView) findViewById(R.id.list);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		gridView = (GridView) findViewById(R.id.yuanwang_dianzangv);
		vpager = (ViewPager) findViewById(R.id.vpager);
		start_time = (TextView) findViewById(R.id.time);
		gengduodashang = (LinearLayout) findViewById(R.id.yuanwang_gengduo_zan);
		imageView = (CircleImageView) findViewById(R.id.img);
		nameTextView = (TextView) findViewById(R.id.name);// 昵称
		titleTextView = (TextView) findViewById(R.id.biaoti);// 标题
		neirongTextView = (TextView) findViewById(R.id.neirong);
		pinluntiezi = (TextView) findViewById(R.id.pinlun);// 发布评论按钮
		et = (EditTextContent) findViewById(R.id.et);
		zanzan = (ImageView) findViewById(R.id.zan);
		tie_zan = (ImageView) findViewById(R.id.yuan_zan2);
		// The floating heart stays hidden until a like starts its animation.
		tie_zan.setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_top)).setText("帖子详情");
		findViewById(R.id.tv_fabu).setVisibility(View.GONE);
		dashang = (TextView) findViewById(R.id.yuanwang_dashang);
		dian_zan_shu = (TextView) findViewById(R.id.dian_zan_shu);
		fenxiang = (RelativeLayout) findViewById(R.id.fenxiang);
		biao_qing_viewpager = (LinearLayout) findViewById(R.id.biao_qing_viewpager);

		gengduodashang.setOnClickListener(this);
		re0.setOnClickListener(this);
		linear_reward_list.setOnClickListener(this);
		biao_qing_viewpager.setOnClickListener(this);
		back.setOnClickListener(this);
		et.setOnClickListener(this);
		dashang.setOnClickListener(this);
		imageView.setOnClickListener(this);
		zanzan.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		pinluntiezi.setOnClickListener(this);
		// BOTH enables pull down, which reloads, and pull up, which fetches the next page; see
		// onPullDownToRefresh and onPullUpToRefresh.
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		scrollview.getLoadingLayoutProxy().setPullLabel("刷新完成");
		scrollview.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		scrollview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		scrollview.setOnRefreshListener(this);
		// Any rewarder cell opens the full list; the position is ignored.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				zanList();
			}
		});
	}

	private void initdate() {
		// Must run after tieZiEnjoyAdapter is created, so it is called right after each new
		// adapter is set on the list.
		tieZiEnjoyAdapter
				.setOnGroupClickListene1(new TieZiEnjoyAdapter.setOnGroupClickListener1() {

					@Override
					public boolean onItemClick(ImageView view, int position) {
						// Stores the tapped comment's position before the menu opens, because
						// delPraiseComment reads it after the user chooses.
						commentposition = position;
						showPopWindow("2");
						return false;
					}
				});
	}

	/** 打赏人列表 */
	private void zanList() {
		// Sends the type as the string "1", along with the post id.
		startActivity(new Intent(getApplicationContext(), ZanListActivity.class)
				.putExtra("type", "1").putExtra("praise_id", praise_id));
	}

	/**
	 * 表情框打开时，任何按下、抬起、移动都先把它收起
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			// With the panel already hidden the event is not consumed; otherwise the panel is
			// hidden and the base handler runs.
			if (vpager.getVisibility() == View.GONE) {
				return false;
			}
			vpager.setVisibility(View.GONE);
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
		case R.id.ll3:
		case R.id.yuanwang_gengduo_zan:// 打赏人
			zanList();
			break;
		case R.id.img:// 跳转到楼主主页
			Intent intent = new Intent(getApplicationContext(),
					PersonInformationActivity.class);
			// Uses the static author id filled in from the detail response, so before that arrives
			// it is still the previous value or 0.
			intent.putExtra("userinfo_id", id);
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.et:
			if (vpager.getVisibility() != View.GONE) {
				vpager.setVisibility(View.GONE);
			}
			break;
		case R.id.pinlun:
			KeyBoardUtils.closeKeybord(et, getApplicationContext());
			// The keyboard is closed before any check, so it closes even when the prompt to log in
			// appears.
			if (userinfo_id == 0) {
				TiShi();
			} else if (validate()) {
				String content = et.getText().toString().trim();
				// The content was already read and trimmed, so clearing the box before the request
				// does not lose it.
				et.setText("");
				addPraiseComment(content);
			}
			break;
		case R.id.biao_qing_viewpager:
			if (vpager.getVisibility() == View.GONE) {
				// Builds the 35 names ee_1 to ee_35 each time the panel opens; page 1 takes the
				// first 21 and page 2 the remaining 14.
				reslist = getExpressionRes(35);
				List<View> views = new ArrayList<View>();
				views.add(getGridChildView(1));
				views.add(getGridChildView(2));
				vpager.setAdapter(new ExpressionPagerAdapter(views));
				vpager.setVisibility(View.VISIBLE);
			} else {
				vpager.setVisibility(View.GONE);
			}
			// Opening the panel also closes the keyboard so the two do not overlap.
			KeyBoardUtils.closeKeybord(et, getApplicationContext());
			break;
		case R.id.zan:
			if (userinfo_id == 0) {
				TiShi();
			} else {
				// n 为奇数表示已赞；回复 2、3 到达前按钮不可点
				n++;
				// For example n goes 0 to 1 (odd), which likes; the next tap makes it 2 (even),
				// which unlikes. If the detail said the post was already liked, n starts at 1, so
				// the first tap unlikes.
				if (n % 2 == 1) {
					zanzan.setBackgroundResource(R.drawable.hongzan);
					zannum++;
					dian_zan_shu.setText(String.valueOf(zannum));
					tie_zan.setVisibility(View.VISIBLE);
					zandonghua();
					praiseForPraise();
				} else {
					zanzan.setBackgroundResource(R.drawable.zanyixia);
					zannum--;
					dian_zan_shu.setText(String.valueOf(zannum));
					deletePraise();
				}
				// Stays disabled until the code 2 or 3 response or failure re-enables it, so a
				// second tap cannot send a request while one is in flight.
				zanzan.setEnabled(false);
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
				praiseCollection();
			}
			// The menu is closed whether or not the user was logged in; closepopuwindow restores
			// the window alpha the popup dimmed.
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.fen:
			// Mode "2" is the comment menu, so its first item deletes instead of sharing.
			if (typeFlag.equals("2")) {
				delPraiseComment();
			} else {
				final AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();
				alertDialog.show();
				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.fenxiangtan);
				// Each button closes the dialog and opens sharing for the named platform.
				share(alertDialog, window.findViewById(R.id.pengyou), "WechatMoments");
				share(alertDialog, window.findViewById(R.id.weibo), "SinaWeibo");
				share(alertDialog, window.findViewById(R.id.kongjian), "QZone");
				share(alertDialog, window.findViewById(R.id.weixin), "Wechat");
				share(alertDialog, window.findViewById(R.id.qq), "QQ");
			}
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.jubao:
			if (userinfo_id == 0) {
				TiShi();
			} else {
				Jubao();
			}
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.fenxiang:
			showPopWindow("1");
			break;
		case R.id.yuanwang_dashang:
			if (userinfo_id == 0) {
				TiShi();
			} else {
				startActivity(new Intent(getApplicationContext(),
						DaShangActivty.class));
			}
			break;
		case R.id.re0:
			if (vpager.getVisibility() != View.GONE) {
				vpager.setVisibility(View.GONE);
			}
			break;
		}
	}

	/** 分享框的一个平台按钮 */
	private void share(final AlertDialog alertDialog, View button,
			final String platform) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showShare(false, platform);
			}
		});
	}

	private boolean validate() {
		// Reads and trims the same way the send branch does, so both check the same text.
		String value = et.getText().toString().trim();
		if (!TextValidate.ValidateSynopsis(value)) {
			Toast.makeText(getApplicationContext(), "评论应为1到140字之间", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@SuppressLint("NewApi")
	private void showPopWindow(String flag) {
		// "1" 帖子菜单（分享、举报、收藏）；"2" 评论菜单，第一项删除 commentposition 处的评论
		typeFlag = flag;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopWindow = inflater.inflate(R.layout.popowindowenjoy, null,
				false);
		View view = new View(getApplicationContext());
		popWindow = new PopupWindow(vPopWindow, LinearLayout.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that taps outside the popup dismiss it.
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.transparent));
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity while the popup is up; closepopuwindow sets the alpha back to 1.
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		// Covers dismissals by the back key or an outside tap, which skip the item handlers.
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				closepopuwindow();
			}
		});
		TextView textView = (TextView) vPopWindow.findViewById(R.id.fen);
		TextView textView2 = (TextView) vPopWindow.findViewById(R.id.jubao);
		TextView textView3 = (TextView) vPopWindow.findViewById(R.id.collect);
		TextView textView4 = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
		// The comment menu keeps only delete and cancel.
		if (flag.equals("2")) {
			textView.setText("删除评论");
			textView2.setVisibility(View.GONE);
			textView3.setVisibility(View.GONE);
		} else {
			textView.setText("分享帖子");
			textView2.setText("举报帖子");
			textView3.setText("收藏帖子");
		}
		// All items route to this activity's onClick, which tells them apart by id.
		textView.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
		textView4.setOnClickListener(this);
		popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	public void closepopuwindow() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the keyboard is hidden if the touch falls outside the focused input's row,
		// and then normal dispatch runs.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go to the window first; only when nothing there consumes them does
		// onTouchEvent get them to close the emoji panel.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Only a focused EditText is considered; any other focus keeps the keyboard as it is.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			// For example, with the input's top at 1000 px and a height of 100, touches with y
			// from 1001 to 1099 keep the keyboard.
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			// 点在输入框所在的行内时保留键盘
			return !(event.getX() > 0 && event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	private void showShare(boolean silent, String platform) {
		// The SDK is initialised before each share, so showShare works however it is reached.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("来自于青春范-赞吧");
		// The title link, the link and the site link are all Url.zanba followed by the post id.
		oks.setTitleUrl(Url.zanba + praise_id);
		// Reads detail, so sharing is only possible once the detail response has arrived.
		oks.setText(detail.getPraise_title());
		// Uses a fixed image file under Constant.SDPATH_SHARE.
		oks.setImagePath(Constant.SDPATH_SHARE + "/" + "qingchunfan" + ".jpg");
		oks.setUrl(Url.zanba + praise_id);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(Url.zanba + praise_id);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform,
					cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
				// Sets the post title as the text for whichever platform is chosen.
				paramsToShare.setText(detail.getPraise_title());
			}
		});
		oks.show(getApplicationContext());
	}

	private void zandonghua() {
		// 红心上移一个自身高度并淡出，平移结束后隐藏
		AnimationSet animationSet = new AnimationSet(true);
		// Moves the heart up by one of its own heights while the alpha fades it.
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
		tie_zan.startAnimation(animationSet);
		// Hides the heart when the translation ends, undoing the VISIBLE set by the like branch.
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tie_zan.setVisibility(View.GONE);
			}
		});
	}

	private View getGridChildView(int i) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			// Indices 0 to 20 go on page 1 and the rest on page 2; each page then gets a trailing
			// delete key.
			list.addAll(reslist.subList(0, 21));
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
				// Each name matches a public static String field of SmileUtils, read by reflection
				// and then turned into a spanned image.
				String filename = expressionAdapter.getItem(position);
				try {
					if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class<?> clz = Class
								.forName("com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils");
						Field field = clz.getField(filename);
						et.append(SmileUtils.getSmiledText(
								TieZiEnjoyActivity.this,
								(String) field.get(null)));
					} else if (!TextUtils.isEmpty(et.getText())) { // 删除文字或者表情
						// With the cursor at 0 there is nothing before it, so the key does
						// nothing.
						int selectionStart = et.getSelectionStart();
						if (selectionStart > 0) {
							String body = et.getText().toString()
									.substring(0, selectionStart);
							int i = body.lastIndexOf("[");// 获取最后一个表情的位置
							// If the text from the last "[" up to the cursor is a known emoji key,
							// the whole key is removed. For example, with "[" at 2 and the cursor
							// at 6, characters 2 to 5 go; otherwise only character 5 is deleted.
							if (i != -1 && SmileUtils.containsKey(body
									.substring(i, selectionStart))) {
								et.getEditableText().delete(i, selectionStart);
							} else {
								// Any exception, such as a missing field, is swallowed, so the
								// input is left unchanged.
								et.getEditableText().delete(
										selectionStart - 1, selectionStart);
							}
						}
					}
				} catch (Exception e) {
				}
			}
		});
		return view;
	}

	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		// Runs from 1 to getSum inclusive.
		for (int x = 1; x <= getSum; x++) {
			reslist.add("ee_" + x);
		}
		return reslist;
	}

	private void TiShi() {
		// Prompt to log in: cancel closes the dialog, and confirm opens LoginActivity with the
		// extra cuhua set to "1".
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

	/**
	 * 请求码：1 详情，2 点赞，3 取消赞，4 打赏人，5 评论页，6 发评论，7 举报，8 收藏，9 删评论
	 */
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Every response is passed through DataHandle.preHandler and parsed as YouthResult
		// whatever its code; code 4 parses the same JSON again as its own type.
		String json = new DataHandle().preHandler(body);
		YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
		if (requestCode == 1) {
			if (youthResult.getResult() == 1) {
				// The data element is turned back into a string and parsed again as the detail
				// type.
				detail = JSON.parseObject(youthResult.getData().toString(),
						YouthFindPraiseDetailResponse.class);
				// Set before the comment request so the adapter can mark the author's comments.
				id = detail.getUserinfo_id();
				// Rewarders and comments are only requested once the detail has succeeded.
				praiseRewardList();
				praiseCommentList(null);
				// Glide is only used from the main thread, so no avatar is loaded otherwise.
				if (detail.getUserinfo_headimg() != null && Util.isOnMainThread()) {
					Glide.with(getBaseContext().getApplicationContext())
							.load(detail.getUserinfo_headimg()).asBitmap()
							.placeholder(R.drawable.default_img).into(imageView);
				}
				zannum = detail.getPraisenum();
				dian_zan_shu.setText(zannum + "");
				nameTextView.setText(detail.getUserinfo_nickname());
				// A positive count means this viewer already likes the post, so n starts odd and
				// the next tap unlikes.
				if (detail.getForpraisenum() > 0) {
					n = 1;
					zanzan.setBackgroundResource(R.drawable.hongzan);
				} else {
					zanzan.setBackgroundResource(R.drawable.zanyixia);
				}
				titleTextView.setText(SmileUtils.getSmiledText(this,
						detail.getPraise_title()), TextView.BufferType.SPANNABLE);
				neirongTextView.setText(SmileUtils.getSmiledText(this,
						detail.getPraise_content()), TextView.BufferType.SPANNABLE);
				// Falls back to the update date when there is no creation date; with neither, the
				// time is left empty.
				Date date = detail.getPraise_createdate() != null ? detail
						.getPraise_createdate() : detail.getPraise_updatedate();
				if (date != null) {
					start_time.setText(StringUtils.formatDate(date,
							"yyyy-MM-dd HH:mm"));
				}
				// 自己的帖子不显示打赏
				if (userinfo_id == id) {
					dashang.setVisibility(View.GONE);
				}
				if (detail.getImgurlList() != null) {
					listimg.addAll(detail.getImgurlList());
					for (int i = 0; i < listimg.size(); i++) {
						View view = LayoutInflater.from(this).inflate(
								R.layout.img_item, null);
						ImageView iv = (ImageView) view.findViewById(R.id.img);
						// Each listener keeps its own index, so a tap opens the full-screen viewer
						// at that image.
						iv.setOnClickListener(new ToggleClickListener(i));
						if (Util.isOnMainThread()) {
							if (listimg.get(i).contains(".gif")) {
								Glide.with(getBaseContext().getApplicationContext())
										.load(listimg.get(i)).asGif()
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.into(iv);
							} else {
								Glide.with(getBaseContext().getApplicationContext())
										.load(listimg.get(i)).into(iv);
							}
							// Only runs on the main thread, so no image rows are added otherwise.
							img_list.addView(view);
						}
					}
				}
			} else {
				Toast.makeText(getApplicationContext(), "查询帖子详情失败", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 2 || requestCode == 3) {
			// Re-enabled on every response; a refused result also rolls the change back.
			zanzan.setEnabled(true);
			if (youthResult.getResult() != 1) {
				LogUtil.showToast(getApplicationContext(),
						requestCode == 2 ? "点赞失败" : "取消点赞失败", 1500);
				zanBack(requestCode);
			}
		} else if (requestCode == 4) {
			YouthZanListResult zanListResult = JSON.parseObject(json,
					YouthZanListResult.class);
			if (zanListResult.getResult() == 1) {
				zanlist.clear();
				// Replaces the grid's contents with this response, which is the single page
				// praiseRewardList asks for.
				zanlist.addAll(zanListResult.getData());
				gridView.setAdapter(new DianZanHighAdapter(zanlist,
						TieZiEnjoyActivity.this));
			}
		} else if (requestCode == 5) {
			if (youthResult.getResult() == 1) {
				bool = id == userinfo_id;
				// 服务器给的评论总数；发、删评论时本地加减一
				length = youthResult.getLength();
				List<PraisecommentListResponse> data = JSON.parseArray(
						youthResult.getData().toString(),
						PraisecommentListResponse.class);
				// Four cases: a page into an empty list builds the adapter; a page into a loaded
				// list appends; an empty page after loaded ones shows "no more"; an empty page
				// into an empty list only refreshes.
				if (data.size() != 0) {
					if (commentlist.size() == 0) {
						commentlist.addAll(data);
						tieZiEnjoyAdapter = new TieZiEnjoyAdapter(
								getApplicationContext(), commentlist, bool,
								userinfo_id);
						listView.setAdapter(tieZiEnjoyAdapter);
						initdate();
					} else {
						commentlist.addAll(data);
						tieZiEnjoyAdapter.notifyDataSetChanged();
					}
				} else if (commentlist.size() != 0) {
					Toast.makeText(getApplicationContext(), "未找到更多数据", Toast.LENGTH_SHORT).show();
				} else if (tieZiEnjoyAdapter != null) {
					tieZiEnjoyAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(getApplicationContext(), "请求评论失败", Toast.LENGTH_SHORT).show();
			}
			// Ends the pull-to-refresh spinner for success and failure alike.
			scrollview.onRefreshComplete();
		} else if (requestCode == 6) {
			// Closes the dialog opened by load(1) in addPraiseComment.
			pd.dismiss();
			if (youthResult.getResult() == 1) {
				// 第一条评论时列表还没有适配器
				if (commentlist.size() == 0) {
					// With no comments loaded the count starts again from 0, so the increment
					// below makes it 1.
					length = 0;
					tieZiEnjoyAdapter = new TieZiEnjoyAdapter(
							getApplicationContext(), commentlist, bool,
							userinfo_id);
					listView.setAdapter(tieZiEnjoyAdapter);
					initdate();
				}
				length++;
				// The returned comment is inserted at index 0, and the adapter is refreshed below.
				commentlist.add(0, JSON.parseObject(youthResult.getData()
						.toString(), PraisecommentListResponse.class));
				tieZiEnjoyAdapter.notifyDataSetChanged();
				if (vpager.getVisibility() != View.GONE) {
					vpager.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(getApplicationContext(),
						youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 7) {
			Toast.makeText(getApplicationContext(),
					youthResult.getResult() == 1 ? "举报成功" : youthResult
							.getInfo().toString(), Toast.LENGTH_SHORT).show();
		} else if (requestCode == 8) {
			Toast.makeText(getApplicationContext(),
					youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
		} else if (requestCode == 9) {
			// Closes the dialog opened by load(2) in delPraiseComment.
			pd.dismiss();
			Toast.makeText(getApplicationContext(),
					youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
			if (youthResult.getResult() == 1) {
				// Only a confirmed delete removes the row and lowers the count, using the index
				// stored when the menu opened.
				length--;
				commentlist.remove(commentposition);
				tieZiEnjoyAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 点赞或取消失败：n 退回原来的奇偶，图标和数字复原 */
	private void zanBack(int requestCode) {
		// Undoes the tap. For example, a like at n=1 that fails gives n=0 and the count minus one,
		// and the icon goes back to zanyixia.
		n--;
		zannum += requestCode == 2 ? -1 : 1;
		dian_zan_shu.setText(String.valueOf(zannum));
		zanzan.setBackgroundResource(requestCode == 2 ? R.drawable.zanyixia
				: R.drawable.hongzan);
		zanzan.setEnabled(true);
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// A failed rewarder request (code 4) falls through every branch and shows nothing.
		if (requestCode == 1) {
			Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 2) {
			LogUtil.showToast(getApplicationContext(), "点赞联网失败", 1500);
			zanBack(requestCode);
		} else if (requestCode == 3) {
			LogUtil.showToast(getApplicationContext(), "取消赞联网失败", 1500);
			zanBack(requestCode);
		} else if (requestCode == 5) {
			scrollview.onRefreshComplete();
			Toast.makeText(getApplicationContext(), "请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 6 || requestCode == 9) {
			pd.dismiss();
			Toast.makeText(getApplicationContext(), "请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 7) {
			Toast.makeText(getApplicationContext(), "举报失败，请检查您的网络", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 8) {
			Toast.makeText(getApplicationContext(), "收藏失败，请检查您的网络", Toast.LENGTH_SHORT).show();
		}
	}

	public void praiseDetail() {
		FindPraiseDetailRequest request = new FindPraiseDetailRequest();
		request.setPraise_id(praise_id);
		request.setUserinfo_id(userinfo_id);
		// The same pattern is used for each call: JSON of the request, through
		// finalResponseHander, posted as bytes under the request code.
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(request));
		doRequest(1, Url.findPraiseDetail, mi.getBytes());
	}

	private YouthPraiseForPraise forPraise() {
		// Like and unlike send this same body; only the URL and the request code differ.
		YouthPraiseForPraise forpraise = new YouthPraiseForPraise();
		forpraise.setPraise_forpraise_praiseid(praise_id);
		forpraise.setPraise_forpraise_userinfoid(userinfo_id);
		return forpraise;
	}

	public void praiseForPraise() {
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(forPraise()));
		doRequest(2, Url.praiseForPraise, mi.getBytes());
	}

	public void deletePraise() {
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(forPraise()));
		doRequest(3, Url.deletePraise, mi.getBytes());
	}

	/** 只请求打赏人第一页，其余在 ZanListActivity */
	public void praiseRewardList() {
		PraiseRewardResponse request = new PraiseRewardResponse();
		request.setIndex(8);
		request.setPage(1);
		request.setPraisereward_praiseid(praise_id);
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(request));
		doRequest(4, Url.praiseRewardList, mi.getBytes());
	}

	public void praiseCommentList(Date date) {
		PraisecommentListRequest request = new PraisecommentListRequest();
		// Null asks for the first page; pull up passes the creation time of the last loaded
		// comment.
		request.setLastTime(date);
		request.setPraisecomment_praiseid(praise_id);
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(request));
		doRequest(5, Url.praiseCommentList, mi.getBytes());
	}

	public void addPraiseComment(String content) {
		YouthPraisecomment comment = new YouthPraisecomment();
		comment.setPraisecomment_content(content);
		comment.setPraisecomment_praiseid(praise_id);
		comment.setPraisecomment_userinfoid(userinfo_id);
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(comment));
		// The dialog is shown before the request, so the code 6 response or failure can dismiss
		// it.
		load(1);
		doRequest(6, Url.praiseAddComment, mi.getBytes());
	}

	public void report(String report_content) {
		YouthReport youthReport = new YouthReport();
		youthReport.setReport_number(praise_id);
		youthReport.setReport_type("1");
		youthReport.setReport_userinfoid(userinfo_id);
		youthReport.setReport_content(report_content);
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(youthReport));
		doRequest(7, Url.reportArticle, mi.getBytes());
	}

	public void praiseCollection() {
		YouthCollect youthCollect = new YouthCollect();
		youthCollect.setCollect_number(praise_id);
		youthCollect.setCollect_type("1");
		youthCollect.setCollect_userinfoid(userinfo_id);
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(youthCollect));
		doRequest(8, Url.collectArticle, mi.getBytes());
	}

	/** 删除 commentposition 处的评论，带上该评论作者的id */
	public void delPraiseComment() {
		YouthPraisecomment comment = new YouthPraisecomment();
		// Reads the comment at commentposition, which must still be a valid index into
		// commentlist.
		comment.setPraisecomment_id(commentlist.get(commentposition)
				.getPraisecomment_id());
		comment.setPraisecomment_userinfoid(commentlist.get(commentposition)
				.getUserinfo_id());
		String mi = new DataHandle().finalResponseHander(JSON.toJSONString(comment));
		// Shows the deleting dialog, which the code 9 response or failure dismisses.
		load(2);
		doRequest(9, Url.praiseDeleteComment, mi.getBytes());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					// Sleeps two seconds off the main thread; the reload then runs in
					// onPostExecute on the main thread.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// 下拉丢掉已载入的页，从第一页重来
				commentlist.clear();
				if (tieZiEnjoyAdapter != null)
					tieZiEnjoyAdapter.notifyDataSetChanged();
				praiseCommentList(null);
			}

		}.execute();
	}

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
				// 以最后一条评论的时间为游标取下一页
				praiseCommentList(commentlist.size() != 0 ? commentlist.get(
						commentlist.size() - 1).getPraisecomment_createdate() : null);
			}

		}.execute();
	}

	public void load(int i) {
		progressShow = true;
		// A new dialog each call, so pd always refers to the latest one, which the response
		// handler dismisses.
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

	public void Jubao() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_ju_bao);
		ListView tv_title = (ListView) window.findViewById(R.id.listview);
		final String[] list = getResources().getStringArray(R.array.jubao);
		// The report reasons come from the R.array.jubao string array.
		tv_title.setAdapter(new JuBaoAdapter(this, list));
		tv_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 最后一项只关闭对话框，其余作为举报内容发送
				if (arg2 != list.length - 1) {
					report(list[arg2]);
				}
				alertDialog.dismiss();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	/**
	 * 以建立时定下的序号打开全屏看图
	 */
	private class ToggleClickListener implements View.OnClickListener {
		int pos;

		public ToggleClickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(TieZiEnjoyActivity.this,
					PicFullScreenShowActivity.class);
			Bundle bundle = new Bundle();
			// Passes the whole image list along with the tapped index, so the viewer can page
			// through every image.
			bundle.putSerializable("imgPath", (Serializable) listimg);
			bundle.putInt("startIndex", pos);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.my_scale_action,
					R.anim.my_alpha_action); // 放大效果
		}
	}
}

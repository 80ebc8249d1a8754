/*
 * Shows one comment with its replies, lets a logged-in user post a reply that can include emoji,
 * and loads more replies when the list is pulled up. onCreate reads the stored user id, then
 * initview reads the intent extras, sets up the views and asks for the first page. The "type"
 * extra ("1" or "2") picks the request classes, URLs, response classes and which of the two reply
 * lists is used. Server answers come back through onRequestSuccess and onRequestFailure, keyed by
 * request code 1 (a page of replies) or 2 (a newly posted reply). Those handlers update the shared
 * lists, the adapters and replyUserId, which is the user the next reply is addressed to.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.adapter.DesireReplyAdapter;
import com.quadazo.zanwogirl.adapter.PraiseReplyAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionPagerAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;
import com.quadazo.zanwogirl.request.PraiseMoreRequest;
import com.quadazo.zanwogirl.request.YouthDesireRequest;
import com.quadazo.zanwogirl.request.YouthDesirereply;
import com.quadazo.zanwogirl.response.DesireReplyResponse;
import com.quadazo.zanwogirl.response.PraiseReplyResponse;
import com.quadazo.zanwogirl.response.YouthAddDesireReply;
import com.quadazo.zanwogirl.response.YouthAddPraiseReply;
import com.quadazo.zanwogirl.response.YouthDesireReply;
import com.quadazo.zanwogirl.response.YouthPraiseReply;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.TimeUtils;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class HuiFuActivity extends BaseFragmentActivity implements
		OnClickListener,OnRefreshListener2<ScrollView> {
	private PullToRefreshScrollView scrollview;
	private EditText neirong;
	private TextView time, name, pinlun, titleText;
	private LinearLayout back, biaoQingViewpager, llout;
	private EditTextContent etPingLun;
	private ViewPager vwPager;
	private YouthPraiseReply youthPraiseReply;
	private YouthDesireReply youthDesireReply;
	/**
	 * Replies for type "1". praiseReplyAdapter is built on this same list object, so rows added
	 * here appear after notifyDataSetChanged. Loaded pages are appended at the end and newly
	 * posted replies are inserted at index 0.
	 */
	private final List<PraiseReplyResponse> replyList = new ArrayList<PraiseReplyResponse>();
	/**
	 * Replies for type "2". This list is shared with desireReplyAdapter in the same way as
	 * replyList, using the same order rules.
	 */
	private final List<DesireReplyResponse> desirelist = new ArrayList<DesireReplyResponse>();
	private PraiseReplyAdapter praiseReplyAdapter;
	private DesireReplyAdapter desireReplyAdapter;
	private NoScrollListView listReply;
	/**
	 * Emoji names "ee_1" to "ee_35" from getExpressionRes(35). getGridChildView puts the first 21
	 * on page one and the remaining 14 on page two.
	 */
	private List<String> reslist;
	private CircleImageView imgHead;
	private RelativeLayout llSuper, cengZhu;
	/**
	 * Id of the user whose comment is shown, from the "reply_userinfo_id" extra. It is the default
	 * reply target and is compared with TieZiEnjoyActivity.id to choose the hint label.
	 */
	private int replyUserinfoId;
	private int page = 1;
	private final int index = 20;
	private String nickname, nicknameid;
	/**
	 * Id of the comment whose replies are listed. It is sent with both the page request and the
	 * add-reply request.
	 */
	private int commentId;
	private int commentUserId;
	/**
	 * "1" or "2"; every branch that touches requests, lists or adapters checks this value. Any
	 * other value makes those branches do nothing.
	 */
	private String type;
	private int type1;
	private int titleId;
	/**
	 * Target user id for the next posted reply. A row tap, a header tap or each successfully
	 * loaded page overwrites it.
	 */
	private int replyUserId;
	private String title;
	/**
	 * The "reply" extra. When it equals "1", the title link is shown and the head image opens the
	 * profile of commentUserId instead of replyUserinfoId.
	 */
	private String boolPraise;
	/**
	 * Stays 0 when no login id is stored. The pinlun click treats 0 as not logged in and shows
	 * tiShi instead of posting.
	 */
	private int userinfoId;
	private ProgressDialog pd;
	/**
	 * Set to true by load and back to false when the progress dialog is cancelled.
	 */
	private boolean progressShow;
	/**
	 * True from praiseComment until its success or failure callback. onPullUpToRefresh checks it
	 * only when both lists are empty, so a first-page request still in flight is not sent twice.
	 */
	private boolean listLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.huifu);
		// The stored id is read before the view setup, so the login check in onClick sees a value
		// from the first tap.
		SharedPreferences prefs = this.getSharedPreferences("Login",
				Context.MODE_PRIVATE);
		userinfoId = prefs.getInt("userinfo_id", 0);
		initview();
	}

	/** 初始化界面 */
	public void initview() {
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		scrollview = (PullToRefreshScrollView) findViewById(R.id.sl_reply);
		// Only pulling up at the bottom starts loading; onPullDownToRefresh is empty.
		scrollview.setMode(Mode.PULL_FROM_END);
		scrollview.getLoadingLayoutProxy().setPullLabel("刷新完成");  
		scrollview.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");  
		scrollview.getLoadingLayoutProxy().setReleaseLabel("放开刷新");  
        scrollview.setOnRefreshListener(this); 
		time = (TextView) findViewById(R.id.time);
		neirong = (EditText) findViewById(R.id.neirong);
		name = (TextView) findViewById(R.id.name);
		pinlun = (TextView) findViewById(R.id.pinlun);
		pinlun.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setOnClickListener(this);
		biaoQingViewpager = (LinearLayout) findViewById(R.id.biao_qing_viewpager);
		biaoQingViewpager.setOnClickListener(this);
		etPingLun = (EditTextContent) findViewById(R.id.et_pinglun);
		llout = (LinearLayout) findViewById(R.id.llout);
		etPingLun.setOnClickListener(this);
		llout.setOnClickListener(this);

		vwPager = (ViewPager) findViewById(R.id.vPager);
		listReply = (NoScrollListView) findViewById(R.id.list_reply);
		// Built once here so that each opening of the emoji pager can slice the same 35 names.
		reslist = getExpressionRes(35);
		imgHead = (CircleImageView) findViewById(R.id.img_head);
		llSuper = (RelativeLayout) findViewById(R.id.ll_super);
		cengZhu = (RelativeLayout) findViewById(R.id.ceng_zhu);
		cengZhu.setOnClickListener(this);
		imgHead.setOnClickListener(this);
		llSuper.setOnClickListener(this);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The launching Intent must carry extras. "reply" is always dereferenced with equals, and
		// "nicknameid" is dereferenced unless the replied user matches TieZiEnjoyActivity.id.
		replyUserinfoId = bundle.getInt("reply_userinfo_id");
		commentUserId = bundle.getInt("commentUserId");
		// A match replaces the passed nickname with the label "楼主". That label then appears in the
		// hint and is used as the fallback in the ceng_zhu click.
		if (replyUserinfoId == TieZiEnjoyActivity.id) {
			nicknameid = "楼主";
		} else {
			nicknameid = bundle.getString("nicknameid");
		}
		commentId = bundle.getInt("comment_id");
		type = bundle.getString("type");
		type1 = bundle.getInt("type1");
		boolPraise = bundle.getString("reply");
		// With "1", the "title" and "title_id" extras are read as well; title is dereferenced, so
		// it must be present.
		if (boolPraise.equals("1")) {
			titleText.setVisibility(View.VISIBLE);
			title = bundle.getString("title");
			titleId = bundle.getInt("title_id");
			titleText.setText(title.toString());
		}
		if (nicknameid.equals("")) {
			etPingLun.setHint("回复:");
		} else {
			etPingLun.setHint("回复:" + nicknameid);
		}
		// The comment's own user is the reply target until the user taps a row or the first page
		// arrives.
		replyUserId = replyUserinfoId;
		// A null date asks for the first page of replies.
		praiseComment(null);
		listReply.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Tapping a row readdresses the reply to that row's sender. The input is cleared,
				// the hint shows the sender's name, and replyUserId becomes the sender's id, read
				// from the list that matches type.
				if (type.equals("1")) {// 判断回复是帖子还是有间
					etPingLun.setText("");
					etPingLun.setHint("回复:"
							+ replyList.get(position).getFromusername()
									.toString());
					replyUserId = replyList.get(position)
							.getPraisereply_userinfoid();
				} else if (type.equals("2")) {
					etPingLun.setText("");
					etPingLun.setHint("回复:"
							+ desirelist.get(position).getFromusername()
									.toString());
					replyUserId = desirelist.get(position)
							.getDesirereply_userinfoid();
				}
			}
		});
		// Focusing the input hides the emoji pager, so the keyboard and the panel are not shown
		// together.
		etPingLun.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus) {
					if (vwPager.getVisibility() != View.GONE) {
						vwPager.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.pinlun:
			// Posting needs a stored login and a first page already parsed into youthPraiseReply
			// or youthDesireReply. The code-2 handler reads the comment author's id from that
			// parsed page when it builds the first adapter.
			if (userinfoId == 0) {
				tiShi();
			} else {
				if (youthPraiseReply != null || youthDesireReply != null) {
					if (validate()) {
						addPraiseReply(etPingLun.getText().toString());
					}
				}
			}
			// The keyboard and emoji panel are closed after every pinlun tap, whether or not
			// anything was posted.
			KeyBoardUtils.closeKeybord(etPingLun, getApplicationContext());
			if (vwPager.getVisibility() != View.GONE) {
				vwPager.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_super:
			if (vwPager.getVisibility() == View.VISIBLE) {
				vwPager.setVisibility(View.GONE);
			}
			break;
		case R.id.title_text:
			// Opens the parent post. Type "1" goes to TieZiEnjoyActivity with praise_id and type1,
			// and type "2" goes to GongYiYuanWangDetailActivity with desire_id.
			if (type.equals("1")) {
				Intent intent = new Intent();
				intent.setClass(this, TieZiEnjoyActivity.class)
						.putExtra("praise_id", titleId).putExtra("type", type1);
				startActivity(intent);
			} else if (type.equals("2")) {
				// 跳转至公益专帖
				startActivity(new Intent(this,
						GongYiYuanWangDetailActivity.class).putExtra(
						"desire_id", titleId));
			}
			break;
		case R.id.ceng_zhu:
			// Readdresses the reply to the comment author. The hint uses the nickname from the
			// last loaded page, or nicknameid before any page has arrived.
			etPingLun.setText("");
			etPingLun.setHint("回复:" + (nickname == null ? nicknameid : nickname));
			replyUserId = replyUserinfoId;
			break;
		case R.id.img_head:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					PersonInformationActivity.class);
			// When boolPraise is "1" the profile of commentUserId is shown; otherwise the profile
			// of the comment's user is shown. Both cases pass type 0.
			if (boolPraise.equals("1")) {
				intent.putExtra("userinfo_id", commentUserId);
			} else {
				intent.putExtra("userinfo_id", replyUserinfoId);
			}
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.biao_qing_viewpager:
			// The two grid pages and their adapters are rebuilt every time the panel opens;
			// closing it only hides the pager.
			if (vwPager.getVisibility() == View.GONE) {
				final List<View> views = new ArrayList<View>();
				View gv1 = getGridChildView(1);
				View gv2 = getGridChildView(2);
				views.add(gv1);
				views.add(gv2);
				vwPager.setAdapter(new ExpressionPagerAdapter(views));
				vwPager.setVisibility(View.VISIBLE);
			} else {
				vwPager.setVisibility(View.GONE);
			}
			KeyBoardUtils.closeKeybord(etPingLun, getApplicationContext());
			break;
		case R.id.et_pinglun:
			if (vwPager.getVisibility() != View.GONE) {
				vwPager.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN runs the hide checks, and then it dispatches normally. The keyboard
		// hides when the focused EditText was touched outside its vertical band, and the emoji
		// pager hides when biaoQing reports the touch as outside its button.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			if (vwPager.getVisibility() == View.VISIBLE && biaoQing(v, ev)) {
				vwPager.setVisibility(View.GONE);
			}

			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Non-down events go to the window first, and then to onTouchEvent if the window did not
		// consume them.
		return onTouchEvent(ev);
	}

	/**
	 * Returns false (keep the panel) when the touch is right of and below the top-left corner of
	 * biaoQingViewpager on screen, and true otherwise. For example, with the button at (600,
	 * 1700), a touch at (650, 1800) gives false and a touch at (300, 1800) gives true.
	 */
	private boolean biaoQing(View v, MotionEvent event) {
		int[] leftTop = { 0, 0 };
		biaoQingViewpager.getLocationOnScreen(leftTop);
		int left = leftTop[0];
		int top = leftTop[1];
		// 判断点击位置是否在表情按钮右下方，如果不在则隐藏表情面板
		if (event.getX() > left && event.getY() > top
				&& event.getY() < 10000) {
			// 点击区域在控件内，不做操作
			return false;
		} else {
			// 点击区域在控件外，操做
			return true;
		}
	}

	// 点击此屏幕内的空白内容键盘隐藏
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Only a focused EditText can ask for the keyboard to hide. The result is true when the
		// touch Y falls outside the field's top-to-bottom band in window coordinates, or when X is
		// not positive. For example, with top 1500 and height 100, Y 1550 keeps the keyboard and Y
		// 800 hides it.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			// 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
			if (event.getX() > 0 && event.getY() > top && event.getY() < bottom) {
				// 点击区域在控件内，不做操作
				return false;
			} else {
				// 点击区域在控件外，操做
				return true;
			}
		}
		return false;
	}

	/** 表情界面布局 */
	private View getGridChildView(int gridType) {

		// Each page lists its slice of reslist followed by a trailing "delete_expression" entry.
		// Type 1 gets indexes 0 to 20, so reslist needs at least 21 names; type 2 gets everything
		// from index 21 to the end.
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (gridType == 1) {
			List<String> list1 = reslist.subList(0, 21);
			list.addAll(list1);
		} else if (gridType == 2) {
			list.addAll(reslist.subList(21, reslist.size()));
		}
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
					if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class<?> clz = Class
								.forName("com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils");
						// The emoji name must match a public static String field of SmileUtils.
						// That field's value is turned into spanned text and inserted. If the
						// field is missing, the exception is caught below and the text is left
						// unchanged.
						Field field = clz.getField(filename);
						int index = etPingLun.getSelectionStart();
						Editable edit = etPingLun.getEditableText();
						// Inserts at the cursor when the cursor lies inside the text; otherwise,
						// including a cursor at the very end, the emoji is appended.
						if (index < 0 || index >= edit.length()) {
							edit.append(SmileUtils.getSmiledText(HuiFuActivity.this, (String) field.get(null)));
						} else {
							edit.insert(index, SmileUtils.getSmiledText(HuiFuActivity.this, (String) field.get(null)));
						}
					} else { // 删除文字或者表情
						// The delete key takes the text before the cursor and looks back to its
						// last "[". If that tail is a SmileUtils key, the whole token is removed;
						// otherwise one character is deleted. For example, with "ab[x]" and the
						// cursor at 5, the tail "[x]" is removed if it is a key, leaving "ab";
						// otherwise only index 4 is removed.
						if (!TextUtils.isEmpty(etPingLun.getText())) {
							int selectionStart = etPingLun
									.getSelectionStart();// 获取光标的位置
							if (selectionStart > 0) {
								String tempStr = etPingLun.getText()
										.toString().substring(0, selectionStart);
								int bracket = tempStr.lastIndexOf("[");
								if (bracket != -1) {
									CharSequence cs = tempStr
											.substring(bracket, selectionStart);
									if (SmileUtils.containsKey(cs.toString())) {
										etPingLun.getEditableText().delete(
												bracket, selectionStart);
									} else {
										etPingLun.getEditableText().delete(
												selectionStart - 1,
												selectionStart);
									}
								} else {
									etPingLun.getEditableText().delete(
											selectionStart - 1,
											selectionStart);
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

	/** 获取表情 */
	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		// Names run from "ee_1" to "ee_" + getSum. A getSum of 0 or less returns an empty list.
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;

			reslist.add(filename);

		}
		return reslist;

	}

	/** 弹出提示 */
	private void tiShi() {
		// The custom layout is placed on the dialog window after show(), replacing the builder's
		// content. The buttons are then looked up in that window.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_login);
		TextView button = (TextView) window.findViewById(R.id.quxiao);
		TextView button2 = (TextView) window.findViewById(R.id.queren);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
		button2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Confirming opens LoginActivity with the extra "cuhua" = "1" and closes the
				// dialog; cancelling only closes it.
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class).putExtra("cuhua", "1"));
				alertDialog.dismiss();
			}
		});
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Code 1 is a page of replies. The body goes through DataHandle.preHandler before JSON
		// parsing, and listLoading is cleared first so a later pull can start a new request.
		if (requestCode == 1) {
			listLoading = false;
			String json = new DataHandle().preHandler(body);
			if (type.equals("1")) {
				youthPraiseReply = JSON
						.parseObject(json, YouthPraiseReply.class);
				if (youthPraiseReply.getResult() == 1) {
					page++;
					// The header (head image, comment text with emoji spans, name and time) is
					// filled only while name is still empty, which means only from the first
					// successful page. The name shows "楼主" when the comment author equals
					// commentUserId.
					if (name.getText().toString().equals("")) {
						Glide.with(getApplicationContext())
								.load(youthPraiseReply.getData()
										.getCommentObject().getHeadimg())
								.asBitmap()
								.placeholder(R.drawable.default_img)
								.into(imgHead);
						Spannable span = SmileUtils
								.getSmiledText(
										this,
										youthPraiseReply.getData()
												.getCommentObject()
												.getComment_content()
												.toString());
						neirong.setText(span, BufferType.SPANNABLE);
						int idString = youthPraiseReply.getData()
								.getCommentObject().getUserinfo_id();
						if (commentUserId == idString) {
							name.setText("楼主");
						} else {
							String nameString = youthPraiseReply.getData()
									.getCommentObject().getNickname();
							name.setText(nameString);
						}
						String timeString = TimeUtils.displaytime(youthPraiseReply.getData().getCommentObject().getCommentDate());
						time.setText(timeString);
					}
					// Each successful page resets the nickname, the hint and replyUserId to the
					// comment author. Any row target chosen before that page arrived is therefore
					// replaced.
					nickname = youthPraiseReply.getData().getCommentObject()
							.getNickname();
					etPingLun.setHint("回复:" + nickname);
					replyUserId = youthPraiseReply.getData().getCommentObject().getUserinfo_id();
					// The first non-empty page creates the adapter, bound to replyList and the
					// author id. Later pages are appended and the adapter is notified. An empty
					// page after earlier data shows a toast, and an empty first page shows
					// nothing.
					if (youthPraiseReply.getData().getReplyList().size() != 0) {
						if (replyList.size() == 0) {
							replyList.addAll(youthPraiseReply.getData()
									.getReplyList());
							praiseReplyAdapter = new PraiseReplyAdapter(
									getApplicationContext(), replyList,
									youthPraiseReply.getData()
											.getCommentObject()
											.getUserinfo_id());
							listReply.setAdapter(praiseReplyAdapter);
						} else {
							replyList.addAll(youthPraiseReply.getData()
									.getReplyList());
							praiseReplyAdapter.notifyDataSetChanged();
						}
					} else {
						if (replyList.size() != 0
								&& youthPraiseReply.getData().getReplyList()
										.size() == 0) {
							Toast.makeText(getApplicationContext(), "未找到更多数据",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "查询回复失败",
							Toast.LENGTH_SHORT).show();
				}
			} else if (type.equals("2")) {
				youthDesireReply = JSON.parseObject(json,
						YouthDesireReply.class);
				if (youthDesireReply.getResult() == 1) {
					page++;
					if (name.getText().toString().equals("")) {
						Glide.with(getApplicationContext())
								.load(youthDesireReply.getData()
										.getCommentObject().getHeadimg())
								.asBitmap()
								.placeholder(R.drawable.default_img)
								.into(imgHead);
						Spannable span = SmileUtils
								.getSmiledText(
										this,
										youthDesireReply.getData()
												.getCommentObject()
												.getComment_content()
												.toString());
						neirong.setText(span, BufferType.SPANNABLE);
						int idString = youthDesireReply.getData()
								.getCommentObject().getUserinfo_id();
						if (commentUserId == idString) {
							name.setText("楼主");
						} else {
							String nameString = youthDesireReply.getData()
									.getCommentObject().getNickname();
							name.setText(nameString);
						}
						String timeString = TimeUtils.displaytime(youthDesireReply
								.getData().getCommentObject().getCommentDate());
						time.setText(timeString);
					}
					nickname = youthDesireReply.getData().getCommentObject()
							.getNickname();
					etPingLun.setHint("回复:" + nickname);
					replyUserId = youthDesireReply.getData().getCommentObject().getUserinfo_id();
					if (youthDesireReply.getData().getReplyList().size() != 0) {
						if (desirelist.size() == 0) {
							desirelist.addAll(youthDesireReply.getData()
									.getReplyList());
							desireReplyAdapter = new DesireReplyAdapter(
									getApplicationContext(), desirelist,
									youthDesireReply.getData()
											.getCommentObject()
											.getUserinfo_id());
							listReply.setAdapter(desireReplyAdapter);
						} else {
							desirelist.addAll(youthDesireReply.getData()
									.getReplyList());
							desireReplyAdapter.notifyDataSetChanged();
						}
					} else {
						if (desirelist.size() != 0
								&& youthDesireReply.getData().getReplyList()
										.size() == 0) {
							Toast.makeText(getApplicationContext(), "未找到更多数据",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "查询回复失败",
							Toast.LENGTH_SHORT).show();
				}
			}
			// Stops the pull indicator for both types, including when the result code reports a
			// failure.
			scrollview.onRefreshComplete();
		} else if (requestCode == 2) {
			// 发布回复
			pd.dismiss();
			String json = new DataHandle().preHandler(body);
			if (type.equals("1")) {
				YouthAddPraiseReply youthAddPraiseReply = JSON.parseObject(json,
						YouthAddPraiseReply.class);
				if (youthAddPraiseReply.getResult() == 1) {
					// When no replies were loaded yet, the adapter does not exist, so it is
					// created here using the author id from the last parsed page. The new reply
					// goes to the top, the list scrolls to it and the input is cleared.
					if (replyList.size() == 0) {
						praiseReplyAdapter = new PraiseReplyAdapter(
								getApplicationContext(), replyList,
								youthPraiseReply.getData().getCommentObject()
										.getUserinfo_id());
						listReply.setAdapter(praiseReplyAdapter);
					}
					replyList.add(0, youthAddPraiseReply.getData());
					praiseReplyAdapter.notifyDataSetChanged();
					listReply.setSelection(0);
					etPingLun.setText("");
				} else {
					Toast.makeText(getApplicationContext(), "添加回复失败",
							Toast.LENGTH_SHORT).show();
				}
			} else if (type.equals("2")) {
				YouthAddDesireReply youthAddDesireReply = JSON.parseObject(json,
						YouthAddDesireReply.class);
				if (youthAddDesireReply.getResult() == 1) {
					if (desirelist.size() == 0) {
						desireReplyAdapter = new DesireReplyAdapter(getApplicationContext(),
								desirelist, youthDesireReply.getData()
										.getCommentObject().getUserinfo_id());
						listReply.setAdapter(desireReplyAdapter);
					}
					desirelist.add(0, youthAddDesireReply.getData());
					desireReplyAdapter.notifyDataSetChanged();
					listReply.setSelection(0);
					etPingLun.setText("");
				} else {
					Toast.makeText(getApplicationContext(), "添加回复失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// For code 1 the loading flag and pull indicator are reset so another pull can start. For
		// code 2 the posting dialog is closed.
		if (requestCode == 1) {
			listLoading = false;
			scrollview.onRefreshComplete();
			Toast.makeText(getApplicationContext(), "网络连接失败",
					Toast.LENGTH_SHORT).show();
		} else if (requestCode == 2) {
			Toast.makeText(getApplicationContext(), "网络连接失败",
					Toast.LENGTH_SHORT).show();
			pd.dismiss();
		}
	}

	/**
	 * Builds the page request from commentId and date, where null means the first page and
	 * otherwise the create date of the last reply in the list. The request is serialized to JSON,
	 * passed through DataHandle.finalResponseHander and sent as bytes under code 1.
	 */
	public void praiseComment(Date date) {
		listLoading = true;
		if (type.equals("1")) {
			PraiseMoreRequest praiseMoreRequest = new PraiseMoreRequest();
			praiseMoreRequest.setPraisecomment_id(commentId);
			praiseMoreRequest.setLastTime(date);
			String json = JSON.toJSONString(praiseMoreRequest);
			String mi = new DataHandle().finalResponseHander(json);
			doRequest(1, Url.praiseReplyList, mi.getBytes());
		} else if (type.equals("2")) {
			// 有间帖回复
			YouthDesireRequest youthDesireRequest = new YouthDesireRequest();
			youthDesireRequest.setDesirecomment_id(commentId);
			youthDesireRequest.setLastTime(date);
			// 转换为json字符串
			String json = JSON.toJSONString(youthDesireRequest);
			String mi = new DataHandle().finalResponseHander(json);
			doRequest(1, Url.desireReplyList, mi.getBytes());
		}
	}

	/**
	 * The progress dialog is shown before sending. The request carries the content, commentId, the
	 * logged-in userinfoId as sender and replyUserId as target, and is sent under code 2. The
	 * request class is written out in full because the response class YouthPraiseReply has the
	 * same simple name.
	 */
	public void addPraiseReply(String content) {
		load();
		if (type.equals("1")) {
			// 新帖回复
			com.quadazo.zanwogirl.request.YouthPraiseReply youthPraiseReply = new com.quadazo.zanwogirl.request.YouthPraiseReply();
			youthPraiseReply.setPraisereply_content(content);
			youthPraiseReply.setPraisereply_praisecommentid(commentId);
			youthPraiseReply.setPraisereply_userinfoid(userinfoId);
			youthPraiseReply.setPraisereply_replyuserid(replyUserId);
			String json = JSON.toJSONString(youthPraiseReply);
			String mi = new DataHandle().finalResponseHander(json);
			doRequest(2, Url.praiseReply, mi.getBytes());
		} else if (type.equals("2")) {
			// 有间帖回复
			YouthDesirereply youthDesirereply = new YouthDesirereply();
			youthDesirereply.setDesirereply_content(content);
			youthDesirereply.setDesirereply_desirecommentid(commentId);
			youthDesirereply.setDesirereply_userinfoid(userinfoId);
			youthDesirereply.setDesirereply_replyuserid(replyUserId);
			String json = JSON.toJSONString(youthDesirereply);
			String mi = new DataHandle().finalResponseHander(json);
			doRequest(2, Url.addDesireReply, mi.getBytes());
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		//下拉刷新
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		//上拉加载更多
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... arg0) {

				try {
					// The background thread waits two seconds, then onPostExecute picks the next
					// page on the UI thread.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// 监听到下拉结束(刷新或加载更多)！
				super.onPostExecute(result);

				// The next page is keyed by the create date of the last loaded reply. With nothing
				// loaded, the first page is requested again with a null date, unless it is still
				// loading.
				if (replyList.size() != 0) {
					//下次加载数据
					praiseComment(replyList.get(replyList.size() -1).getPraisereply_createdate());
				} else if (desirelist.size() != 0) {
					praiseComment(desirelist.get(desirelist.size() - 1).getDesirereply_createdate());
				} else if (!listLoading) {
					praiseComment(null);
				}
				
			}

		}.execute();
		
	}

	/**
	 * The trimmed text must pass TextValidate.ValidaeLen between 1 and LIMIT_140. On failure the
	 * toast gives half of LIMIT_140 as the upper bound and false is returned, so no request is
	 * sent.
	 */
	private boolean validate() {
		boolean isvali = true;
		String plString = etPingLun.getText().toString();
		if (!TextValidate.ValidaeLen(plString.trim(), 1,
				TextValidate.LIMIT_140) || "".equals(plString)
				|| plString == null) {
			Toast.makeText(getApplicationContext(),
					"回复长度应为1到" + TextValidate.LIMIT_140 / 2,
					Toast.LENGTH_SHORT).show();
			isvali = false;
		}
		return isvali;
	}

	/** 正在发布对话框 */
	public void load() {
		// Each post creates a new dialog stored in pd, which both code-2 callbacks dismiss. A
		// touch outside does not close it, but cancelling it clears progressShow.
		progressShow = true;
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		pd.setMessage("正在发布中");
		pd.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session start and end are paired with onResume and onPause.
		MobclickAgent.onResume(getApplicationContext());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
}

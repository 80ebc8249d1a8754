/*
 * Shows one comment with its paged replies and lets a logged-in user post a reply, with an emoji
 * picker. onCreate reads the stored user id (0 when not logged in), and initview reads the intent
 * extras. praiseComment(null) then loads the first page as request code 1. Pulling up waits two
 * seconds and asks for the next page, keyed by the last reply's creation date. Posting goes from
 * the pinlun tap through validate to addPraiseReply (request code 2), and a successful post
 * inserts the new reply at the top. replyUserId holds who the next reply is addressed to; header
 * taps, list taps and every page load change it.
 */
package com.quadazo.zanwogirl.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.adapter.HighReplyAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionPagerAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;
import com.quadazo.zanwogirl.request.HighMoreRequest;
import com.quadazo.zanwogirl.response.HighReplyResponse;
import com.quadazo.zanwogirl.response.YouthAddHighReply;
import com.quadazo.zanwogirl.response.YouthHighReply;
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

public class HighHuiFuActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {
	/**
	 * Reply input; the emoji grid inserts into it and deletes from it at the cursor.
	 */
	private EditTextContent etPingLun;
	private ViewPager viewPager;
	/**
	 * Last parsed page response. Posting is skipped while it is null, and a successful post reads
	 * the comment author's id from it.
	 */
	private YouthHighReply youthHighReply;
	private LinearLayout biaoQingViewpager;
	private LinearLayout back;
	private NoScrollListView listReply;
	/**
	 * Shared with highReplyListAdapter. Pages are appended at the end and newly posted replies at
	 * index 0. The last element's creation date is the cursor for the next page.
	 */
	private List<HighReplyResponse> replyList = new ArrayList<HighReplyResponse>();// 回复列表
	/**
	 * Created only when the first non-empty reply data arrives, either a loaded page or a
	 * successful post.
	 */
	private HighReplyAdapter highReplyListAdapter;// 回复适配器
	private String nickname;// 昵称
	/**
	 * Compared with the loaded comment's author id to decide whether the header shows "楼主" instead
	 * of a nickname.
	 */
	private int commentUserId;// 楼主ID
	private TextView time;// 评论时间
	private TextView neirong;// 评论内容
	private CircleImageView imgHead;// 评论者头像
	private TextView name;// 昵称
	private int commentId;// 评论ID
	private int userinfoId;// 用户ID
	/**
	 * User id that the next posted reply is addressed to.
	 */
	private int replyUserId;
	private TextView pinlun;// 评论
	private PullToRefreshScrollView slReplySctoll;// 回复滚动条
	private int page = 1;// 上拉刷新页码 初始为1
	private ProgressDialog pd;
	private boolean progressShow;
	/**
	 * True while a page request is in flight. A pull-up on an empty list checks it so it does not
	 * request the first page twice.
	 */
	private boolean listLoading;
	private TextView titleText;// 主题名字
	private RelativeLayout cengZhu;// 楼主
	/**
	 * Extra "reply". When it is "1", the title link is shown and tapping the avatar opens
	 * commentUserId's profile; otherwise it opens replyUserinfoId's profile.
	 */
	private String boolPraise;
	private String title;// 标题内容
	private int titleId;// 主题Id
	/**
	 * Emoji names "ee_1" to "ee_35", split across two grid pages by getGridChildView.
	 */
	private List<String> reslist;
	private String nicknameid;
	private int replyUserinfoId;
	public static int length =0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.huifu);
		// 0 means no stored login; tapping pinlun then shows the login prompt instead of posting.
		userinfoId = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		initview();
		// A null date asks for the first page of replies.
		praiseComment(null);

	}

	/* 表情数量 */
	private final int index = 20;

	/* 获取所有表情数量 */
	public List<String> getExpressionRes(int getSum) {
		// For getSum 35 this yields "ee_1" to "ee_35" in order; a getSum below 1 gives an empty
		// list.
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	public void initview() {
		back = (LinearLayout) findViewById(R.id.back);
		time = (TextView) findViewById(R.id.time);
		neirong = (TextView) findViewById(R.id.neirong);
		name = (TextView) findViewById(R.id.name);
		pinlun = (TextView) findViewById(R.id.pinlun);
		pinlun.setOnClickListener(this);
		back.setOnClickListener(this);
		biaoQingViewpager = (LinearLayout) findViewById(R.id.biao_qing_viewpager);
		biaoQingViewpager.setOnClickListener(this);
		etPingLun = (EditTextContent) findViewById(R.id.et_pinglun);
		etPingLun.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		listReply = (NoScrollListView) findViewById(R.id.list_reply);
		reslist = getExpressionRes(35);// 表情
		imgHead = (CircleImageView) findViewById(R.id.img_head);
		titleText = (TextView) findViewById(R.id.title_text);
		imgHead.setOnClickListener(this);
		titleText.setOnClickListener(this);
		cengZhu = (RelativeLayout) findViewById(R.id.ceng_zhu);
		cengZhu.setOnClickListener(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras is read without a null check, so the starting intent must carry these extras.
		replyUserinfoId = bundle.getInt("reply_userinfo_id");
		commentUserId = bundle.getInt("commentUserId");
		commentId = bundle.getInt("comment_id");
		boolPraise = bundle.getString("reply");
		nicknameid = bundle.getString("nicknameid");
		// Only in the "1" case are title and title_id read, so titleId stays 0 otherwise.
		if (boolPraise.equals("1")) {
			// 0 is View.VISIBLE.
			titleText.setVisibility(0);
			title = bundle.getString("title");
			titleId = bundle.getInt("title_id");
			titleText.setText(title.toString());
		}
		etPingLun.setHint("回复:" + nicknameid);
		// Replies go to the extra's user until the first page load redirects them to the comment's
		// author.
		replyUserId = replyUserinfoId;
		listReply.setAdapter(highReplyListAdapter);
		slReplySctoll = (PullToRefreshScrollView) findViewById(R.id.sl_reply);
		// Only pulling from the end is enabled, so onPullUpToRefresh is the only refresh callback
		// that does anything.
		slReplySctoll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		slReplySctoll.getLoadingLayoutProxy().setPullLabel("刷新完成");
		slReplySctoll.getLoadingLayoutProxy().setRefreshingLabel("正在载入···");
		slReplySctoll.getLoadingLayoutProxy().setReleaseLabel("放开刷新");
		slReplySctoll.setOnRefreshListener(this);
		listReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a reply clears the draft and redirects the next reply to that reply's
				// author.
				etPingLun.setText("");
				etPingLun.setHint("回复:" + replyList.get(position).getFromusername().toString());
				replyUserId = replyList.get(position).getHighreply_userinfoid();

			}
		});
		// Focusing the input hides the emoji pager so it and the keyboard are not shown together.
		etPingLun.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus) {
					if (viewPager.getVisibility() != View.GONE) {
						viewPager.setVisibility(View.GONE);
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
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.pinlun:// 评论
			// The keyboard is closed whether the post is sent, refused or skipped.
			KeyBoardUtils.closeKeybord(etPingLun, getApplicationContext());
			if (userinfoId == 0) {
				tiShi();
			} else {
				// A tap made before any page response has been parsed is ignored without a
				// message.
				if (null != youthHighReply) {
					if (validate()) {
						addPraiseReply(etPingLun.getText().toString());
					}
				}
			}
			// The emoji pager is closed after every send attempt.
			if (viewPager.getVisibility() != View.GONE) {
				viewPager.setVisibility(View.GONE);
			}
			break;
		case R.id.title_text:
			startActivity(new Intent(HighHuiFuActivity.this, YuehaiXqActivity.class).putExtra("highid", titleId));
			break;
		case R.id.ceng_zhu:
			// Redirects the reply to the comment poster. The hint uses the loaded nickname, or the
			// nicknameid extra if no page has loaded yet.
			etPingLun.setText("");
			etPingLun.setHint("回复:" + (nickname == null ? nicknameid : nickname));
			replyUserId = replyUserinfoId;
			break;
		case R.id.img_head:
			intent = new Intent();
			intent.setClass(getApplicationContext(), PersonInformationActivity.class);
			if (boolPraise.equals("1")) {
				intent.putExtra("userinfo_id", commentUserId);
			} else {
				intent.putExtra("userinfo_id", replyUserinfoId);
			}
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.biao_qing_viewpager:
			// The two grid pages are rebuilt each time the pager is opened; a second tap just
			// hides it.
			if (viewPager.getVisibility() == View.GONE) {
				List<View> views = new ArrayList<View>();
				View gv1 = getGridChildView(1);
				View gv2 = getGridChildView(2);
				views.add(gv1);
				views.add(gv2);
				viewPager.setAdapter(new ExpressionPagerAdapter(views));
				viewPager.setVisibility(View.VISIBLE);
			} else {
				viewPager.setVisibility(View.GONE);
			}
			KeyBoardUtils.closeKeybord(etPingLun, getApplicationContext());
			break;
		case R.id.et_pinglun:
			if (viewPager.getVisibility() != View.GONE) {
				viewPager.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN, a touch outside the focused EditText's vertical band hides the keyboard,
		// and a touch outside the emoji area hides the visible pager. The event is then dispatched
		// normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			if (viewPager.getVisibility() == View.VISIBLE) {
				if (biaoQing(v, ev)) {
					viewPager.setVisibility(View.GONE);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// For any other action this does what Activity.dispatchTouchEvent does by default: the
		// window gets the event first, then onTouchEvent.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 表情框隐藏掉
	 */
	private boolean biaoQing(View v, MotionEvent event) {
		// Returns false, keeping the pager, only when the touch lies right of and below the
		// top-left corner of biaoQingViewpager on screen. With that container at y 1200, a touch
		// at y 1300 keeps the pager and a touch at y 500 hides it.
		int[] location = { 0, 0 };
		biaoQingViewpager.getLocationOnScreen(location);
		int left = location[0], top = location[1];
		if (event.getX() > left && event.getY() > top && event.getY() < 10000) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Only the vertical band of the focused EditText counts, and x merely has to be positive. With
	 * the input at top 1500 and height 100, a touch at y 1550 keeps the keyboard and a touch at y
	 * 800 hides it.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			// 得到输入法相关view的位置
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			// 判断输入框还在不在，输入法相关
			if (event.getX() > 0 && event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText事件
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上
		return false;
	}

	/**
	 * Page 1 takes reslist.subList(0, index + 1), which with index 20 is "ee_1" to "ee_21". Page 2
	 * takes the rest, "ee_22" to "ee_35". Any other i gives a page holding only the delete key.
	 */
	private View getGridChildView(int i) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			List<String> list1 = reslist.subList(0, index + 1);
			list.addAll(list1);
		} else if (i == 2) {
			list.addAll(reslist.subList(index + 1, reslist.size()));
		}
		// Every page ends with the delete key, matched by name in the click handler.
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class clz = Class.forName("com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils");
						Field field = clz.getField(filename);
						int index = etPingLun.getSelectionStart(); // 获取光标位置
						Editable edit = etPingLun.getEditableText();// 获取EditText的文字
						// With no cursor or a cursor at the end, the emoji is appended; otherwise
						// it is inserted at the cursor.
						if (index < 0 || index >= edit.length()) {
							edit.append(SmileUtils.getSmiledText(HighHuiFuActivity.this,
									(String) field.get(null)));
						} else {
							edit.insert(index, SmileUtils.getSmiledText(HighHuiFuActivity.this, (String) field.get(null)));
						}
					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(etPingLun.getText())) {
							int selectionStart = etPingLun.getSelectionStart();// 获取光标的位置
							if (selectionStart > 0) {
								// Only text before the cursor is examined. If the part from the
								// last "[" up to the cursor is a SmileUtils key, the whole code is
								// removed; otherwise one character is. A 4-character code starting
								// at 2 with the cursor at 6 gives i = 2 and deletes 2 to 6.
								String tempStr = etPingLun.getText().toString().substring(0, selectionStart);
								int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
								if (i != -1) {
									CharSequence cs = tempStr.substring(i, selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										etPingLun.getEditableText().delete(i, selectionStart);
									else
										etPingLun.getEditableText().delete(selectionStart - 1, selectionStart);
								} else {
									etPingLun.getEditableText().delete(selectionStart - 1, selectionStart);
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
	 * Login prompt. show() runs first so the dialog's window exists before its content is replaced
	 * with dialog_login. Confirming opens LoginActivity with extra "cuhua" set to "1" and
	 * dismisses the dialog.
	 */
	private void tiShi() {
		final AlertDialog alertDialog = new AlertDialog.Builder(HighHuiFuActivity.this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_login);
		TextView button = (TextView) window.findViewById(R.id.quxiao);
		TextView button2 = (TextView) window.findViewById(R.id.queren);
		button.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
		button2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class).putExtra("cuhua", "1"));
				alertDialog.dismiss();

			}
		});
	}
	/**
	 * 请求成功后数据处理
	 */
	@Override
	public void onRequestSuccess(int requestCode, String result) {
		// Request code 1 is a page of replies.
		if (requestCode == 1) {
			// Cleared on any reply so a later pull-up may request again.
			listLoading = false;
			String responsDataString = new DataHandle().preHandler(result);// 解密
			youthHighReply = JSON.parseObject(responsDataString, YouthHighReply.class);
			if (youthHighReply.getResult() == 1) {
				page++;
				// The header is filled only once, while the name view is still empty; later pages
				// skip it.
				if (name.getText().toString().equals("")) {
					Glide.with(getApplicationContext()).load(youthHighReply.getData().getCommentObject().getHeadimg()).asBitmap()
							.placeholder(R.drawable.default_img).into(imgHead);
					Spannable span = SmileUtils.getSmiledText(this, youthHighReply.getData().getCommentObject().getComment_content());
					neirong.setText(span, TextView.BufferType.SPANNABLE);
					// The comment author is labelled "楼主" when their id equals the commentUserId
					// extra.
					if (youthHighReply.getData().getCommentObject().getUserinfo_id() == commentUserId) {
						name.setText("楼主");
					} else {
						name.setText(youthHighReply.getData().getCommentObject().getNickname());
					}
					String timeString = TimeUtils.displaytime(youthHighReply.getData().getCommentObject().getCommentDate());
					time.setText(timeString);
				}
				// Every loaded page resets the hint and target to the comment author, replacing
				// any earlier tap selection.
				nickname = youthHighReply.getData().getCommentObject().getNickname();
				etPingLun.setHint("回复:" + nickname);
				replyUserId = youthHighReply.getData().getCommentObject().getUserinfo_id();
				// First non-empty page: create the adapter. Empty page after earlier data: show
				// "no more". Later non-empty page: append and refresh. An empty first page leaves
				// the list as it is.
				if (youthHighReply.getData().getReplyList().size() != 0 && replyList.size() == 0) {
					replyList.addAll(youthHighReply.getData().getReplyList());
					highReplyListAdapter = new HighReplyAdapter(getApplicationContext(), replyList,
							youthHighReply.getData().getCommentObject().getUserinfo_id());
					listReply.setAdapter(highReplyListAdapter);
				} else if (youthHighReply.getData().getReplyList().size() == 0 && replyList.size() != 0) {
					Toast.makeText(getApplicationContext(), "未找到更多数据", Toast.LENGTH_SHORT).show();
				} else if (youthHighReply.getData().getReplyList().size() != 0) {
					replyList.addAll(youthHighReply.getData().getReplyList());
					highReplyListAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT).show();
			}
			// The pull-to-refresh spinner is stopped whatever the result.
			slReplySctoll.onRefreshComplete();
		} else if (requestCode == 2) {
			String responsDataString = new DataHandle().preHandler(result);// 解密
			YouthAddHighReply youthAddHighReply = JSON.parseObject(responsDataString, YouthAddHighReply.class);
			if (youthAddHighReply.getResult() == 1) {
				// With no replies loaded the adapter does not exist yet, so it is built here from
				// the last page's comment author id.
				if (replyList.size() == 0) {
					highReplyListAdapter = new HighReplyAdapter(getApplicationContext(), replyList,
							youthHighReply.getData().getCommentObject().getUserinfo_id());
					listReply.setAdapter(highReplyListAdapter);
				}
				// The new reply goes first, and the list scrolls to it.
				replyList.add(0, youthAddHighReply.getData());
				highReplyListAdapter.notifyDataSetChanged();
				listReply.setSelection(0);
				etPingLun.setText("");
			} else {
				Toast.makeText(getApplicationContext(), "添加回复失败", Toast.LENGTH_SHORT).show();
			}
			// pd was created by load() in addPraiseReply and is dismissed on both outcomes.
			pd.dismiss();
		}

	}
	/**
	 * 请求失败
	 */
	@Override
	public void onRequestFailure(int requestCode) {
		// The failure paths mirror success: code 1 clears the loading flag and stops the spinner,
		// and code 2 closes the progress dialog.
		if (requestCode == 1) {
			listLoading = false;
			slReplySctoll.onRefreshComplete();
			Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 2) {
			Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
			pd.dismiss();
		}
	}

	/**
	 * 服务器获取评论的分页
	 */
	public void praiseComment(Date date) {
		// Set before sending; both callbacks clear it for code 1.
		listLoading = true;
		HighMoreRequest highMoreRequest = new HighMoreRequest();
		highMoreRequest.setHighcomment_id(commentId);
		// A null date asks for the first page; otherwise the last shown reply's creation date is
		// the cursor.
		highMoreRequest.setLastTime(date);
		String requstString = JSON.toJSONString(highMoreRequest);
		String requestStringmyString = new DataHandle().finalResponseHander(requstString);
		doRequest(1, Url.highReply, requestStringmyString.getBytes());
	}

	/**
	 * 服务器添加回复
	 */
	public void addPraiseReply(String content) {
		// The progress dialog is shown before sending and closed by the code 2 callbacks.
		load();
		com.quadazo.zanwogirl.request.YouthHighReply youthHighReply = new com.quadazo.zanwogirl.request.YouthHighReply();
		youthHighReply.setHighreply_content(content);
		youthHighReply.setHighreply_highreplyid(commentId);
		// The sender is the logged-in user, the parent is commentId and the target is whichever
		// user replyUserId currently holds.
		youthHighReply.setHighreply_userinfoid(userinfoId);
		youthHighReply.setHighreply_replyuserid(replyUserId);
		String requstString = JSON.toJSONString(youthHighReply);
		String requestStringmyString = new DataHandle().finalResponseHander(requstString);
		doRequest(2, Url.addHighReply, requestStringmyString.getBytes());
	}

	/**
	 * listview 的刷新滚动条
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Sleeps two seconds on a background thread, then runs onPostExecute on the UI thread.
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
				// A non-empty list pages on from its last reply. An empty list re-requests the
				// first page only if no load is in progress.
				if (replyList.size() != 0) {
					praiseComment(replyList.get(replyList.size() - 1).getHighreply_createdate());
				} else if (!listLoading) {
					praiseComment(null);
				}
			}

		}.execute();
	}

	public void load() {
		progressShow = true;
		pd = new ProgressDialog(this);
		// An outside touch cannot dismiss the dialog; cancelling it clears progressShow.
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;

			}
		});
		pd.setMessage("正在添加中");
		pd.show();
	}

	// 输入评论内容验证
	private boolean validate() {
		boolean b = true;
		String plString = etPingLun.getText().toString();
		// The trimmed text must pass TextValidate.ValidaeLen between 1 and LIMIT_140. The toast
		// shows LIMIT_140 / 2 as the upper bound.
		if (!TextValidate.ValidaeLen(plString.trim(), 1, TextValidate.LIMIT_140) || "".equals(plString)
				|| plString == null) {
			Toast.makeText(getApplicationContext(), "回复长度应为1到" + TextValidate.LIMIT_140 / 2, Toast.LENGTH_SHORT)
					.show();
			b = false;
		}
		return b;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(getApplicationContext());
	}
}

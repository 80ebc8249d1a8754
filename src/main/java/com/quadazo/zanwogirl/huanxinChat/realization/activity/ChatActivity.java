/*
 * Runs one chat conversation. onCreate reads the partner or group id and the names from the
 * intent, then sets up the message list and two emoticon pages. refresh, called from onResume and
 * after every successful send, reloads the whole conversation from EMChatManager. It also collects
 * senders whose nicknames are unknown and sends at most one query at a time, tracked by nameIds.
 * The reply fills the names map that MessageAdapter uses for each row's header.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.QuanZiGuanLiActivity;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionPagerAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.UserNameImg;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面：与一个用户（type 1，默认）或一个圈子的群（type 2）聊天。
 * extras：userId 对方的用户id或群id（圈子的circle_huanxinid），nikename 对方昵称或圈子名，type；
 * 圈子的群聊还有 circleid、createid（圈子创建人id），设置按钮带着它们进入圈子管理
 */
public class ChatActivity extends BaseFragmentSecActivity implements View.OnClickListener {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	/** 打开着的聊天界面；退出或删除圈子时由圈子管理界面关闭 */
	public static ChatActivity activityInstance;

	private String toChatUsername;
	private String nikename;
	private int chatType;
	private int circleid;
	private int createid;
	private int userinfoId;
	private TextView title;
	private ListView listView;
	private EditText etSend;
	private ViewPager vPager;
	private List<String> reslist;
	/**
	 * Filled by refresh with the conversation's messages. MessageAdapter reads this list directly,
	 * so it is cleared and refilled rather than replaced.
	 */
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter;
	/** 用户id → 昵称 */
	private final Map<String, String> names = new HashMap<String, String>();
	/** 正在查询昵称的用户id（与返回的列表按位置对应） */
	private List<Integer> nameIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat);
		activityInstance = this;
		toChatUsername = getIntent().getStringExtra("userId");
		nikename = getIntent().getStringExtra("nikename");
		chatType = getIntent().getIntExtra("type", CHATTYPE_SINGLE);
		circleid = getIntent().getIntExtra("circleid", 0);
		createid = getIntent().getIntExtra("createid", 0);
		userinfoId = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);

		title = (TextView) findViewById(R.id.top_bar);
		listView = (ListView) findViewById(R.id.chat_list);
		etSend = (EditText) findViewById(R.id.et_sendmessage);
		vPager = (ViewPager) findViewById(R.id.vPager);
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		findViewById(R.id.iv_emoticons).setOnClickListener(this);
		etSend.setOnClickListener(this);
		View setting = findViewById(R.id.chat_setting);
		setting.setOnClickListener(this);
		// 只有知道所属圈子的群聊才有圈子设置
		if (chatType == CHATTYPE_GROUP && circleid != 0) {
			setting.setVisibility(View.VISIBLE);
		}
		// A group opened without a name extra takes the name the SDK holds for the group, or stays
		// null if the group is not known locally.
		if (nikename == null && chatType == CHATTYPE_GROUP) {
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			nikename = group == null ? null : group.getGroupName();
		}
		if (nikename != null && chatType == CHATTYPE_SINGLE) {
			// With the partner's nickname known up front, addId skips the partner, so a one-to-one
			// chat sends no name query.
			names.put(toChatUsername, nikename);
		}
		title.setText(nikename == null ? "" : nikename);

		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		// Resource names ee_1 to ee_35; page one gets the first 21 and page two the remaining 14.
		reslist = getExpressionRes(35);
		List<View> views = new ArrayList<View>();
		views.add(getGridChildView(1));
		views.add(getGridChildView(2));
		vPager.setAdapter(new ExpressionPagerAdapter(views));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
		// Reloading on every resume picks up messages that arrived while the screen was hidden.
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Another ChatActivity may have been created since; in that case the newer one stays
		// registered.
		if (activityInstance == this) {
			activityInstance = null;
		}
	}

	/** 取会话的全部消息并标为已读，再查询还不知道昵称的发送人 */
	private void refresh() {
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.markAllMessagesAsRead();
		messages.clear();
		messages.addAll(conversation.getAllMessages());
		adapter.notifyDataSetChanged();
		if (!messages.isEmpty()) {
			listView.setSelection(messages.size() - 1);
		}

		// A name query is already in flight. Its reply or its failure resets nameIds, and a later
		// refresh can then ask again.
		if (nameIds != null) {
			return;
		}
		List<Integer> ids = new ArrayList<Integer>();
		// A one-to-one chat asks only about the partner. A group chat asks about every sender in
		// the loaded messages: senders 12, 30 and 12 give the query [12, 30].
		if (chatType == CHATTYPE_SINGLE) {
			addId(ids, toChatUsername);
		} else {
			for (EMMessage m : messages) {
				addId(ids, m.getFrom());
			}
		}
		if (!ids.isEmpty()) {
			nameIds = ids;
			// The ids are kept in nameIds because usersOf pairs the reply with them by position.
			doRequest(1, Url.getUserInfoByListId, usersRequest(ids));
		}
	}

	/** 按用户id列表查询昵称和头像的请求体（会话列表也用） */
	static byte[] usersRequest(List<Integer> ids) {
		Userinfo userinfo = new Userinfo();
		userinfo.setUserIdList(ids);
		return new DataHandle().finalResponseHander(JSON.toJSONString(userinfo)).getBytes();
	}

	/** 查询的回复：用户id → 用户（按位置与查询的id对应）；查询失败时为null */
	static Map<String, UserNameImg> usersOf(String json, List<Integer> ids) {
		YouthResult result = JSON.parseObject(json, YouthResult.class);
		// Any result other than 1 counts as failure and yields null, which the caller treats as
		// nothing learned.
		if (result.getResult() != 1) {
			return null;
		}
		List<UserNameImg> list = JSON.parseArray(result.getData().toString(), UserNameImg.class);
		Map<String, UserNameImg> users = new HashMap<String, UserNameImg>();
		// Pairs by position and stops at the shorter list: ids [12, 30] with a one-user reply map
		// only "12" to that user.
		for (int i = 0; i < list.size() && i < ids.size(); i++) {
			users.put(ids.get(i) + "", list.get(i));
		}
		return users;
	}

	/** 其他用户的id（用户名即用户id），昵称还不知道时加入查询 */
	private void addId(List<Integer> ids, String username) {
		// The user's own id is skipped because sent rows show a fixed label instead of a name.
		if (username == null || names.containsKey(username) || username.equals(userinfoId + "")) {
			return;
		}
		try {
			// Usernames that are not whole numbers are dropped by the empty catch, and contains
			// keeps each id only once.
			Integer id = Integer.valueOf(username);
			if (!ids.contains(id)) {
				ids.add(id);
			}
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		if (requestCode == 1) {
			List<Integer> ids = nameIds;
			// Cleared before parsing, so a later refresh may start a new query even if this reply
			// yields nothing.
			nameIds = null;
			Map<String, UserNameImg> users = usersOf(new DataHandle().preHandler(body), ids);
			if (users != null) {
				for (Map.Entry<String, UserNameImg> user : users.entrySet()) {
					names.put(user.getKey(), user.getValue().getUserinfo_nickname());
				}
				// The title is replaced only when no name came with the intent or from the group.
				if (nikename == null && names.get(toChatUsername) != null) {
					title.setText(names.get(toChatUsername));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		if (requestCode == 1) {
			nameIds = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.btn_send:
			sendText(etSend.getText().toString());
			break;
		case R.id.iv_emoticons:
			// Toggles the emoticon pages; a tap on the input field always hides them.
			vPager.setVisibility(vPager.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			break;
		case R.id.et_sendmessage:
			vPager.setVisibility(View.GONE);
			break;
		case R.id.chat_setting:
			// 圈子管理：type 1 创建人，2 成员
			Intent intent = new Intent(this, QuanZiGuanLiActivity.class);
			intent.putExtra("type", createid == userinfoId ? 1 : 2);
			intent.putExtra("huanxinid", toChatUsername);
			intent.putExtra("createid", createid);
			intent.putExtra("circleid", circleid);
			intent.putExtra("chatname", nikename);
			startActivity(intent);
			break;
		}
	}

	/** 发送文字消息（表情为其代码），成功后重新读取会话 */
	private void sendText(String content) {
		// Input that is empty or only whitespace is not sent; other content is sent untrimmed.
		if (TextUtils.isEmpty(content.trim())) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.setReceipt(toChatUsername);
		message.addBody(new TextMessageBody(content));
		try {
			EMChatManager.getInstance().sendMessage(message);
		} catch (EaseMobException e) {
			// On failure the text stays in the field so it can be sent again.
			Toast.makeText(getApplicationContext(), "发送失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		etSend.setText("");
		// refresh reloads the conversation, which now includes the sent message, and may query
		// names of new senders.
		refresh();
	}

	/** 表情界面布局：第1页前21个表情，第2页其余，每页末尾是删除键 */
	private View getGridChildView(int gridType) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (gridType == 1) {
			// Requires reslist to hold at least 21 names; with 35, the second page gets ee_22 to
			// ee_35.
			list.addAll(reslist.subList(0, 21));
		} else {
			list.addAll(reslist.subList(21, reslist.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String filename = expressionAdapter.getItem(position);
				Editable edit = etSend.getEditableText();
				int index = etSend.getSelectionStart();
				if (!filename.equals("delete_expression")) {
					try {
						// Reads the public static field of SmileUtils named after the picture to
						// get the emoticon's text code; any reflection error drops the tap
						// silently.
						String code = (String) SmileUtils.class.getField(filename).get(null);
						// With no cursor, or the cursor at the end, the code is appended;
						// otherwise it is inserted at the cursor.
						if (index < 0 || index >= edit.length()) {
							edit.append(SmileUtils.getSmiledText(ChatActivity.this, code));
						} else {
							edit.insert(index, SmileUtils.getSmiledText(ChatActivity.this, code));
						}
					} catch (Exception e) {
					}
				} else if (index > 0) {
					// 光标前是一个完整表情代码时整个删除，否则删一个字
					String before = edit.toString().substring(0, index);
					// If the text from the last "[" up to the cursor is a known code, the whole
					// code is removed, so a delete never leaves half a code. Otherwise only the
					// character before the cursor goes, and at the very start nothing happens.
					int bracket = before.lastIndexOf("[");
					if (bracket != -1 && SmileUtils.containsKey(before.substring(bracket))) {
						edit.delete(bracket, index);
					} else {
						edit.delete(index - 1, index);
					}
				}
			}
		});
		return view;
	}

	/** 表情图片名 ee_1 ... ee_n */
	private List<String> getExpressionRes(int getSum) {
		List<String> list = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			list.add("ee_" + x);
		}
		return list;
	}

	/** 消息列表：自己发的靠右，收到的靠左，上方是发送人和时间 */
	private class MessageAdapter extends BaseAdapter {
		private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so every field below is set on each call, including gravity and
			// background.
			if (convertView == null) {
				convertView = View.inflate(ChatActivity.this, R.layout.row_chat_message, null);
			}
			EMMessage message = messages.get(position);
			boolean send = message.getDirect() == EMMessage.Direct.SEND;
			LinearLayout row = (LinearLayout) convertView.findViewById(R.id.ll_row);
			TextView user = (TextView) convertView.findViewById(R.id.tv_userid);
			TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			row.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
			// Sent rows use a fixed label; received rows use the known nickname, or the sender id
			// until the name query returns.
			String name = send ? "我" : names.get(message.getFrom());
			user.setText((name == null ? message.getFrom() : name) + "  " + format.format(new Date(message.getMsgTime())));
			content.setBackgroundColor(send ? 0xFFFBD3DC : 0xFFFFFFFF);
			// The body text goes through SmileUtils so emoticon codes show as pictures, and
			// SPANNABLE keeps those spans.
			content.setText(SmileUtils.getSmiledText(ChatActivity.this, message.getBody().getMessage()),
					TextView.BufferType.SPANNABLE);
			return convertView;
		}
	}
}

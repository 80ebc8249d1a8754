package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.applib.controller.HXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.DemoHXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.domain.User;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.CircleList;
import com.quadazo.zanwogirl.response.CircleListResponse;
import com.quadazo.zanwogirl.response.UserNameImg;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息：会话列表（对方的昵称头像或圈子名、最后一条消息、未读数），点击进入聊天。
 * 也是聊天模块的首页：申请与通知、添加好友、我的圈子（群聊）、查找圈子、创建圈子
 */
public class ChatAllHistoryActivity extends BaseFragmentSecActivity implements View.OnClickListener {
	private ListView listView;
	private TextView tvEmpty;
	private TextView tvNewMsgUnread;
	private int userinfoId;
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ConversationAdapter adapter;
	/** 用户id → 昵称、头像 */
	private final Map<String, UserNameImg> users = new HashMap<String, UserNameImg>();
	/** 我的圈子，按群id（circle_huanxinid） */
	private final Map<String, CircleList> circles = new LinkedHashMap<String, CircleList>();
	/** 正在查询昵称的用户id（与返回的列表按位置对应） */
	private List<Integer> nameIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_all_history);
		((TextView) findViewById(R.id.top_bar)).setText("消息");
		listView = (ListView) findViewById(R.id.list);
		tvEmpty = (TextView) findViewById(R.id.tv_empty);
		tvNewMsgUnread = (TextView) findViewById(R.id.tv_new_msg_unread);
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.ll_new_msg).setOnClickListener(this);
		findViewById(R.id.tv_add_friend).setOnClickListener(this);
		findViewById(R.id.tv_my_circle).setOnClickListener(this);
		findViewById(R.id.tv_find_circle).setOnClickListener(this);
		findViewById(R.id.tv_new_circle).setOnClickListener(this);
		adapter = new ConversationAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMConversation conversation = conversations.get(position);
				openChat(conversation.getUserName(), conversation.isGroup());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}

	/** 重新读取会话和"申请与通知"的未读数，再请求我的圈子和还不知道的用户昵称 */
	private void refresh() {
		userinfoId = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		User newFriends = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends");
		int unread = newFriends == null ? 0 : newFriends.getUnreadMsgCount();
		tvNewMsgUnread.setText(unread + "");
		tvNewMsgUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);

		conversations.clear();
		conversations.addAll(EMChatManager.getInstance().getAllConversations().values());
		// 最新的会话在前
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		adapter.notifyDataSetChanged();
		tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);

		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		doRequest(1, Url.circlelist, new DataHandle().finalResponseHander(JSON.toJSONString(userinfo)).getBytes());

		if (nameIds != null) {
			return;
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (EMConversation c : conversations) {
			if (!c.isGroup() && !users.containsKey(c.getUserName())) {
				try {
					ids.add(Integer.valueOf(c.getUserName()));
				} catch (NumberFormatException e) {
				}
			}
		}
		if (!ids.isEmpty()) {
			nameIds = ids;
			doRequest(2, Url.getUserInfoByListId, ChatActivity.usersRequest(ids));
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		String json = new DataHandle().preHandler(body);
		if (requestCode == 1) {
			CircleListResponse response = JSON.parseObject(json, CircleListResponse.class);
			if ("查询成功".equals(response.getInfo())) {
				circles.clear();
				for (CircleList circle : response.getData()) {
					circles.put(circle.getCircle_huanxinid(), circle);
				}
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 2) {
			List<Integer> ids = nameIds;
			nameIds = null;
			Map<String, UserNameImg> found = ChatActivity.usersOf(json, ids);
			if (found != null) {
				users.putAll(found);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		if (requestCode == 2) {
			nameIds = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.ll_new_msg:
			startActivity(new Intent(this, NewMsgActivity.class));
			break;
		case R.id.tv_add_friend:
			startActivity(new Intent(this, AddFriendListActivity.class));
			break;
		case R.id.tv_my_circle:
			showMyCircles();
			break;
		case R.id.tv_find_circle:
			startActivity(new Intent(this, AddCircleListActivity.class));
			break;
		case R.id.tv_new_circle:
			startActivity(new Intent(this, NewGroupActivity.class));
			break;
		}
	}

	/** 我的圈子：选一个进入它的群聊 */
	private void showMyCircles() {
		if (circles.isEmpty()) {
			Toast.makeText(getApplicationContext(), "还没有加入圈子", Toast.LENGTH_SHORT).show();
			return;
		}
		final List<CircleList> list = new ArrayList<CircleList>(circles.values());
		String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = list.get(i).getCircle_name();
		}
		new AlertDialog.Builder(this).setTitle("我的圈子").setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openChat(list.get(which).getCircle_huanxinid(), true);
			}
		}).show();
	}

	/** 进入聊天；圈子的群聊带上圈子id和创建人id，供聊天界面的圈子设置使用 */
	private void openChat(String id, boolean group) {
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("userId", id);
		intent.putExtra("type", group ? ChatActivity.CHATTYPE_GROUP : ChatActivity.CHATTYPE_SINGLE);
		intent.putExtra("nikename", nameOf(id, group));
		CircleList circle = circles.get(id);
		if (group && circle != null) {
			intent.putExtra("circleid", circle.getCircle_id());
			intent.putExtra("createid", circle.getCircle_userinfoid());
		}
		startActivity(intent);
	}

	/** 圈子名或用户昵称；不知道时为null */
	private String nameOf(String id, boolean group) {
		if (group) {
			CircleList circle = circles.get(id);
			EMGroup emGroup = EMGroupManager.getInstance().getGroup(id);
			return circle != null ? circle.getCircle_name() : emGroup == null ? null : emGroup.getGroupName();
		}
		UserNameImg user = users.get(id);
		return user == null ? null : user.getUserinfo_nickname();
	}

	/** 会话列表 */
	private class ConversationAdapter extends BaseAdapter {
		private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public Object getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(ChatAllHistoryActivity.this, R.layout.row_chat_history, null);
			}
			EMConversation conversation = conversations.get(position);
			String id = conversation.getUserName();
			ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView message = (TextView) convertView.findViewById(R.id.message);
			TextView time = (TextView) convertView.findViewById(R.id.time);
			TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
			String nick = nameOf(id, conversation.isGroup());
			name.setText(nick == null ? id : nick);
			String img = null;
			if (conversation.isGroup()) {
				img = circles.get(id) == null ? null : circles.get(id).getCircle_image();
			} else if (users.get(id) != null) {
				img = users.get(id).getUserinfo_headimg();
			}
			Glide.with(ChatAllHistoryActivity.this).load(img).placeholder(R.drawable.default_avatar).into(avatar);
			EMMessage last = conversation.getLastMessage();
			message.setText(SmileUtils.getSmiledText(ChatAllHistoryActivity.this, last.getBody().getMessage()),
					TextView.BufferType.SPANNABLE);
			time.setText(format.format(new Date(last.getMsgTime())));
			int count = conversation.getUnreadMsgCount();
			unread.setText(count + "");
			unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}

/*
 * Screen for searching other users by nickname and opening their profiles. Each edit of the search
 * box sends an encrypted lookup with request code 1, which onRequestSuccess matches to decode the
 * reply and refill the list. The shared list field is what the adapter displays and what item
 * clicks index into, so each reply replaces both together. The back button closes the screen, and
 * the contacts button opens TxlFriendListActivity.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.adapter.UserAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.FriendChaXun;
import com.quadazo.zanwogirl.model.User;
import com.quadazo.zanwogirl.response.UserResponse;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddFriendListActivity extends BaseFragmentSecActivity implements View.OnClickListener {
	private LinearLayout llMore,llBack;
	private EditText findfriend;// 查找好友
	private ListView friendList;
	private TextView btnTxl;
	private String name;
	private int userinfoId;
	private UserAdapter userAdapter;
	private List<User> list;
	private TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be turned off before setContentView, because Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_friend_list);
		initView();
	}

	/**
	 * This must run after setContentView, since every findViewById here needs the inflated layout.
	 */
	private void initView() {
		list = new ArrayList<User>();
		btnTxl = (TextView) findViewById(R.id.btn_txl);
		btnTxl.setOnClickListener(this);
		friendList = (ListView) findViewById(R.id.friend_list);
		llBack = (LinearLayout) findViewById(R.id.rl_back);// 点击返回
		llBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.top_bar);
		llMore = (LinearLayout) findViewById(R.id.ll_more);
		findfriend = (EditText) findViewById(R.id.findfriend_et);

		llMore.setVisibility(View.GONE);
		title.setText("添加好友");
		findfriend.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The user id is read again on every keystroke, and it is 0 when no "Login" value
				// is stored.
				SharedPreferences sharedPreferences = AddFriendListActivity.this
						.getSharedPreferences("Login", Context.MODE_PRIVATE);
				userinfoId = sharedPreferences.getInt("userinfo_id", 0);
				String thing = findfriend.getText().toString();
				// Single quotes are removed, so an input of just "'" becomes empty and sends no
				// request.
				name = thing.replace("'", "");
				if (!name.equals("")) {
					FriendChaXun cha = new FriendChaXun();
					cha.setUserinfo_nickname(name);
					cha.setUserinfo_id(userinfoId);
					// The query is serialized to JSON, passed through DataHandle, and sent as
					// bytes with code 1, which onRequestSuccess and onRequestFailure check.
					String juhe = JSON.toJSONString(cha);
					String jiami = new DataHandle().finalResponseHander(juhe);
					doRequest(1, Url.findUserByNiceName, jiami.getBytes());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getApplicationContext(),PersonInformationActivity.class);
				// The position indexes the list from the most recent reply, which is the same list
				// the adapter was built from.
				intent.putExtra("userinfo_id",list.get(position).getUserinfo_id());
				
				startActivity(intent);
			}
			
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_txl:
			Intent intent = new Intent(this,
					TxlFriendListActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Returns true as soon as any char falls outside the ranges in isEmojiCharacter. For example,
	 * "a" (0x61) is inside the ranges, so the result is false. Half of a surrogate pair (0xD83D)
	 * is outside them, so the result is true. An empty string gives false.
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}

	private static boolean isEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		if (requestCode == 1) {
			// The body is decoded with DataHandle before fastjson parses it into a UserResponse.
			String preHandler = new DataHandle().preHandler(body);
			UserResponse userResponse = JSON.parseObject(preHandler,
					UserResponse.class);
			// When the info is "暂无数据", the earlier results stay in the list and on screen.
			if (!userResponse.getInfo().equals("暂无数据")) {
				list = userResponse.getData();
				userAdapter = new UserAdapter(getApplicationContext(), list);
				friendList.setAdapter(userAdapter);
			}

		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Only a failed search (code 1) shows a toast.
		if (requestCode == 1) {
			Toast.makeText(getApplicationContext(), "查找好友失败！", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// This is paired with MobclickAgent.onPause below, so the analytics session covers the
		// time the screen is visible.
		MobclickAgent.onResume(getApplicationContext());
		
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
		
	}

}

/*
 * Shows notifications that concern the current user. Invite messages are read from the local DAO.
 * Those already agreed, refused or be-agreed, and those sent by the user, are dropped, and the
 * sender ids of the rest are posted, encoded, to the server to fetch names and avatars. A
 * successful reply binds the messages and the returned users to NewFriendsMsgAdapter, and opening
 * the screen clears the unread count of the "item_new_friends" contact entry.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.applib.controller.HXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.DemoHXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.NewFriendsMsgAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.db.InviteMessgeDao;
import com.quadazo.zanwogirl.huanxinChat.realization.domain.InviteMessage;
import com.quadazo.zanwogirl.huanxinChat.realization.domain.User;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.UserNameImg;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关的通知在此界面显示
 *
 */
public class NewMsgActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Read from preferences in onCreate, and 0 when no login is stored.
	 */
	public static int userinfo_id = 0;//用户id
	private LinearLayout back;
	private ListView listView;
	private RelativeLayout rtLoading;//等待动画
	private TextView title;
	/**
	 * After initData, index i here is the sender of msgs index i. Every message left in the list
	 * contributes exactly one id.
	 */
	private List<Integer> userIdList = null;//通知发起人的用户id集合  用来获取头像、名称
	private List<InviteMessage> msgs = null;//与我相关的消息通知

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shenqingtongzhi);
		userinfo_id=this.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		listView = (ListView) findViewById(R.id.shenqing_list);
		back = (LinearLayout) findViewById(R.id.rl_back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.top_bar);
		title.setText("消息通知");
		rtLoading = (RelativeLayout) findViewById(R.id.loading);
		initData();
		// Done after the request is issued. The entry may be absent, hence the null check.
		User user = (User) ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends");
		if (user != null) {
			user.setUnreadMsgCount(0);
		}
	}
	
	private void initData(){
		InviteMessgeDao dao = new InviteMessgeDao(this);
		msgs = dao.getMessagesList();
		
		int userId = 0;
		userIdList = new ArrayList<Integer>();
		List<InviteMessage> removemsgs = new ArrayList<InviteMessage>();
		if(msgs != null){
			// A non-empty from field must be numeric, or Integer.parseInt throws
			// NumberFormatException.
			for (InviteMessage msg : msgs) {
				//去掉已处理的通知和自己发起的通知
				if (msg.getStatus() == InviteMessage.InviteMesageStatus.AGREED
						|| msg.getStatus() == InviteMessage.InviteMesageStatus.REFUSED
						|| msg.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED
						|| (msg.getFrom() != null && !"".equals(msg.getFrom())
								&& Integer.parseInt(msg.getFrom()) == userinfo_id)) {
					removemsgs.add(msg);
				}
			}
			if(removemsgs.size()>0){
				msgs.removeAll(removemsgs);
			}
			//收集通知发起人的用户id
			for (int i = 0; i < msgs.size(); i++) {
				if (msgs.get(i) != null&& msgs.get(i).getFrom() != null && !"".equals(msgs.get(i).getFrom())) {
					userId = Integer.parseInt(msgs.get(i).getFrom());
					userIdList.add(userId);
				}else {
					// Stepping i back keeps the loop on the element that moved into slot i. For
					// example, in [A, B without sender, C], B is removed at i=1, i drops to 0, and
					// the loop checks C at 1.
					msgs.remove(i--);//去掉没有发起人的消息
				}
			}
		}
		// The request goes out even with an empty id list, for example when the DAO returns null.
		Userinfo userInfo = new Userinfo();
		userInfo.setUserIdList(userIdList);
		String json = JSON.toJSONString(userInfo);
		String mi=new DataHandle().finalResponseHander(json);
		this.doRequest(1,Url.getUserInfoByListId, mi.getBytes());
	}
	@Override
	public void onRequestSuccess(int requestType, String response) {
		super.onRequestSuccess(requestType, response);
		// The spinner is hidden whatever the outcome. The adapter is only set when the server
		// returns result 1 and a non-empty user array, so otherwise the list stays empty.
		rtLoading.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (requestType == 1) {
			String json = new DataHandle().preHandler(response);
			YouthResult youthResult = JSON.parseObject(json,YouthResult.class);
			if (youthResult.getResult() == 1) {
				Object object =  youthResult.getData();
				ArrayList<UserNameImg> userList = (ArrayList<UserNameImg>) JSON.parseArray(object.toString(), UserNameImg.class);
				if (userList != null && userList.size()>0) {
					//调用适配器，显示通知消息
					NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this,1,msgs,userList);
					listView.setAdapter(adapter);
				}
			}
		}
	}
	@Override
	public void back(View view) {
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		}
	}
}

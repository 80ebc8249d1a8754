/*
 * Holds the login steps shared by the activities that subclass it. login() encrypts the phone and
 * password and sends request 5, and the subclass calls loginSuccess() with the server's user info
 * once that reply succeeds. loginSuccess() registers a push alias through mHandler, then logs in
 * to the chat server with an account derived from the user id; its callbacks read progressShow and
 * use pd, both set up by the subclass. On chat success it fills the app's member info, loads
 * groups, conversations and default contacts, stores the login in the "Login" preferences and
 * opens MainActivity; on failure it reopens LoginActivity.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.quadazo.zanwogirl.MainActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.AppApplication;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.applib.controller.HXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.DemoHXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.db.UserDao;
import com.quadazo.zanwogirl.huanxinChat.realization.domain.User;
import com.quadazo.zanwogirl.model.UserInfoResponseParam;
import com.quadazo.zanwogirl.request.Regist;
import com.quadazo.zanwogirl.response.GetYouthInfo;
import com.quadazo.zanwogirl.util.NetworkUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登录（LoginActivity）和注册后自动登录（RegisterActivity）共用的登录步骤
 */
public abstract class LoginBaseActivity extends BaseFragmentActivity {

	/** 进度条*/
	protected ProgressDialog pd;
	/** 是否显示进度*/
	protected boolean progressShow;

	/**
	 * 初始化联系人列表（新的朋友、群聊、机器人）
	 */
	private void initializeContacts(){
		// Builds three fixed entries keyed by their username (new friends, groups, robots).
		// Because UserDao saves with replace on the username key, running this on every login
		// overwrites these rows instead of duplicating them.
		Map<String,User> userlist = new HashMap<String,User>();
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		String strChat = getResources().getString(
				R.string.Application_and_notify);
		newFriends.setNick(strChat);
		
		userlist.put("item_new_friends", newFriends);
		// 添加"群聊"
		User groupUser = new User();
		String strGroup = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		userlist.put("item_groups", groupUser);
		
		// 添加"Robot"
		User robotUser = new User();
		String strRobot = getResources().getString(R.string.robot_chat);
		robotUser.setUsername("item_robots");
		robotUser.setNick(strRobot);
		robotUser.setHeader("");
		userlist.put("item_robots", robotUser);
		
		// 存入内存
		((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);
		// 存入db
		UserDao dao = new UserDao(LoginBaseActivity.this);
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);
	}

	/**
	 * 调用登录接口（请求码5）
	 */
	protected void login(String phone, String psw){
		// The credentials travel as the JSON of a Regist object, passed through DataHandle and
		// trimmed before being turned into bytes. The code 5 is what onRequestSuccess in
		// LoginActivity matches.
		Regist regist = new Regist();
		regist.setUserinfo_phone(phone);
		regist.setUserinfo_pwd(psw);
		String json = JSON.toJSONString(regist);
		String jiami = new DataHandle().finalResponseHander(json);
		byte[] comEncry = jiami.trim().getBytes();
		//发送登录请求
		doRequest(5, Url.login,comEncry);
	}

	/**
	 * 登陆成功：极光别名、环信登录、保存用户信息，然后进入主页面
	 */
	protected void loginSuccess(final GetYouthInfo getYouthInfo, final String phone, final String psw) {
		final int userinfo_id = getYouthInfo.getUserinfo_id();
		//设置别名、极光推送
		JPushInterface.getRegistrationID(getApplicationContext());
		// The alias is set through mHandler rather than directly, so a retry from myAliasCallback
		// can post the same message again.
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userinfo_id+""));
		//调用环信登陆接口
		EMChatManager.getInstance().login(userinfo_id + "", userinfo_id+""+1, new EMCallBack() {// 回调
			@Override
			public void onSuccess() {
				// If the progress dialog was cancelled while the chat login was running, the
				// result is ignored and nothing is saved or opened.
				if (progressShow) {
					AppApplication.getInstance().setUserName(userinfo_id + "");
					AppApplication.getInstance().setPassword(userinfo_id+ "" + 1);
					// 获取用户头像昵称以及id
					UserInfoResponseParam data = new UserInfoResponseParam();
					// Since "".equals(null) is false, a null head image passes the first test and
					// is caught by the null check, so both null and empty fall to the else branch.
					if(!"".equals(getYouthInfo.getUserinfo_headimg()) && getYouthInfo.getUserinfo_headimg()!=null){
						data.setHeadImg(getYouthInfo.getUserinfo_headimg());//设置个人头像
					}else{
						data.setHeadImg("2130838122");
					}
					if(!"".equals(getYouthInfo.getUserinfo_nickname()) && getYouthInfo.getUserinfo_nickname()!=null){
						data.setNickName(getYouthInfo.getUserinfo_nickname());//设置个人昵称
						// The nickname is saved under "nikename" only when one exists; an empty
						// nickname leaves any earlier saved value in place.
						SharedPreferences preferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
						Editor editor = preferences.edit();
						editor.putString("nikename",  getYouthInfo.getUserinfo_nickname());
						editor.commit();
					}else{
						data.setNickName("");//设置个人昵称
					}
					
					AppApplication.getInstance().setMemberInfo(data);
					// These loads run after the chat login because initializeContacts writes
					// through UserDao, whose DbOpenHelper names the database after the current
					// chat user.
					try {
						// ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
						EMGroupManager.getInstance().loadAllGroups();
						
						EMChatManager.getInstance().loadAllConversations();
						// 处理好友和群组
						initializeContacts();
					} catch (Exception e) {
						e.printStackTrace(); 
						// 取好友或者群聊失败，不让进入主页面
						runOnUiThread(new Runnable() {
							public void run() {
								pd.dismiss();
								// On a load failure the chat session is logged out and
								// LoginActivity is reopened. The return then skips saving
								// credentials and opening the main screen.
								DemoHXSDKHelper.getInstance().logout(true,null);
								startActivity(new Intent(getApplicationContext(),LoginActivity.class) 
										.putExtra("cehua", "1"));
								finish();
							}
						});
						return;
					}
					// 更新当前用户的nickname
					boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick( 
							AppApplication.currentUserNick.trim());
					if (!updatenick) {
						Log.e("LoginBaseActivity", "update current user nick fail");
					}
					// The dismiss is attempted only while the activity is not finishing and the
					// dialog is still showing.
					if (!LoginBaseActivity.this.isFinishing() && pd.isShowing())
						pd.dismiss();
					// 进入主页面
					//用户信息持久化
					SharedPreferences preferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
					Editor editor = preferences.edit();
					editor.putString("user_id",phone);
					editor.putString("user_psw",psw);
					editor.putInt("userinfo_id",userinfo_id);
					editor.commit();
					Intent intent = new Intent(LoginBaseActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				// Like onSuccess, this does nothing once the dialog was cancelled. Otherwise
				// LoginActivity is started again with the "cehua" extra and this one finishes.
				if (progressShow) {
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							startActivity(new Intent(getApplicationContext(),LoginActivity.class) 
									.putExtra("cehua", "1"));
							finish();
						}
					});
				}
			}
		});
	}

	/**
	 * set alias TagAliasCallback
	 */
	private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles only MSG_SET_ALIAS, whose obj is the alias string; other message codes are ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SET_ALIAS:
                JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, myAliasCallback);
                break;
            }
        }
    };

    private final TagAliasCallback myAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // On result code 6002, and only while a network connection exists, the alias request
            // is posted again after 60 000 ms (1000 * 60). Every other code, including success,
            // ends the chain.
            switch (code) {
            case 6002:
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                }
                break;
            default:
            }
        }
    };
}

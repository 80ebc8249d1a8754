/*
 * Extends the helper with a contact map cached in memory. getContactList loads it from UserDao on
 * first use once a chat user is logged in, and onInit and logout drop it. Incoming friend
 * invitations are saved through InviteMessgeDao and counted on the "item_new_friends" entry.
 */
package com.quadazo.zanwogirl.huanxinChat.realization;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.quadazo.zanwogirl.huanxinChat.applib.controller.HXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.db.InviteMessgeDao;
import com.quadazo.zanwogirl.huanxinChat.realization.db.UserDao;
import com.quadazo.zanwogirl.huanxinChat.realization.domain.InviteMessage;
import com.quadazo.zanwogirl.huanxinChat.realization.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 本应用的环信帮助类：联系人列表（"item_new_friends"等入口）和好友申请的接收
 */
public class DemoHXSDKHelper extends HXSDKHelper {
	/**
	 * 内存中的联系人列表，登录后从db读取
	 */
	private Map<String, User> contactList;

	@Override
	public void onInit(Context context) {
		super.onInit(context);
		// Clearing the cache makes the next getContactList read the database again for whichever
		// account is logged in.
		contactList = null;
		// 收到好友申请：存入db，"申请与通知"入口的未读数加一
		EMContactManager.getInstance().setContactListener(new EMContactListener() {
			@Override
			public void onContactInvited(String username, String reason) {
				InviteMessage msg = new InviteMessage();
				msg.setFrom(username);
				msg.setTime(System.currentTimeMillis());
				msg.setReason(reason);
				msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITED);
				new InviteMessgeDao(appContext).saveMessage(msg);
				// This may be the first getContactList call, which loads the map from the
				// database. If the entry is absent, the message is still saved but no count
				// changes.
				User user = getContactList().get("item_new_friends");
				if (user != null) {
					user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
				}
			}
		});
	}

	/**
	 * 联系人列表，未登录时为空
	 */
	public Map<String, User> getContactList() {
		if (contactList == null && EMChatManager.getInstance().getCurrentUser() != null) {
			contactList = new UserDao(appContext).getContactList();
		}
		// When nobody is logged in, a fresh empty map is returned each time, so changes made to it
		// are not kept.
		return contactList == null ? new HashMap<String, User>() : contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	@Override
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// Cleared before the superclass logout, so the logged-out account's contacts are not
		// served from memory afterwards.
		contactList = null;
		super.logout(unbindDeviceToken, callback);
	}
}

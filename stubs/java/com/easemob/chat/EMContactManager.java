/*
 * Stands in for the Easemob (环信) chat SDK: friend invitations. The stand-in server keeps them
 * (stubserver.ChatApi); an accepted one makes the two users friends in its "friend" table, which
 * the app's friend endpoints read.
 */
package com.easemob.chat;

import com.alibaba.fastjson.JSONObject;
import com.easemob.exceptions.EaseMobException;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();
	private EMContactListener listener;

	public static EMContactManager getInstance() {
		return instance;
	}

	/** Invites a user to be a friend; they are told at their next login. */
	public void addContact(String username, String reason) throws EaseMobException {
		EMChatManager.getInstance().call("/chat/contact/add", "to", username, "reason", reason);
	}

	/** Accepts the invitation of a user: both are then friends. */
	public void acceptInvitation(String username) throws EaseMobException {
		EMChatManager.getInstance().call("/chat/contact/accept", "from", username);
	}

	public void refuseInvitation(String username) throws EaseMobException {
		EMChatManager.getInstance().call("/chat/contact/refuse", "from", username);
	}

	public void setContactListener(EMContactListener listener) {
		this.listener = listener;
	}

	void invited(JSONObject invite) {
		if (listener != null)
			listener.onContactInvited(invite.getString("from"), invite.getString("reason"));
	}
}

/*
 * Stands in for the Easemob (环信) chat SDK: the current user's history with one user or one group,
 * oldest message first, as last fetched from the chat server.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String id;
	boolean group;
	final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String id, boolean group) {
		this.id = id;
		this.group = group;
	}

	/** The other user's name, or the group id. */
	public String getUserName() {
		return id;
	}

	public boolean isGroup() {
		return group;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public int getMsgCount() {
		return messages.size();
	}

	/** The newest message, or null when there is none. */
	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getUnreadMsgCount() {
		int n = 0;
		for (EMMessage m : messages)
			if (m.isUnread())
				n++;
		return n;
	}

	/** Marks the history read on the chat server and here; false when the server could not be told. */
	public boolean markAllMessagesAsRead() {
		try {
			EMChatManager.getInstance().call("/chat/read", "conversation", id);
		} catch (EaseMobException e) {
			return false;
		}
		for (EMMessage m : messages)
			m.read();
		return true;
	}
}

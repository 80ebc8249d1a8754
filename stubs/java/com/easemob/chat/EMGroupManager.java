/*
 * Stands in for the Easemob (环信) chat SDK: the chat groups of the current user (the circles' group
 * chats; the stand-in server's circle endpoints make and end them), blocking a group's messages,
 * and the listeners told when the user is no longer in a group.
 */
package com.easemob.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
	private final List<EMGroupChangeListener> listeners = new ArrayList<EMGroupChangeListener>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** Fetches the current user's groups (and conversations) from the server. */
	public void loadAllGroups() {
		EMChatManager.getInstance().loadAllConversations();
	}

	public synchronized List<EMGroup> getAllGroups() {
		return new ArrayList<EMGroup>(groups.values());
	}

	/** A group the current user is in, as last fetched, or null. */
	public synchronized EMGroup getGroup(String groupId) {
		return groups.get(groupId);
	}

	/** The current user no longer receives the group's messages. */
	public void blockGroupMessage(String groupId) throws EaseMobException {
		EMChatManager.getInstance().call("/chat/block", "groupid", groupId, "blocked", 1);
	}

	public void unblockGroupMessage(String groupId) throws EaseMobException {
		EMChatManager.getInstance().call("/chat/block", "groupid", groupId, "blocked", 0);
	}

	public synchronized void addGroupChangeListener(EMGroupChangeListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeGroupChangeListener(EMGroupChangeListener listener) {
		listeners.remove(listener);
	}

	synchronized JSONArray groupIds() {
		return new JSONArray(new ArrayList<Object>(groups.keySet()));
	}

	/**
	 * Takes the server's list of groups; for each group of the last list that the user has left
	 * ("gone": [{groupid, destroyed}]) the listeners are told on the main thread.
	 */
	synchronized void update(JSONArray list, JSONArray gone, boolean tell) {
		Map<String, EMGroup> old = new LinkedHashMap<String, EMGroup>(groups);
		groups.clear();
		for (int i = 0; i < list.size(); i++) {
			JSONObject g = list.getJSONObject(i);
			groups.put(g.getString("groupid"), new EMGroup(g.getString("groupid"), g.getString("groupname"), g.getString("owner")));
		}
		if (!tell)
			return;
		final List<EMGroupChangeListener> told = new ArrayList<EMGroupChangeListener>(listeners);
		for (int i = 0; i < gone.size(); i++) {
			final String id = gone.getJSONObject(i).getString("groupid");
			final boolean destroyed = gone.getJSONObject(i).getBooleanValue("destroyed");
			final String name = old.containsKey(id) ? old.get(id).getGroupName() : "";
			EMChatManager.onMain(new Runnable() {
				public void run() {
					for (EMGroupChangeListener l : told)
						if (destroyed)
							l.onGroupDestroy(id, name);
						else
							l.onUserRemoved(id, name);
				}
			});
		}
	}
}

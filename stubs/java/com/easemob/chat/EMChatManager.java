/*
 * Stands in for the Easemob (环信) chat SDK, which no registry serves: the chat session (login,
 * logout), conversations, messages and unread counts. The state lives in the stand-in server behind
 * its /chat/... endpoints (plain JSON, stubserver.ChatApi) at the app's one server setting, Url.url, so
 * that two users of one run see each other's messages; each getter fetches it afresh. The session
 * is kept in the app's preferences ("easemob") and restored by init().
 */
package com.easemob.chat;

import com.quadazo.zanwogirl.content.Url;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private SharedPreferences prefs;
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Restores the session of the last login kept in the app's preferences (none: logged out). */
	public synchronized void init(Context context) {
		prefs = context.getSharedPreferences("easemob", Context.MODE_PRIVATE);
		String user = prefs.getString("user", null);
		if (user == null ? currentUser != null : !user.equals(currentUser))
			setUser(user);
	}

	/** The logged-in user name, or null. */
	public String getCurrentUser() {
		return currentUser;
	}

	/**
	 * Logs in on a background thread; the callback runs on the main thread. After onSuccess the
	 * friend invitations waiting on the server go to the contact listener.
	 */
	public void login(final String username, final String password, final EMCallBack callback) {
		new Thread() {
			public void run() {
				try {
					JSONObject body = new JSONObject();
					body.put("username", username);
					body.put("password", password);
					post("/chat/login", body);
					synchronized (EMChatManager.this) {
						setUser(username);
					}
					refresh();
					final JSONArray invites = (JSONArray) call("/chat/contact/invites");
					onMain(new Runnable() {
						public void run() {
							callback.onSuccess();
							for (int i = 0; i < invites.size(); i++)
								EMContactManager.getInstance().invited(invites.getJSONObject(i));
						}
					});
				} catch (final EaseMobException e) {
					onMain(new Runnable() {
						public void run() {
							callback.onError(-1, e.getMessage());
						}
					});
				}
			}
		}.start();
	}

	/** Ends the session here (nothing to tell the server); the callback, if any, runs at once. */
	public synchronized void logout(EMCallBack callback) {
		setUser(null);
		if (callback != null)
			callback.onSuccess();
	}

	public boolean updateCurrentUserNick(String nick) {
		try {
			call("/chat/nick", "nick", nick);
			return true;
		} catch (EaseMobException e) {
			return false;
		}
	}

	/** Fetches the conversations and groups of the current user from the server. */
	public void loadAllConversations() {
		refresh();
	}

	/** The conversation with a user or a group (empty when no message was exchanged yet). */
	public EMConversation getConversation(String username) {
		refresh();
		return conversation(username);
	}

	/** The conversations that hold messages, by user name or group id. */
	public Hashtable<String, EMConversation> getAllConversations() {
		refresh();
		Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
		synchronized (this) {
			for (EMConversation c : conversations.values())
				if (c.getMsgCount() > 0)
					all.put(c.getUserName(), c);
		}
		return all;
	}

	public int getUnreadMsgsCount() {
		refresh();
		int n = 0;
		synchronized (this) {
			for (EMConversation c : conversations.values())
				n += c.getUnreadMsgCount();
		}
		return n;
	}

	/**
	 * Sends a message to its receiver (set its chat type GroupChat for a group); on return it is
	 * the newest message of its conversation.
	 */
	public void sendMessage(EMMessage message) throws EaseMobException {
		JSONObject sent = (JSONObject) call("/chat/send", "to", message.getTo(), "chat_type",
				message.getChatType() == EMMessage.ChatType.GroupChat ? "groupchat" : "chat", "body",
				message.getBody() == null ? "" : message.getBody().getMessage());
		message.sent(sent.getString("msg_id"), sent.getLongValue("time"));
		synchronized (this) {
			conversation(message.getTo()).messages.add(message);
		}
	}

	/** Deletes the current user's history with a user or group; false when the server refused. */
	public boolean clearConversation(String username) {
		try {
			call("/chat/clear", "conversation", username);
		} catch (EaseMobException e) {
			return false;
		}
		synchronized (this) {
			conversation(username).messages.clear();
		}
		return true;
	}

	private synchronized EMConversation conversation(String id) {
		EMConversation c = conversations.get(id);
		if (c == null)
			conversations.put(id, c = new EMConversation(id, EMGroupManager.getInstance().getGroup(id) != null));
		return c;
	}

	private void setUser(String user) {
		currentUser = user;
		conversations.clear();
		EMGroupManager.getInstance().update(new JSONArray(), new JSONArray(), false);
		if (prefs != null)
			prefs.edit().putString("user", user).commit();
	}

	/** Replaces the local state with the server's; keeps it when the server can't be reached. */
	private void refresh() {
		if (currentUser == null)
			return;
		JSONObject sync;
		try {
			sync = (JSONObject) call("/chat/sync", "groups", EMGroupManager.getInstance().groupIds());
		} catch (EaseMobException e) {
			return;
		}
		synchronized (this) {
			EMGroupManager.getInstance().update(sync.getJSONArray("groups"), sync.getJSONArray("gone"), true);
			for (EMConversation c : conversations.values())
				c.messages.clear();
			JSONArray list = sync.getJSONArray("conversations");
			for (int i = 0; i < list.size(); i++) {
				JSONObject row = list.getJSONObject(i);
				EMConversation c = conversation(row.getString("id"));
				c.group = row.getBooleanValue("group");
				JSONArray msgs = row.getJSONArray("messages");
				for (int j = 0; j < msgs.size(); j++)
					c.messages.add(EMMessage.of(msgs.getJSONObject(j)));
			}
		}
	}

	/** POSTs {"username": current user, key: value, ...} to a chat endpoint. */
	Object call(String path, Object... keyValues) throws EaseMobException {
		String user = currentUser;
		if (user == null)
			throw new EaseMobException("not logged in");
		JSONObject body = new JSONObject();
		body.put("username", user);
		for (int i = 0; i < keyValues.length; i += 2)
			body.put((String) keyValues[i], keyValues[i + 1]);
		return post(path, body);
	}

	/**
	 * POSTs JSON to the chat server and returns the JSON reply; a reply {"error": text} throws.
	 * From the main thread the exchange runs on a worker thread (Android allows no network there).
	 */
	static Object post(final String path, final JSONObject body) throws EaseMobException {
		FutureTask<Object> task = new FutureTask<Object>(new Callable<Object>() {
			public Object call() throws Exception {
				HttpURLConnection conn = (HttpURLConnection) new URL(Url.url + path).openConnection();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.toJSONString().getBytes("UTF-8"));
				out.close();
				InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; in != null && (n = in.read(buf)) > 0;)
					bytes.write(buf, 0, n);
				Object reply = JSON.parse(bytes.toString("UTF-8"));
				if (reply == null)
					throw new EaseMobException("HTTP " + conn.getResponseCode());
				if (reply instanceof JSONObject && ((JSONObject) reply).containsKey("error"))
					throw new EaseMobException(((JSONObject) reply).getString("error"));
				return reply;
			}
		});
		if (Looper.myLooper() == Looper.getMainLooper())
			new Thread(task).start();
		else
			task.run();
		try {
			return task.get();
		} catch (ExecutionException e) {
			Throwable t = e.getCause();
			throw t instanceof EaseMobException ? (EaseMobException) t : new EaseMobException(String.valueOf(t));
		} catch (InterruptedException e) {
			throw new EaseMobException(String.valueOf(e));
		}
	}

	static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}

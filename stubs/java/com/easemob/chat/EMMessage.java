/*
 * Stands in for the Easemob (环信) chat SDK: one chat message (text only), as sent or as kept by the
 * chat server in the current user's history.
 */
package com.easemob.chat;

public class EMMessage {
	public enum Type {
		TXT
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public enum Direct {
		SEND, RECEIVE
	}

	private ChatType chatType = ChatType.Chat;
	private String msgId, from, to;
	private long msgTime;
	private boolean unread;
	private TextMessageBody body;

	/** A new message to send; set its receiver (a user name or a group id), chat type and body. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage m = new EMMessage();
		m.from = EMChatManager.getInstance().getCurrentUser();
		m.msgTime = System.currentTimeMillis();
		return m;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public void addBody(TextMessageBody body) {
		this.body = body;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean isUnread() {
		return unread;
	}

	/** SEND when the current user wrote it. */
	public Direct getDirect() {
		return from != null && from.equals(EMChatManager.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
	}

	static EMMessage of(com.alibaba.fastjson.JSONObject row) {
		EMMessage m = new EMMessage();
		m.msgId = row.getString("msg_id");
		m.from = row.getString("from");
		m.to = row.getString("to");
		m.chatType = "groupchat".equals(row.getString("chat_type")) ? ChatType.GroupChat : ChatType.Chat;
		m.msgTime = row.getLongValue("time");
		m.unread = row.getIntValue("unread") == 1;
		m.body = new TextMessageBody(row.getString("body"));
		return m;
	}

	void sent(String msgId, long time) {
		this.msgId = msgId;
		this.msgTime = time;
	}

	void read() {
		unread = false;
	}
}

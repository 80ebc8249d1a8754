/*
 * Stores friend invitations in the new_friends_msgs table of the current account's database,
 * opening and closing a fresh connection in each method. Status is written as the enum's ordinal
 * and read back through values(), so reordering InviteMesageStatus would change the meaning of
 * stored rows.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadazo.zanwogirl.huanxinChat.realization.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请通知的存取
 */
public class InviteMessgeDao {
	private Context context;

	public InviteMessgeDao(Context context) {
		this.context = context;
	}

	/**
	 * 保存一条通知（同一个人之前的通知先删掉）
	 */
	public void saveMessage(InviteMessage message) {
		SQLiteDatabase db = new DbOpenHelper(context).getWritableDatabase();
		// Deleting by sender first keeps at most one row per username, so a repeat invitation
		// replaces the old one and gets a new, higher id.
		db.delete("new_friends_msgs", "username = ?", new String[] { message.getFrom() });
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("reason", message.getReason());
		values.put("status", message.getStatus().ordinal());
		values.put("time", message.getTime());
		// insert returns the new row id, or -1 on failure, and that value becomes the message id
		// that updateStatus later matches.
		message.setId((int) db.insert("new_friends_msgs", null, values));
		db.close();
	}

	/**
	 * 更新通知的状态（同意、拒绝）
	 */
	public void updateStatus(int id, InviteMessage.InviteMesageStatus status) {
		SQLiteDatabase db = new DbOpenHelper(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", status.ordinal());
		db.update("new_friends_msgs", values, "id = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * 所有通知，新的在前
	 */
	public List<InviteMessage> getMessagesList() {
		SQLiteDatabase db = new DbOpenHelper(context).getReadableDatabase();
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		// Ordering by descending id lists the most recently saved invitation first, since ids
		// autoincrement.
		Cursor cursor = db.rawQuery("select * from new_friends_msgs order by id desc", null);
		while (cursor.moveToNext()) {
			InviteMessage msg = new InviteMessage();
			msg.setId(cursor.getInt(cursor.getColumnIndex("id")));
			msg.setFrom(cursor.getString(cursor.getColumnIndex("username")));
			msg.setReason(cursor.getString(cursor.getColumnIndex("reason")));
			msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
			msg.setStatus(InviteMessage.InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
			msgs.add(msg);
		}
		cursor.close();
		db.close();
		return msgs;
	}
}

/*
 * Opens a per-account SQLite database named after the current chat user, so user "42" gets
 * "42_chat.db". It is at version 1, creates the invitation and contact tables on first open, and
 * relies on the chat login having set the current user.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.chat.EMChatManager;

/**
 * 当前环信账号自己的数据库：好友申请通知和联系人
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context) {
		super(context, EMChatManager.getInstance().getCurrentUser() + "_chat.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table new_friends_msgs (id integer primary key autoincrement, username text, "
				+ "reason text, status integer, time integer)");
		db.execSQL("create table users (username text primary key, nick text, header text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

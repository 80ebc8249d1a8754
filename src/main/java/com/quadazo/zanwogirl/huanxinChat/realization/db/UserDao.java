/*
 * Saves and loads contacts in the users table of the current account's database, opening and
 * closing its own connection on each call.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadazo.zanwogirl.huanxinChat.realization.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人的存取
 */
public class UserDao {
	private Context context;

	public UserDao(Context context) {
		this.context = context;
	}

	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = new DbOpenHelper(context).getWritableDatabase();
		for (User user : contactList) {
			ContentValues values = new ContentValues();
			values.put("username", user.getUsername());
			values.put("nick", user.getNick());
			values.put("header", user.getHeader());
			// replace overwrites any row with the same username primary key, so saving the same
			// contacts twice leaves one row each.
			db.replace("users", null, values);
		}
		db.close();
	}

	public Map<String, User> getContactList() {
		SQLiteDatabase db = new DbOpenHelper(context).getReadableDatabase();
		Map<String, User> users = new HashMap<String, User>();
		Cursor cursor = db.rawQuery("select * from users", null);
		while (cursor.moveToNext()) {
			User user = new User();
			user.setUsername(cursor.getString(cursor.getColumnIndex("username")));
			user.setNick(cursor.getString(cursor.getColumnIndex("nick")));
			user.setHeader(cursor.getString(cursor.getColumnIndex("header")));
			// The map is keyed by username, matching the table's primary key, so each stored row
			// yields one entry.
			users.put(user.getUsername(), user);
		}
		cursor.close();
		db.close();
		return users;
	}
}

/*
 * Static helpers that insert, update, delete and look up rows of the head table through one shared
 * DBHelper and SQLiteDatabase. The constructor must run before any static method because it sets
 * the shared helper. Each operation opens the database, runs one statement and closes it. Lookups
 * fill a new HeadSqlite from the first matching row of type 1 or type 2.
 */
package com.quadazo.zanwogirl.util.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadazo.zanwogirl.model.HeadSqlite;

public class DBUtil {

	/**
	 * Static, so constructing another DBUtil replaces the helper for every caller.
	 */
	static DBHelper dbHelper;
	static SQLiteDatabase sd;

	// 构造方法
	public DBUtil(Context context) {
		dbHelper = new DBHelper(context);
	}

	// 打开数据库系列
	public static void openDB() {
		// 获取可以写的数据库
		sd = dbHelper.getWritableDatabase();
	}

	public static void openDB2() {
		// 获取可以读的数据库
		sd = dbHelper.getReadableDatabase();
	}

	// 关闭数据库
	public static void closeDB() {
		sd.close();
	}

	// 添加数据
	public static void addUser(HeadSqlite headSqlite) {
		openDB();
		// null lets the autoincrement id be assigned; the five values follow column order userid,
		// type, nickname, headimg, spare.
		String sql = "insert into head values(null,?,?,?,?,?);";
		sd.execSQL(sql, new String[] { headSqlite.getUserid(),
				headSqlite.getType(), headSqlite.getNickname(),
				headSqlite.getHeadimg(), headSqlite.getSpare() });

		sd.close();
	}

	// 修改用户
	public static void updateUser(HeadSqlite headSqlite) {
		openDB();
		// Changes every row with that userid and leaves spare unchanged.
		String sql = "update head set type=?,nickname=?, headimg=? where userid=?;";
		sd.execSQL(sql, new String[] { headSqlite.getType(),headSqlite.getNickname(),
				headSqlite.getHeadimg(), headSqlite.getUserid()});
		sd.close();
	}

	// 删除用户
	public static void deleteUser(HeadSqlite headSqlite) {
		openDB();
		String sql = "delete from head where userid=?;";
		sd.execSQL(sql, new String[] { headSqlite.getUserid() });
		closeDB();
	}

	// 查询用户
	public static HeadSqlite selectUser(String userid) {
		openDB2();
		Cursor cursor = null;
		// Returned even when no row matches, so callers get an empty object rather than null.
		HeadSqlite headSqlite = new HeadSqlite();
		String sql = "select * from head where type=1 and userid=?;";
		cursor = sd.rawQuery(sql, new String[] { userid });
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					cursor.getInt(cursor.getColumnIndex("id"));
					headSqlite.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
					headSqlite.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
					headSqlite.setHeadimg(cursor.getString(cursor.getColumnIndex("headimg")));

				}
			} catch (Exception e) {
				// On a read error the cursor and database are still closed and the partly filled
				// object is returned.
				cursor.close();
				closeDB();
				return headSqlite;
			}
			cursor.close();
		}
		closeDB();
		return headSqlite;
	}
	
	
	// 查询同行
	public static HeadSqlite selectCricle(String userid) {
		openDB2();
		Cursor cursor = null;
		HeadSqlite headSqlite = new HeadSqlite();
		// Same steps as selectUser, but matching rows of type 2.
		String sql = "select * from head where type=2 and userid=?;";
		cursor = sd.rawQuery(sql, new String[] { userid });
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					cursor.getInt(cursor.getColumnIndex("id"));
					headSqlite.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
					headSqlite.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
					headSqlite.setHeadimg(cursor.getString(cursor.getColumnIndex("headimg")));

				}
			} catch (Exception e) {
				cursor.close();
				closeDB();
				return headSqlite;
			}
			cursor.close();
		}
		closeDB();
		return headSqlite;
	}

}

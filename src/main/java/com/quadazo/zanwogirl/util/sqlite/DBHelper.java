/*
 * Opens the local userhead.db SQLite database at schema version 1 and builds the head table when
 * the file is first created, for DBUtil to read and write.
 */
package com.quadazo.zanwogirl.util.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

	public DBHelper(Context context){
		//创建数据库
		super(context,"userhead.db",null,1);
		
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is assigned by SQLite; SQLite does not enforce the varchar lengths, and spare is a
		// reserved column.
		String sql="create table head"
				+"(id Integer primary key   autoincrement ,"
				+"userid varchar(32),"
				+"type varchar(20),"
				+"nickname varchar(20),"
				+"headimg varchar(256),"
				+"spare varchar(128));";			//预留字段
		db.execSQL(sql);		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

/*
 * Keeps one lazily created instance whose ContentResolver comes from init. It lists the image rows
 * of the external media store as ImageItem objects that hold file paths, newest first.
 */
package com.quadazo.zanwogirl.util;

import java.util.ArrayList;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * 从媒体库读取手机里的图片，先调init
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	/**
	 * 全部图片，最新的在前
	 */
	public ArrayList<ImageItem> getLatestImagePaths(Context context) {
		ArrayList<ImageItem> list = new ArrayList<ImageItem>();
		// Only the DATA column is requested, so getString(0) reads each file path; the resolver
		// comes from init, not from the context argument.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor yields an empty list, never null.
		if (cursor == null) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.setImagePath(cursor.getString(0));
				list.add(item);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}

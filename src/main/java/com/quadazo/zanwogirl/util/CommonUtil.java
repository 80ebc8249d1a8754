/*
 * Chooses a storage root according to whether external storage is mounted.
 */
package com.quadazo.zanwogirl.util;

import android.os.Environment;

/**
 * 存储路径工具
 */
public class CommonUtil {

	/**
	 * 是否有可用的SD卡
	 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 根目录，以"/"结尾：有SD卡时为SD卡根目录，否则为/data/data/
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		}
		// Appending data/ to the data directory keeps the trailing slash that the SD card branch
		// also has.
		return Environment.getDataDirectory().getAbsolutePath() + "/data/";
	}
}

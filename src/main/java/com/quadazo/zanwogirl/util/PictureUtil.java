/*
 * revitionImageSize chains revitionBitmap, which decodes at a reduced sample size, with
 * flieBitmap, which writes a JPEG under Constant.SDPATH, and turns a null from either step into an
 * IOException. deleteAllFile and deleteTempFile remove such files afterwards, and galleryAddPic
 * announces a file to the media scanner.
 */
package com.quadazo.zanwogirl.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quadazo.zanwogirl.content.Constant;

/**
 * 图片压缩、保存与临时文件清理。压缩和保存的图片放在Constant.SDPATH（临时目录）
 */
public class PictureUtil {

	/** 压缩后图片的最大边长 */
	private static final int MAX_SIDE = 1280;

	/**
	 * 把图片压缩到最大边长以内，另存为JPEG，返回新文件路径
	 */
	public static String revitionImageSize(String path) throws IOException {
		Bitmap bitmap = revitionBitmap(path);
		String newPath = bitmap == null ? null : flieBitmap(bitmap);
		if (newPath == null) {
			throw new IOException("无法压缩图片: " + path);
		}
		return newPath;
	}

	/**
	 * 按最大边长采样读取图片，读不出时为null
	 */
	public static Bitmap revitionBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until both sides fit, so 4000×3000 goes through 1, 2 and 4 and
		// decodes at 1000×750; an unreadable file reports width -1, skips the loop and decodes to
		// null.
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 把图片存为临时JPEG文件，返回路径；写不成时为null
	 */
	public static String flieBitmap(Bitmap bitmap) {
		try {
			File dir = new File(Constant.SDPATH);
			dir.mkdirs();
			// createTempFile picks a new unique name starting with img, so files never overwrite
			// each other.
			File file = File.createTempFile("img", ".jpg", dir);
			FileOutputStream out = new FileOutputStream(file);
			try {
				// JPEG quality 90 out of 100.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 删除目录下的所有文件（目录本身保留）
	 */
	public static void deleteAllFile(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null when dir is not a readable directory, and the method then returns
		// quietly.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subdirectories are emptied first, because delete fails on a directory that still
				// holds files.
				deleteAllFile(file);
			}
			file.delete();
		}
	}

	/**
	 * 删除一个临时文件
	 */
	public static void deleteTempFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}

	/**
	 * 通知媒体库收录保存的图片
	 */
	public static void galleryAddPic(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(intent);
	}
}

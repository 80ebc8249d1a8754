/*
 * Decodes a file at a power-of-two sample size chosen from its bounds, which are read first
 * without allocating pixels.
 */
package com.quadazo.zanwogirl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按目标尺寸采样读取本地图片
 */
public class BitmapLoader {

	/**
	 * 读取图片，宽高缩到不小于width×height的最小采样，读不出时为null
	 */
	public static Bitmap getBitmapFromFile(String path, int width, int height) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Example: a 4000×3000 file asked for 1000×700 goes through samples 1, 2 and 4 and stops
		// there, since 4000/8 < 1000; it decodes at 1000×750.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}

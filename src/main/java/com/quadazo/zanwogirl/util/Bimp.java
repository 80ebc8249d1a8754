/*
 * A public static list that any code can read, fill or clear directly.
 */
package com.quadazo.zanwogirl.util;

import java.util.ArrayList;

/**
 * 相册中当前选中的图片
 */
public class Bimp {
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}

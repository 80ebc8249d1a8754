/*
 * Starts the camera and crop activities and keeps their output locations in two static fields,
 * which the caller's onActivityResult reads when the matching request code comes back. Each call
 * overwrites its field, so a second launch before the first result loses the earlier path.
 * readPictureDegree and rotaingImageView together turn a photo upright, and getImagePathFromUri
 * maps a picked image's URI to a file path.
 */
package com.quadazo.zanwogirl.util;

import java.io.File;
import java.io.IOException;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.quadazo.zanwogirl.content.Constant;

/**
 * 拍照、裁剪与图片旋转工具。请求码：5001 拍照，5003 裁剪（5002 相册由调用者自己发起）
 */
public class ImageUtils {

	/** 最近一次拍照的图片路径 */
	public static String imgpath;

	/** 最近一次裁剪的输出地址 */
	public static Uri cropImageUri;

	/**
	 * 打开相机拍照，照片存到imgpath
	 */
	public static void openCameraImage(Activity activity) {
		// A millisecond timestamp gives each photo its own name in the photo directory.
		File file = new File(photoDir(), System.currentTimeMillis() + ".jpg");
		imgpath = file.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to this file instead of returning it in the result
		// intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 5001);
	}

	/**
	 * 调用系统裁剪（1:1），裁剪图以"data"返回，并写到cropImageUri
	 */
	public static void cropImage(Activity activity, Uri uri) {
		cropImageUri = Uri.fromFile(new File(photoDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
		activity.startActivityForResult(intent, 5003);
	}

	/**
	 * 读取图片的旋转角度（EXIF），读不到时为0
	 */
	public static int readPictureDegree(String path) {
		try {
			// A missing tag reads as ORIENTATION_NORMAL, and flips or transposes fall to the
			// default, so both give 0.
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 按角度旋转图片
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// createBitmap sizes the result to the rotated bounds, so 400×300 at 90 gives 300×400; at
		// angle 0 it may return the source bitmap itself.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Uri对应的文件路径，找不到时为null
	 */
	public static String getImagePathFromUri(Context context, Uri uri) {
		// A file: URI already holds the path, so no query is made.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private static File photoDir() {
		File dir = new File(Constant.SDPATH_SHARE + "/photo");
		// The result of mkdirs is ignored, so the directory is returned even if it could not be
		// created.
		dir.mkdirs();
		return dir;
	}
}

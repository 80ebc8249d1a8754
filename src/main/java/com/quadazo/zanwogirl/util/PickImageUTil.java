/*
 * Lets the user take an image from the gallery or the camera. showChoosePhotoDialog calls
 * doHandlerPhoto, which creates an empty UUID-named .jpeg under external storage /upload, records
 * its path and file Uri, and starts the chosen activity for a result. That result reaches the
 * hosting Activity's onActivityResult, and decodeUriAsBitmap then reads whatever photoUri holds.
 */
package com.quadazo.zanwogirl.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 名功能描述：添加图片的util类
 */
public class PickImageUTil {
	private Context context;
	private final int PIC_FROM_CAMERA = 1;
	private final int PIC_FROM＿LOCALPHOTO = 0;
	private String path;
	private String photoimage = "";
	private ArrayList<File> listfile = new ArrayList<File>();

	public PickImageUTil(Context context) {
		this.context = context;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void showChoosePhotoDialog() {
		String photoMsg[] = { "相册", "相机" };
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle("选择图片来源")
				.setItems(photoMsg, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped item: 0 is the gallery entry, and any
						// other index (here only 1) opens the camera.
						if (which == 0) {
							doHandlerPhoto(PIC_FROM＿LOCALPHOTO);
						} else {
							doHandlerPhoto(PIC_FROM_CAMERA);
						}
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
		dialog.show();
	}

	public Uri getPhotoUri() {
		return photoUri;
	}

	public void setPhotoUri(Uri photoUri) {
		this.photoUri = photoUri;
	}

	private Uri photoUri;

	public String getPhotoimage() {
		return photoimage;
	}

	public ArrayList<File> getListfile() {
		return listfile;
	}

	public void doHandlerPhoto(int type) {
		try {
			File pictureFileDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"/upload");
			if (!pictureFileDir.exists()) {
				pictureFileDir.mkdirs();
			}
			// Each call gets a fresh UUID file name, and path and photoUri are overwritten, so
			// only the latest request is tracked.
			String str = UUID.randomUUID().toString();
			File picFile;
			setPath(android.os.Environment.getExternalStorageDirectory()
					.toString() + File.separator + "upload" + File.separator
					+ str + ".jpeg");
			picFile = new File(pictureFileDir, str + ".jpeg");
			if (!picFile.exists()) {
				picFile.createNewFile();
			}
			setPhotoUri(Uri.fromFile(picFile));
			if (type == 0) {
				// The gallery request uses code 0 and does not pass photoUri, so the picked image
				// comes back in the result Intent and not in picFile.
				Intent intent = getCropImageIntent();
				((Activity) context).startActivityForResult(intent, 0);
			} else {

				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its image into picFile through EXTRA_OUTPUT, and the result
				// arrives with request code 1.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				((Activity) context).startActivityForResult(cameraIntent,
						PIC_FROM_CAMERA);
			}

		} catch (Exception e) {
			// Any failure, including a context that is not an Activity, is only logged; path and
			// photoUri may already point to the new file.
			Log.i("HandlerPicError", "处理图片出现错误");
		}
	}

	public Intent getCropImageIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * Returns null when the Uri cannot be opened or its content cannot be decoded, for example an
	 * empty file created by doHandlerPhoto that nothing has written to. The stream is closed in
	 * finally on every path.
	 */
	public Bitmap decodeUriAsBitmap() {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(getPhotoUri());
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
}

/*
 * Reads a video's preview frame or its duration on a new background thread per call through
 * FFmpegMediaMetadataRetriever. The result goes to the caller's Handler as a Message with what set
 * to 10. The two frame methods differ only in thumbnail size, 120 or 200 pixels square, and put
 * the caller's position in arg1 so the receiver can match the bitmap to a row. Each retriever is
 * released in a finally block before the message is sent, and a failed call still sends its
 * message.
 */
package com.quadazo.zanwogirl.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ImageVideoLoader {

	/**
	 * 根据视频地址，获取视频的第一帧，并使用线程的方式，回传至主线程
	 * @param dataPath
	 * @param handler
	 * @param position
	 */
	public static void getVideoBitmap(final String dataPath, final Handler handler, final int position){
		new Thread(){
			public void run() {
				Bitmap bitmap = null;
				FFmpegMediaMetadataRetriever ffmp = new FFmpegMediaMetadataRetriever();
				try {
					ffmp.setDataSource(dataPath);
					// The time is in microseconds, so this asks for the sync frame nearest 1 ms
					// into the video.
					bitmap = ffmp.getFrameAtTime(1000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC);
					// Only the width is checked; a wider frame such as 640x360 is scaled and
					// center-cropped to 120x120, and option 2 lets the source bitmap be recycled.
					if(bitmap != null && bitmap.getWidth() > 120){
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, 120, 120, 2);
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}finally{
					ffmp.release();
				}
				// Sent even when extraction failed, so the handler must accept a null obj.
				Message msg = new Message();
				msg.what = 10;
				msg.arg1 = position;
				msg.obj = bitmap;
				handler.sendMessage(msg);
			};
		}.start();
	}
	public static void getVideoBitmapTwo(final String dataPath, final Handler handler, final int position){
		new Thread(){
			public void run() {
				Bitmap bitmap = null;
				FFmpegMediaMetadataRetriever ffmp = new FFmpegMediaMetadataRetriever();
				try {
					ffmp.setDataSource(dataPath);
					bitmap = ffmp.getFrameAtTime(1000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC);
					// Same as the 120-pixel version, but a 640x360 frame becomes a 200x200 center
					// crop.
					if(bitmap != null && bitmap.getWidth() > 200){
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, 200, 200, 2);
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}finally{
					ffmp.release();
				}
				Message msg = new Message();
				msg.what = 10;
				msg.arg1 = position;
				msg.obj = bitmap;
				handler.sendMessage(msg);
			};
		}.start();
	}
	
	public static void getVideoDuration(final String dataPath,final Handler handler){
		new Thread(){
			public void run() {
				int millseconds = 0;
				FFmpegMediaMetadataRetriever ffmp = new FFmpegMediaMetadataRetriever();
				try {
					ffmp.setDataSource(dataPath);
					String time = ffmp.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
					// A missing or non-numeric duration throws NumberFormatException, a subclass
					// of the caught IllegalArgumentException, so millseconds stays 0.
					millseconds = Integer.valueOf(time);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}finally{
					ffmp.release();
				}
				Message msg = new Message();
				msg.what = 10;
				// The duration goes in obj as a boxed Integer and arg1 stays 0; because frames
				// also use what 10, the receiver must know which call it made.
				msg.obj = millseconds;
				handler.sendMessage(msg);
			};
		}.start();
	}
}

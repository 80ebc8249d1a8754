/*
 * Works through Android's own media decoders rather than bundled FFmpeg as the real library does,
 * so only formats the platform supports give frames or metadata.
 */
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for FFmpegMediaMetadataRetriever (wseemann.media), which no registry serves: hands
 * each call on to android.media.MediaMetadataRetriever.
 */
public class FFmpegMediaMetadataRetriever {

	public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
	public static final int METADATA_KEY_DURATION = MediaMetadataRetriever.METADATA_KEY_DURATION;

	private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

	/** A local path, or an http(s) URL. */
	public void setDataSource(String path) {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			retriever.setDataSource(path, new HashMap<String, String>());
		} else {
			retriever.setDataSource(path);
		}
	}

	public Bitmap getFrameAtTime(long timeUs, int option) {
		return retriever.getFrameAtTime(timeUs, option);
	}

	public String extractMetadata(int key) {
		return retriever.extractMetadata(key);
	}

	public void release() {
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Downloads list images from their URLs in the background and keeps them in an in-memory LruCache
 * keyed by URL, with a budget of one eighth of the maximum heap in bytes. loadImages picks the
 * item list by CacheImgDataList.TYPE and, for each item in the range, requests the head image and
 * up to two pictures through setViewBitmap. A cache hit is drawn at once. A miss starts a
 * NewsIconAsyncTask that downloads and caches the image, then finds the ImageView tagged with that
 * URL and shows a 300-pixel center-cropped square. myTask holds started tasks so cancelAllTask can
 * cancel them.
 */
package com.quadazo.zanwogirl.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.content.CacheImgDataList;
import com.quadazo.zanwogirl.response.PraiseDetails;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageLoader {
	/**
	 * Keys are image URL strings; sizes are counted in bytes by sizeOf.
	 */
	private LruCache<String, Bitmap> myCaches;

	private PullToRefreshListView myListView;

	/**
	 * Tasks started by setViewBitmap; each removes itself in onPostExecute.
	 */
	private Set<NewsIconAsyncTask> myTask;

	private List<PraiseDetails> praiseList;

	public ImageLoader(PullToRefreshListView listView) {
		this.myListView = listView;
		myTask = new HashSet<NewsIconAsyncTask>();
		this.praiseList = new ArrayList<PraiseDetails>();

		// 缓存大小为最大可用内存的1/8
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// With a 256 MB heap (268435456 bytes) the cache may hold 33554432 bytes of bitmaps before
		// evicting the least recently used.
		int cacheSize = maxMemory / 8;
		myCaches = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Measuring each entry by its pixel bytes makes cacheSize a byte budget rather
				// than an entry count.
				return bitmap.getByteCount();
			}

		};
	}

	public Bitmap getBitmapfromCache(String userHeadImgHashCode) {
		return myCaches.get(userHeadImgHashCode);
	}

	/**
	 * 添加bitmap
	 * 
	 * @param userHeadImgHashCode
	 * @param bitmap
	 */
	private void addBitmaptoCache(String userHeadImgHashCode, Bitmap bitmap) {
		// The first bitmap stored for a URL is kept, so a second download of the same URL is not
		// cached.
		if (getBitmapfromCache(userHeadImgHashCode) == null) {
			myCaches.put(userHeadImgHashCode, bitmap);
		}
	}

	/**
	 * 根据url获取网络上面的图片
	 * 
	 * @param userHeadImgHashCode
	 * @return
	 */
	private Bitmap getBitmapForURL(String userHeadImgHashCode) {
		Bitmap bitmap = null;
		InputStream is = null;
		URL url;
		try {
			// The parameter is used as the full image URL.
			url = new URL(userHeadImgHashCode);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			is = new BufferedInputStream(connection.getInputStream());
			// decodeStream gives null for data that is not a decodable image, and the caller then
			// skips caching.
			bitmap = BitmapFactory.decodeStream(is);
			connection.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		return bitmap;
	}

	/**
	 * 为ImageVIew设置图片资源
	 * 
	 * @param mImageView
	 * @param url
	 */
	public void showImageByAsync(ImageView mImageView, final String url) {
		// Only reads the cache; downloads are started by loadImages, so a miss shows the
		// placeholder.
		Bitmap bitmap = getBitmapfromCache(url);
		if (bitmap == null) {
			// 设置默认图片
			mImageView.setImageResource(R.drawable.signin_local_gallry);
		} else {
			mImageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 根据类型设置PraiseList
	 * 
	 */
	private void setPraiseList() {
		listClear();
		// TYPE codes "0" to "4" choose the list; any other value leaves praiseList empty and
		// loadImages loads nothing.
		if ("0".equals(CacheImgDataList.TYPE)) {
			praiseList.addAll(CacheImgDataList.COLOR_LIST);
		} else if ("1".equals(CacheImgDataList.TYPE)) {
			praiseList.addAll(CacheImgDataList.FUCKER_LIST);
		} else if ("2".equals(CacheImgDataList.TYPE)) {
			praiseList.addAll(CacheImgDataList.THIGH_LIST);
		} else if ("3".equals(CacheImgDataList.TYPE)) {
			praiseList.addAll(CacheImgDataList.PLEASURE_LIST);
		} else if ("4".equals(CacheImgDataList.TYPE)) {
			praiseList.addAll(CacheImgDataList.THINGS_LIST);
		}
	}

	private void listClear() {
		praiseList.clear();
	}

	public void loadImages(int start, int end) {
		setPraiseList();
		// A start of 1 or more is treated as 1-based, so loadImages(1, 4) on 10 items visits
		// indexes 0 to 3.
		if (start >= 1) {
			start--;
		}
		// If end runs past the list, the range resets to the first few items: with 2 items and end
		// 5, indexes 0 and 1 are loaded.
		if (end > praiseList.size()) {
			start = 0;
			end = Math.min(3, praiseList.size());
		}
		for (int i = start; i < end; i++) {
			// 判断当前是否已经下载过
			setViewBitmap(praiseList.get(i).getUserinfo_headimg());
			for (int j = 0; j < praiseList.get(i).getImglist().size(); j++) {
				// Only the first two pictures of each item are requested.
				if (j == 0 || j == 1) {
					setViewBitmap(praiseList.get(i).getImglist().get(j).toString());
				}
			}
		}
	}

	/**
	 * A miss starts a new task even if one for the same URL is still running.
	 */
	private void setViewBitmap(String userHeadImgHashCode) {
		Bitmap bitmap = getBitmapfromCache(userHeadImgHashCode);
		if (bitmap == null) {
			NewsIconAsyncTask task = new NewsIconAsyncTask(userHeadImgHashCode);
			// 根据url下载图片，并显示在ImageView控件上面
			task.execute(userHeadImgHashCode);
			myTask.add(task);
		} else {
			// Views are found by a tag equal to the URL; a row not currently in the list yields
			// null and is skipped.
			ImageView mImageView = (ImageView) myListView.findViewWithTag(userHeadImgHashCode);
			if (mImageView != null) {
				mImageView.setImageBitmap(centerSquareScaleBitmap(bitmap, 300));
			}
		}
	}

	/**
	 * 开启异步线程类 根据Url获得网络图片，然后最终将图片添加到LruCache中
	 */
	private class NewsIconAsyncTask extends AsyncTask<String, Object, Bitmap> {
		private String myUrl;

		public NewsIconAsyncTask(String url) {
			myUrl = url;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Runs off the main thread, so the download and cache insert do not block the UI.
			String imageUrl = params[0];
			Bitmap bitmap = getBitmapForURL(imageUrl);
			if (bitmap != null) {
				addBitmaptoCache(imageUrl, bitmap);
			}
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Runs on the UI thread and looks the view up only now, so a row showing another URL
			// is left alone.
			ImageView mImageView = (ImageView) myListView.findViewWithTag(myUrl);
			if (mImageView != null && result != null) {
				mImageView.setImageBitmap(centerSquareScaleBitmap(result, 300));
			}
			myTask.remove(this);
		}
	}

	/**
	 * 将传入的Bitmap截取正中的一个正方形,并缩放到指定高宽
	 * 
	 * @param bitmap
	 *            传入的要被截取并缩放的图片
	 * @param edgeLength
	 *            正方形的宽高
	 * @return 是否返回不为空，则表示操作成功返回正确的图片，否则图片被返回空值
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		// A null bitmap or a non-positive edge gives null.
		if (null == bitmap || edgeLength <= 0) {
			return null;
		}

		Bitmap result = bitmap;
		int widthOrg = bitmap.getWidth();
		int heightOrg = bitmap.getHeight();

		// Only when both sides exceed edgeLength; smaller images are returned unchanged and may
		// not be square.
		if (widthOrg > edgeLength && heightOrg > edgeLength) {
			// 压缩到一个最小长度是edgeLength的bitmap
			int longerEdge = (int) (edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));
			int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
			int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
			Bitmap scaledBitmap;

			try {
				scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
			} catch (Exception e) {
				return null;
			}

			// 从图中截取正中间的正方形部分。
			int xTopLeft = (scaledWidth - edgeLength) / 2;
			int yTopLeft = (scaledHeight - edgeLength) / 2;

			try {
				result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
				// createBitmap may hand back the same object when the crop covers the whole image,
				// so only a distinct intermediate is recycled.
				if (result != scaledBitmap) {
					scaledBitmap.recycle();
				}
			} catch (Exception e) {
				return null;
			}
		}

		return result;
	}

	public void cancelAllTask() {
		if (myTask != null) {
			for (NewsIconAsyncTask task : myTask) {
				// false lets running downloads finish instead of interrupting them.
				task.cancel(false);
			}
		}
	}

}

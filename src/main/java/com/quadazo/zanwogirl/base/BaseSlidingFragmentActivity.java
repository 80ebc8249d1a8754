/*
 * Base sliding-menu fragment activity that runs a POST request in the background and routes the
 * result to its RequestCodeHandlerCallback methods by request code. doRequest starts a MyTask that
 * calls HttpUtil with this activity as context. Its onPostExecute passes the result to a private
 * forwarding callback, which chooses onRequestSuccess for a non-empty body and onRequestFailure
 * otherwise. The static instance holds the latest created activity until that activity is
 * destroyed. Success and failure handling is left to subclasses; the other callbacks are empty
 * here.
 */
package com.quadazo.zanwogirl.base;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.quadazo.zanwogirl.util.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public abstract class BaseSlidingFragmentActivity extends SlidingFragmentActivity implements
		RequestCodeHandlerCallback {

	public SharedPreferences preferences;
	public int memberCode;
	/**
	 * Set in onCreate to the latest created instance and cleared when that instance is destroyed.
	 */
	public static BaseSlidingFragmentActivity instance;
	private HttpUtil httputil;
	private MyTask task;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		instance = this;
	}
	
	@Override
	protected void onDestroy() {
		// If an older activity is destroyed after a newer one has been created, this check stops
		// the newer activity's reference from being cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * Call this from the main thread, as AsyncTask.execute requires. A fresh task is made each
	 * time because a task can run only once.
	 */
	public void doRequest(int requestCode, String url, byte[] data) {
		httputil = new HttpUtil();
		task = new MyTask(requestCode, url, data);
		task.execute(new String[][] {});
	}
	
	public class MyTask extends AsyncTask<String[], Integer, String>{
		
		String url;
		byte[] data;
		int req = 0;
		
		public MyTask(int requestCode, String url, byte[] data) {
			req = requestCode;
			this.url = url;
			this.data = data;
		}
		
		@Override
		protected String doInBackground(String[]... params) {
			// The empty-string default means a caught ClientProtocolException or IOException is
			// reported as a failure.
			String result = "";
			try {
				result = HttpUtil.postRequestConn(url, data, BaseSlidingFragmentActivity.this);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
		
		@Override
		protected void onPostExecute(String result) {
			// With req 5, a body of "x" gives onRequestSuccess(5, "x"), and a null or empty body
			// gives onRequestFailure(5).
			if (result != null && result.length() > 0) {
				mInternalRequestCallback.onRequestSuccess(req, result);
			} else {
				mInternalRequestCallback.onRequestFailure(req);
			}
		}
	}
	
	private RequestCodeHandlerCallback mInternalRequestCallback = new RequestCodeHandlerCallback() {
		
		private BaseSlidingFragmentActivity mHost = BaseSlidingFragmentActivity.this;

		@Override
		public void onRequestSuccess(int requestCode, String body) {
			mHost.onRequestSuccess(requestCode, body);
		}
		
		@Override
		public void onRequestStart(int requestCode) {
			mHost.onRequestStart(requestCode);
		}

		@Override
		public void onRequestProgress(int reqeustCode, int bytesWritten,
				int totalSize) {
			mHost.onRequestProgress(reqeustCode, bytesWritten, totalSize);
		}

		@Override
		public void onRequestFinished(int requestCode) {
			mHost.onRequestFinished(requestCode);
		}

		@Override
		public void onRequestFailure(int requestCode) {
			// The common network-error hook runs ahead of the activity's own failure handler.
			notifyCommenNetError(requestCode);
			mHost.onRequestFailure(requestCode);	
		}

		public void notifyCommenNetError(int requestCode) {
			
		}
		
	};
	
	@Override
	public void onRequestProgress(int reqeustCode, int bytesWritten,
			int totalSize) {
	}
	
	@Override
	public void onRequestStart(int requestCode) {
	}
	
	@Override
	public void onRequestFinished(int requestCode) {
	}
}

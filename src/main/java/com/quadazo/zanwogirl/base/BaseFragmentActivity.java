/*
 * Base activity that sends a POST request on a background thread and reports the outcome through
 * its own RequestCodeHandlerCallback methods, matched by request code. doRequest starts a MyTask
 * that posts through HttpUtil with this activity as context. On the main thread, the task passes
 * the result to a private forwarding callback, which calls onRequestSuccess for a non-empty body
 * and onRequestFailure otherwise. The static instance is set in onCreate and cleared in onDestroy.
 * Subclasses must supply success and failure handling; the other callbacks are empty here.
 */
package com.quadazo.zanwogirl.base;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quadazo.zanwogirl.util.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public abstract class BaseFragmentActivity extends FragmentActivity implements
		RequestCodeHandlerCallback {

	public SharedPreferences preferences;
	public int memberCode;
	/**
	 * Set in onCreate, so it holds the most recently created instance and is shared by every
	 * subclass. Cleared in onDestroy if it still refers to the destroyed instance.
	 */
	public static BaseFragmentActivity instance;
	private HttpUtil httputil;
	private MyTask task;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		instance = this;
	}
	
	@Override
	protected void onDestroy() {
		// Without this identity check, destroying an older activity after a newer one was created
		// would null out the newer activity's reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * AsyncTask.execute has to be called from the main thread. Each request gets a new task
	 * because a task runs only once.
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
			// Only ClientProtocolException and IOException are caught below. Either one leaves
			// this empty string in place, and onPostExecute treats that as a failure.
			String result = "";
			try {
				// Uses the enclosing activity as the context.
				result = HttpUtil.postRequestConn(url, data, BaseFragmentActivity.this);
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
			// For req 7, a body of "[]" leads to onRequestSuccess(7, "[]"), while an empty or null
			// result leads to onRequestFailure(7).
			if (result != null && result.length() > 0) {
				mInternalRequestCallback.onRequestSuccess(req, result);
			} else {
				mInternalRequestCallback.onRequestFailure(req);
			}
		}
	}
	
	private RequestCodeHandlerCallback mInternalRequestCallback = new RequestCodeHandlerCallback() {
		
		private BaseFragmentActivity mHost = BaseFragmentActivity.this;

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
			// The shared error hook runs first, then the activity's own failure handler.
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

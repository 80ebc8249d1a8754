/*
 * Base fragment activity that posts a byte body to a URL on a background thread and delivers the
 * outcome to its RequestCodeHandlerCallback methods under the caller's request code. doRequest
 * creates a MyTask; the task calls HttpUtil with this activity as context and returns the response
 * text. Back on the main thread, a private forwarding callback maps a non-empty text to
 * onRequestSuccess and anything else to onRequestFailure. The static instance field tracks the
 * latest created activity. Subclasses provide success and failure; the start, progress and
 * finished callbacks default to doing nothing.
 */
package com.quadazo.zanwogirl.base;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quadazo.zanwogirl.util.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public abstract class BaseFragmentSecActivity extends FragmentActivity implements
		RequestCodeHandlerCallback {

	public SharedPreferences preferences;
	public int memberCode;
	/**
	 * Assigned in onCreate and cleared in onDestroy, so it holds the last created instance until
	 * that one is destroyed, shared across all subclasses of this class.
	 */
	public static BaseFragmentSecActivity instance;
	private HttpUtil httputil;
	private MyTask task;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		instance = this;
	}
	
	@Override
	protected void onDestroy() {
		// The identity check keeps a newer activity's reference intact when an older one is
		// destroyed after it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * execute must be called on the main thread, and since a task instance runs once, a fresh
	 * MyTask is created for every request.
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
			// Either caught exception type keeps this empty string, and onPostExecute maps an
			// empty string to onRequestFailure.
			String result = "";
			try {
				// Uses the enclosing activity as the context, as the other base activities do.
				result = HttpUtil.postRequestConn(url, data, BaseFragmentSecActivity.this);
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
			// For example, request code 2 with response "{}" becomes onRequestSuccess(2, "{}"); a
			// null or empty response becomes onRequestFailure(2).
			if (result != null && result.length() > 0) {
				mInternalRequestCallback.onRequestSuccess(req, result);
			} else {
				mInternalRequestCallback.onRequestFailure(req);
			}
		}
	}
	
	private RequestCodeHandlerCallback mInternalRequestCallback = new RequestCodeHandlerCallback() {
		
		private BaseFragmentSecActivity mHost = BaseFragmentSecActivity.this;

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
			// The common network-error hook is called before the activity's onRequestFailure.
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

/*
 * Sends a POST request on a background thread and reports the outcome to the fragment through the
 * RequestCodeHandlerCallback methods, keyed by an integer request code. doRequest builds a MyTask,
 * whose doInBackground posts the bytes through HttpUtil with the hosting activity as context. Its
 * onPostExecute hands the result to a private forwarding callback, which routes it to
 * onRequestSuccess or onRequestFailure on this fragment. Start, progress and finished have empty
 * defaults here, while success and failure are left to subclasses.
 */
package com.quadazo.zanwogirl.base;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadazo.zanwogirl.util.HttpUtil;

public abstract class BaseFragment extends Fragment implements RequestCodeHandlerCallback {

	public SharedPreferences preferences;
	public int memberCode;
	private HttpUtil httputil;
	private MyTask task;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	/**
	 * A new task is built on every call because an AsyncTask instance can be executed only once.
	 * The task field keeps only the latest one, but earlier tasks still finish and report under
	 * their own request codes.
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
			// Starting from the empty string means any caught exception yields "", which
			// onPostExecute reports as a failure.
			String result = "";
			try {
				result = HttpUtil.postRequestConn(url, data, getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread. For doRequest(3, url, data), a body of "ok" gives
			// onRequestSuccess(3, "ok"), while null or "" gives onRequestFailure(3).
			if (result != null && result.length() > 0) {
				mInternalRequestCallback.onRequestSuccess(req, result);
			} else {
				mInternalRequestCallback.onRequestFailure(req);
			}
		}
	}
	
	private RequestCodeHandlerCallback mInternalRequestCallback = new RequestCodeHandlerCallback() {
		
		private BaseFragment mHost = BaseFragment.this;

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
			// The shared error hook runs before the fragment's own failure handler.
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

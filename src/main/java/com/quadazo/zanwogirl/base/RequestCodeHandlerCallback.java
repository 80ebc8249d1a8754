package com.quadazo.zanwogirl.base;

/**
 * 处理请求回调结果
 *
 */
public interface RequestCodeHandlerCallback {
	/**
	 * request success, body is result response for the request
	 * @param requestCode
	 * @param body
	 */
	void onRequestSuccess(int requestCode, String body);
	
	/**
	 * the request start execute
	 * @param requestCode
	 */
	void onRequestStart(int requestCode);
	
	/**
	 * please att, then method may be call multi times
	 * @param reqeustCode
	 * @param bytesWritten current byte cursor
	 * @param totalSize total byte to send
	 */
	void onRequestProgress(int reqeustCode, int bytesWritten, int totalSize);
	/***
	 * the request execute finish
	 * @param requestCode
	 */
	void onRequestFinished(int requestCode);
	/**
	 * request execute error
	 * @param requestCode
	 */
	void onRequestFailure(int requestCode);
}

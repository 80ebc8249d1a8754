/*
 * Stands in for the Easemob (环信) chat SDK, which no registry serves: the callback of its asynchronous
 * calls (login, logout). This stand-in calls it on the main thread.
 */
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}

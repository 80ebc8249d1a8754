/*
 * Checked exception that wraps the cause of a failed read of a stored object, with a message
 * chosen by the caller.
 */
package com.quadazo.zanwogirl.util;

/**
 * 从SharedPreferences读取对象失败
 */
public class SharedPreferenceException extends Exception {

	private static final long serialVersionUID = 1L;

	public SharedPreferenceException(String message, Throwable cause) {
		super(message, cause);
	}
}

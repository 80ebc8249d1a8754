/*
 * Stands in for the Easemob (环信) chat SDK: the error its blocking calls throw (refused by the
 * chat server, or the server not reachable).
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	public EaseMobException(String message) {
		super(message);
	}
}

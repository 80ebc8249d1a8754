/*
 * Stands in for the Easemob (环信) chat SDK: told when the current user is no longer in a group,
 * removed from it or because it was dissolved (seen on a refresh from the chat server; called on the
 * main thread).
 */
package com.easemob.chat;

public interface EMGroupChangeListener {
	void onUserRemoved(String groupId, String groupName);

	void onGroupDestroy(String groupId, String groupName);
}

/*
 * Stands in for the Easemob (环信) chat SDK: told of friend invitations. The stand-in delivers the
 * invitations waiting on the chat server right after a login (on the main thread).
 */
package com.easemob.chat;

public interface EMContactListener {
	void onContactInvited(String username, String reason);
}

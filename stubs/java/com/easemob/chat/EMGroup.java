/*
 * Stands in for the Easemob (环信) chat SDK: a chat group the current user is in (a circle's chat).
 */
package com.easemob.chat;

public class EMGroup {
	private final String groupId, groupName, owner;

	EMGroup(String groupId, String groupName, String owner) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.owner = owner;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getOwner() {
		return owner;
	}
}

/*
 * Pairs the requesting user's id with the other user's id; both are primitive ints, so an unset id
 * reads as 0.
 */
package com.quadazo.zanwogirl.request;

public class AddFriendRequest {

	private int friend_userinfoid;//自己id

	private int friend_frienduserinfoid;//对方id

	public int getFriend_userinfoid() {
		return friend_userinfoid;
	}

	public void setFriend_userinfoid(int friend_userinfoid) {
		this.friend_userinfoid = friend_userinfoid;
	}

	public int getFriend_frienduserinfoid() {
		return friend_frienduserinfoid;
	}

	public void setFriend_frienduserinfoid(int friend_frienduserinfoid) {
		this.friend_frienduserinfoid = friend_frienduserinfoid;
	}
	
	
}

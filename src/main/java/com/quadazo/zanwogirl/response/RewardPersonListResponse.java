/*
 * Pairs a rewarding user's id with an avatar link. The id defaults to 0 and the avatar to null
 * until set.
 */
package com.quadazo.zanwogirl.response;

public class RewardPersonListResponse {

		private int desirereward_userinfoid;
		
		private String userinfo_headimg;

		public int getDesirereward_userinfoid() {
			return desirereward_userinfoid;
		}

		public void setDesirereward_userinfoid(int desirereward_userinfoid) {
			this.desirereward_userinfoid = desirereward_userinfoid;
		}

		public String getUserinfo_headimg() {
			return userinfo_headimg;
		}

		public void setUserinfo_headimg(String userinfo_headimg) {
			this.userinfo_headimg = userinfo_headimg;
		}

	
}

/*
 * Holds three strings, friendname, friendimg and myimg, fixed at construction and changeable
 * afterwards through setters.
 */
package com.quadazo.zanwogirl.model;

public class InfoChaXun {

	/**
	 * Declaring this constructor removes the default one, so instances always need all three
	 * strings. Passing friendimg and myimg in swapped order compiles but mixes them up.
	 */
	public InfoChaXun(String friendname, String friendimg, String myimg) {
		super();
		this.friendname = friendname;
		this.friendimg = friendimg;
		this.myimg = myimg;
	}
	private String friendname;
	private String friendimg;
	private String myimg;
	public String getFriendname() {
		return friendname;
	}
	public void setFriendname(String friendname) {
		this.friendname = friendname;
	}
	public String getFriendimg() {
		return friendimg;
	}
	public void setFriendimg(String friendimg) {
		this.friendimg = friendimg;
	}
	public String getMyimg() {
		return myimg;
	}
	public void setMyimg(String myimg) {
		this.myimg = myimg;
	}
	

}

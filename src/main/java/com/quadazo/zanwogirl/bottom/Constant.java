/*
 * Five label strings paired with five int flags, one of each per screen.
 */
package com.quadazo.zanwogirl.bottom;

public class Constant {
	public static final String STR_FRAGMENT_INDEX = "首页";
	public static final String STR_FRAGMENT_MODEL="圈子";
	public static final String STR_FRAGMENT_FIND = "赞吧";
	public static final String STR_FRAGMENT_ME = "约起";
	public static final String STR_FRAGMENT_HUO = "头条";

	/**
	 * Each flag is a distinct single bit, 0x02 through 0x20, so flags can be combined with OR and
	 * tested with AND without overlapping.
	 */
	public static final int SIGN_FRAGMENT_INDEX = 0x00000002;
	public static final int SIGN_FRAGMENT_MODEL = 0x00000004;
	public static final int SIGN_FRAGMENT_FIND = 0x00000008;
	public static final int SIGN_FRAGMENT_ME = 0x00000010;
	public static final int SIGN_FRAGMENT_HUO = 0x00000020;
}

/*
 * Process-wide static lists of PraiseDetails, five in all, plus a type string starting at "0"; any
 * class can read or replace them, and their contents last only while the process lives.
 */
package com.quadazo.zanwogirl.content;

import com.quadazo.zanwogirl.response.PraiseDetails;

import java.util.ArrayList;
import java.util.List;

public class CacheImgDataList {
	public static List<PraiseDetails> COLOR_LIST = new ArrayList<PraiseDetails>();
	public static List<PraiseDetails> FUCKER_LIST = new ArrayList<PraiseDetails>();
	public static List<PraiseDetails> THIGH_LIST = new ArrayList<PraiseDetails>();
	public static List<PraiseDetails> PLEASURE_LIST = new ArrayList<PraiseDetails>();
	public static List<PraiseDetails> THINGS_LIST = new ArrayList<PraiseDetails>();
	
	public static String TYPE="0";
}

/*
 * Global mutable static state: one shared list of Activity instances and three int counters that
 * start at 6, 9 and 3.
 */
package com.quadazo.zanwogirl.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：存储acitivity ，以及菜单栏红点状态栏信息
 *
 */
public class PublicWay {

	public static List<Activity> activityList = new ArrayList<Activity>();
	public static int num = 6;
	public static int numNew = 9;

	public static int InformationNew = 3;

}

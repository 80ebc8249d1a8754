/*
 * Stores the app's Resources and package name in static fields, then turns resource names into ids
 * at run time.
 */
package com.quadazo.zanwogirl.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 按名字查资源id，先调init；查不到时为0
 */
public class Res {
	private static Resources resources;
	private static String packageName;

	public static void init(Context context) {
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	public static int getDrawableID(String name) {
		// The type argument limits the search, so a name that exists only as an id gives 0 here.
		return resources.getIdentifier(name, "drawable", packageName);
	}

	public static int getWidgetID(String name) {
		return resources.getIdentifier(name, "id", packageName);
	}
}

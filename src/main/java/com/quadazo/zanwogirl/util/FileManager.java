/*
 * Builds a files path under CommonUtil.getRootFilePath(); only the SD-card branch ends with a
 * trailing slash.
 */
package com.quadazo.zanwogirl.util;

/**
 * 
 * 功能描述：文件管理类
 */
public class FileManager {	
	
	public static String getSaveFilePath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "com.geniuseoe2012/files/";
		} else {
			return CommonUtil.getRootFilePath() + "com.geniuseoe2012/files";
		}
	}
	
}

/*
 * Sums the byte length of a file, or recursively of every file under a folder, and scales the
 * total to the requested unit.
 */
package com.quadazo.zanwogirl.util.myFile;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {
	private static final int SIZETYPE_B = 1;
	private static final int SIZETYPE_KB = 2;
	private static final int SIZETYPE_MB = 3;
	private static final int SIZETYPE_GB = 4;

	/**
	 * 文件或文件夹（含子目录）的大小，sizeType：1 B，2 KB，3 MB，4 GB
	 */
	public static double getFileOrFilesSize(String path, int sizeType) {
		double size = getSize(new File(path));
		switch (sizeType) {
		case SIZETYPE_KB:
			return size / 1024;
		case SIZETYPE_MB:
			return size / (1024 * 1024);
		case SIZETYPE_GB:
			// 1024 * 1024 * 1024 is 1073741824, which still fits an int. Any sizeType other than 2
			// to 4 returns plain bytes.
			return size / (1024 * 1024 * 1024);
		default:
			return size;
		}
	}

	private static long getSize(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file, a missing path or an unreadable folder. length
		// then gives the file's size, or 0 when the file does not exist.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getSize(child);
		}
		return size;
	}
}

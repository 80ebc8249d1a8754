/*
 * Guesses an image format from a file's first four bytes by writing them as uppercase hex and
 * matching known prefixes.
 */
package com.quadazo.zanwogirl.util.myFile;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 按文件头判断图片类型
 */
public class FileType {

	/**
	 * 返回"jpg"、"png"、"gif"、"bmp"，无法识别或读不到时为null
	 */
	public static String getFileType(String path) {
		byte[] head = new byte[4];
		int n;
		try {
			FileInputStream in = new FileInputStream(path);
			try {
				// read may return fewer than 4 bytes, or -1 on an empty file; the loop then adds
				// less or nothing, and a short string can match no prefix longer than itself.
				n = in.read(head);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < n; i++) {
			hex.append(String.format("%02X", head[i]));
		}
		String h = hex.toString();
		if (h.startsWith("FFD8FF")) {
			return "jpg";
		} else if (h.startsWith("89504E47")) {
			return "png";
		} else if (h.startsWith("47494638")) {
			return "gif";
		} else if (h.startsWith("424D")) {
			return "bmp";
		}
		return null;
	}
}

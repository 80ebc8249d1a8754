/*
 * A named list of ImageItem objects; count starts at 0 and is not kept in step with imageList.
 */
package com.quadazo.zanwogirl.util;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}

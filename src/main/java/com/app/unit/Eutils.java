/*
 * Storage helpers for images.
 */
package com.app.unit;

import android.content.Context;

import com.app.data.Constants;

import java.io.File;

public class Eutils {

	/**
	 * 创建图片存放目录（应用缓存目录下的 Constants.ImageCachePath），记入 Constants.filePath 并返回
	 */
	public static File createImageFile(Context context) {
		// Under the app's cache directory, which the system may clear when storage runs low.
		File dir = new File(context.getCacheDir(), Constants.ImageCachePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Each call overwrites the shared value with this directory.
		Constants.filePath = dir;
		return dir;
	}
}

/*
 * Loads images by URL off the UI thread and sets them on ImageViews on the UI thread. Bitmaps are
 * kept in a memory cache and their bytes in files under Constants.ImageCachePath, so a URL is
 * downloaded once. When a view is handed a new URL before an older load ends, the older result
 * is dropped.
 */
package com.app.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	/** 解码后图片的最大边长（像素），避免大图占满内存 */
	private static final int MAX_SIZE = 1280;
	/**
	 * A budget of one eighth of the maximum heap, counted in bytes because sizeOf returns bytes
	 * per bitmap; it is static, so every loader shares it.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	/**
	 * Three threads shared by all loaders; further loads wait in the queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * Maps each view to the URL last asked for it; weak keys let views that are gone drop out.
	 */
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = Eutils.createImageFile(context);
	}

	/**
	 * 显示图片：先取内存缓存，否则在后台从磁盘缓存或网络加载
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a cache hit also makes any pending older load for
		// this view stale.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded != null) {
					memoryCache.put(url, loaded);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// For example, if a view is asked for A and then for B, A's result finds B
						// in the map and is not shown; it stays cached.
						if (loaded != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		// Named from the URL's hash, so the same URL maps to the same file on later runs.
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(HttpHelper.encodeUrl(url))
						.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				try {
					byte[] data = HttpHelper.readAll(conn.getInputStream());
					// 先写临时文件再改名，同一地址同时加载时不会读到写了一半的文件
					File temp = File.createTempFile("img", null, cacheDir);
					FileOutputStream out = new FileOutputStream(temp);
					try {
						out.write(data);
					} finally {
						out.close();
					}
					temp.renameTo(file);
				} finally {
					conn.disconnect();
				}
			}
			// Runs for both fresh and existing files; a file that fails to decode is deleted, so
			// the next request downloads it again.
			Bitmap bitmap = decodeFile(file);
			if (bitmap == null) {
				file.delete();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure removes the file, so no partial download is reused.
			file.delete();
			return null;
		}
	}

	private Bitmap decodeFile(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass reads only the width and height and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int scale = 1;
		// Halves until both sides fit; for example, 4000×3000 gives 2000×1500 at scale 2, then
		// 1000×750 at scale 4, so inSampleSize is 4.
		while (options.outWidth / scale > MAX_SIZE || options.outHeight / scale > MAX_SIZE) {
			scale *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}

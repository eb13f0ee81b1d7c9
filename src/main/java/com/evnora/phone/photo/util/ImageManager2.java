/*
 * Loads images for ImageViews without blocking the screen. displayImage shows a placeholder at
 * once, decodes a reduced bitmap on a shared pool of three threads, and then posts the bitmap to
 * the main thread. The view's tag holds the path last requested, so a late result for a recycled
 * view is dropped. One instance is created lazily and shared, and the Context argument is not
 * kept.
 */
package com.evnora.phone.photo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步加载：先显示默认图，后台按目标大小缩小读取本地文件（或http地址）后显示
 */
public class ImageManager2 {

	private static ImageManager2 imageManager;
	private static ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Bound to the main looper so that setImageBitmap always runs on the UI thread, whichever pool
	 * thread decoded the image.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private ImageManager2(Context context) {
	}

	public static ImageManager2 from(Context context) {
		if (imageManager == null) {
			imageManager = new ImageManager2(context);
		}
		return imageManager;
	}

	/**
	 * 显示图片
	 * 
	 * @param imageView 显示控件
	 * @param path 本地路径或http地址
	 * @param resId 加载前及加载失败时显示的图片
	 * @param width 目标宽
	 * @param height 目标高
	 */
	public void displayImage(final ImageView imageView, final String path, int resId, final int width, final int height) {
		imageView.setImageResource(resId);
		imageView.setTag(path);
		// A null or empty path leaves only the placeholder and queues no work.
		if (path == null || path.length() == 0) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, width, height);
				// A null decode, from an I/O error or unreadable data, leaves the placeholder in
				// place.
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 控件已被复用显示别的图片时不再设置
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap decode(String path, int width, int height) {
		try {
			byte[] data = null;
			// A remote image is read fully into memory once, so the bounds pass and the real
			// decode both use the same bytes without fetching twice.
			if (path.startsWith("http")) {
				data = read(new URL(path).openStream());
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			if (data != null) {
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} else {
				BitmapFactory.decodeFile(path, options);
			}
			int sample = 1;
			// The sample doubles while halving again still covers the target in both dimensions.
			// For example, 1600x1200 with a 100x100 target reaches 8 (200x150), because 16 would
			// give 100x75. A zero or negative target keeps sample 1.
			while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, options) : BitmapFactory.decodeFile(path, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private byte[] read(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		while ((len = is.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		is.close();
		return out.toByteArray();
	}
}

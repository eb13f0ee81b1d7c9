// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows an image in an ImageView: an http(s) address is fetched on a worker thread and shown on
 * the main thread; anything else is read as a local file path. An image that cannot be read
 * shows the configured load-failed image.
 */
public class BitmapUtils {

	private final BitmapFactory.Options options = new BitmapFactory.Options();
	private int loadFailedImage;

	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		options.inPreferredConfig = config;
	}

	/**
	 * Each call reads or fetches the image again, because this stub keeps no memory or disk cache,
	 * unlike xUtils, and it shows no image while loading.
	 */
	public void display(final ImageView view, final String uri) {
		if (uri == null || !uri.startsWith("http")) {
			show(view, BitmapFactory.decodeFile(uri, options));
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		Thread worker = new Thread(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(uri).openStream()) {
				bitmap = BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				// shown as the load-failed image
			}
			Bitmap loaded = bitmap;
			main.post(() -> show(view, loaded));
		});
		worker.setDaemon(true);
		worker.start();
	}

	private void show(ImageView view, Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else if (loadFailedImage != 0) {
			view.setImageResource(loadFailedImage);
		}
	}
}

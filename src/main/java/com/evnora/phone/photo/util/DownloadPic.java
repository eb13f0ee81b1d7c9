/*
 * Fetches a remote file on a background thread and reports through a Handler. download stores the
 * handler, URL, file name and success code, then starts a thread that runs downLoad. If the file
 * already exists in either of two cache directories, only the success code is sent. Otherwise a
 * POST request is made, and a 200 body is streamed into a cache directory under fileName. For URLs
 * ending in "3gpp" the success message carries an empty string; other files are decoded and the
 * Bitmap is sent. Failures send DOWNLOAD_FAIL with a text message, and all calls on one instance
 * share these fields.
 */
package com.evnora.phone.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;

import com.evnora.phone.PostUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadPic implements Runnable {
	private static final String TAG = "DownloadPic";
	public static final int DOWNLOAD_SUCCESS = 10;
	public static final int DOWNLOAD_FAIL = 20;
	private String mUrl; // 图片的url地址
	private InputStream inputStream;
	private Handler mhandler;

	private String fileName;
	/**
	 * The message code sent on success or on a cache hit; it only stays distinguishable if it
	 * differs from DOWNLOAD_FAIL (20).
	 */
	private int re;
	private HttpURLConnection conn;

	/**
	 * 图片下载
	 * 
	 * @param handler
	 * @param url
	 */
	public void download(Handler handler, String url, String Filename, int rec) {
		mhandler = handler; // 将handler从外部传进来。
		mUrl = url;
		re = rec;
		fileName = Filename;
		// Returns at once; results arrive as messages on the handler's thread.
		new Thread(this).start();// 向网络发送请求是耗时的操作，用Thread来作。
	}

	@Override
	public void run() {
		// An IOException becomes DOWNLOAD_FAIL with an empty message, and finally closes the
		// stream on every path.
		try {
			downLoad();
		} catch (IOException e) {
			e.printStackTrace();
			error("");
			return;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				inputStream = null;
			}

		}

	}

	/**
	 * 下载文件
	 * 
	 * @throws IOException
	 */
	private void downLoad() throws IOException {

		String picPath = Environment.getExternalStorageDirectory() + PostUrl.soundCacheUrl;
		String picBd = Environment.getExternalStorageDirectory() + PostUrl.pic_path_bd;

		File f_file = new File(picPath + fileName);
		File f_buduan = new File(picBd + fileName);

		if (f_file.exists() || f_buduan.exists()) {

			// A cache hit sends no obj, so receivers cannot count on a Bitmap.
			mhandler.sendEmptyMessage(re);
		} else {

			URL url = new URL(mUrl);

			Log.i("connectionTask", "send request::" + mUrl);

			conn = (HttpURLConnection) url.openConnection();
			// Timeouts are in milliseconds: 60 s to connect and 30 s to read.
			conn.setConnectTimeout(1000 * 60);
			conn.setReadTimeout(1000 * 30);
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;");
			conn.setRequestProperty("Cache-Control", "no-chache");
			conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 60; Windows.NT)");
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("charset", "UTF-8");
			conn.setRequestProperty("Accept", "*/*");

			// This call performs the connection, so the timeouts above apply here.
			int code = conn.getResponseCode(); // 取得返回的响应码
			Log.d(TAG, "[downLoad]" + code);
			switch (code) {
			case HttpURLConnection.HTTP_OK: // 200
				inputStream = conn.getInputStream();
				String newUrl = mUrl.substring(mUrl.lastIndexOf("/") + 1);
				if (mhandler != null) {
					if (inputStream != null) {
						if (mUrl != null && mUrl.endsWith("3gpp")) {
							// Audio files go to a fixed subdirectory instead of the PostUrl cache
							// path.
							String pathBd = Environment.getExternalStorageDirectory() + "/zendavel/caceSound/";
							getDate(inputStream, newUrl, pathBd);
							if (new File(pathBd + fileName).exists()) {
								mhandler.sendMessage(mhandler.obtainMessage(re, ""));
							}
						} else {
							if (mUrl != null) {
								String pathBd = Environment.getExternalStorageDirectory() + PostUrl.soundCacheUrl;
								getDate(inputStream, newUrl, pathBd);
								File saved = new File(pathBd + fileName);
								// If getDate failed, the file is absent and no success message
								// follows; getDate has already reported the failure.
								if (saved.exists()) {
									// decodeFile returns null for undecodable data, which becomes
									// a failure message.
									Bitmap myBitmap = BitmapFactory.decodeFile(saved.getPath());
									if (myBitmap != null) {
										mhandler.sendMessage(mhandler.obtainMessage(re, myBitmap));
									} else {
										error("文件加载错误!");
									}
								}
							}

						}
					} else {
						mhandler.sendMessage(mhandler.obtainMessage(DOWNLOAD_FAIL, "访问有误"));
					}
				}
				break;

			// Only 404 gets its own message; every other non-200 code gets the generic one.
			case HttpURLConnection.HTTP_NOT_FOUND: // 404
				error("服务器上没有该文件请先上传!");
				break;

			default:
				error("文件加载错误!");
				break;
			}
		}

	}

	/**
	 * With no handler, failures are dropped silently.
	 */
	private void error(String msg) {
		if (mhandler != null) {
			mhandler.sendMessage(mhandler.obtainMessage(DOWNLOAD_FAIL, msg));
		}
	}

	public void getDate(InputStream is, String name, String paths) {
		File path = Environment.getExternalStorageDirectory();
		StatFs statfs = new StatFs(path.getPath());
		long blocSize = statfs.getBlockSize();
		long availaBlock = statfs.getAvailableBlocks() - 4;
		// Free bytes = block size × (available blocks − 4); for example, 4096 × (10,000 − 4) =
		// 40,943,616, which is above the 30 MB limit.
		long sd_c = blocSize * availaBlock;
		int size_int = 30;
		// Nothing is written and the stream is left unread.
		if (sd_c <= 0) {
			error("手机存储不足,请清理");
		} else {
			// 30 × 1024 × 1024 = 31,457,280 bytes, which fits in an int.
			if (sd_c < size_int * 1024 * 1024) { // 可用空间少于30M时删除缓存目录

				File sdcache = new File(paths);
				if (sdcache.exists()) {
					// File.delete removes a directory only if it is empty, so a populated cache
					// directory stays.
					sdcache.delete();
				}
			}

			try {
				File dir = new File(paths);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// 保存时使用下载时传入的文件名
				File file = new File(paths + fileName);
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				while ((ch = is.read(buf)) != -1) {

					// Writes only ch bytes, because the last read may fill part of the buffer.
					fos.write(buf, 0, ch);
				}
				is.close();
				fos.flush();
				fos.close();
				fos = null;
			} catch (IOException e) {
				// Copy errors remove the partial file and send a failure message.
				e.printStackTrace();
				new File(paths + fileName).delete();
				error("文件加载错误!");
			}
		}
	}

}

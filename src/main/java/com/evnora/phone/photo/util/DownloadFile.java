/*
 * Downloads one address on a new background thread and writes it into a local cache tree that
 * mirrors the address path, reporting back through a Handler. download stores the handler and
 * address in fields and then starts the thread, so one instance should run only one download at a
 * time. Success sends DOWNLOAD_SUCCESS with the absolute file path. A non-200 status or an I/O
 * error sends DOWNLOAD_FAIL with a message text.
 */
package com.evnora.phone.photo.util;

import android.os.Handler;
import android.util.Log;

import com.evnora.phone.PostUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载文件，保存到 root_url + soundCacheUrl + 地址的路径部分
 * （如 .../xt/video_1.apk 存为 root_url/Credit_picCache/xt/video_1.apk），
 * 完成后向handler发送 DOWNLOAD_SUCCESS，失败发送 DOWNLOAD_FAIL
 */
public class DownloadFile implements Runnable {
	private static final String TAG = "DownloadFile";
	public static final int DOWNLOAD_SUCCESS = 10;
	public static final int DOWNLOAD_FAIL = 20;
	private String mUrl;
	private Handler mhandler;

	/**
	 * 文件下载
	 * 
	 * @param handler
	 * @param url
	 */
	public void download(Handler handler, String url) {
		mhandler = handler;
		mUrl = url;
		new Thread(this).start();
	}

	@Override
	public void run() {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(mUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(1000 * 60);
			conn.setReadTimeout(1000 * 30);
			// Any status other than 200 counts as failure, and no file is created.
			int code = conn.getResponseCode();
			Log.d(TAG, "[download]" + code);
			if (code != HttpURLConnection.HTTP_OK) {
				mhandler.sendMessage(mhandler.obtainMessage(DOWNLOAD_FAIL, "文件加载错误!"));
				return;
			}
			// substring(1) drops the leading slash of the address path so that it appends under
			// the cache folder. The parent folders are created before the file is opened.
			File file = new File(PostUrl.root_url + PostUrl.soundCacheUrl + url.getPath().substring(1));
			file.getParentFile().mkdirs();
			inputStream = conn.getInputStream();
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int ch;
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((ch = inputStream.read(buf)) != -1) {
				fos.write(buf, 0, ch);
			}
			fos.flush();
			mhandler.sendMessage(mhandler.obtainMessage(DOWNLOAD_SUCCESS, file.getAbsolutePath()));
		} catch (IOException e) {
			e.printStackTrace();
			mhandler.sendMessage(mhandler.obtainMessage(DOWNLOAD_FAIL, "文件加载错误!"));
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

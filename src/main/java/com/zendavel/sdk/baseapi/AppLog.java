/*
 * Writes messages to the Android log or appends them to a text file on external storage.
 */
package com.zendavel.sdk.baseapi;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志：level 0 调试，1 信息，2 警告
 */
public class AppLog {

	public static void out(String tag, Object msg, byte level) {
		// Any level other than 0 or 1, negative values included, is logged as a warning.
		int priority = level == 0 ? Log.DEBUG : level == 1 ? Log.INFO : Log.WARN;
		Log.println(priority, String.valueOf(tag), String.valueOf(msg));
	}

	/**
	 * 追加写入 <sd卡>/Credit/log/<fileName>
	 */
	public static void logToFile(String tag, CharSequence msg, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/Credit/log");
		dir.mkdirs();
		try {
			// Passing true opens the file in append mode, so each call adds one "tag message"
			// line. Write failures are printed and dropped.
			FileWriter writer = new FileWriter(new File(dir, fileName), true);
			writer.write(tag + " " + msg + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Static helpers for bitmaps. They decode resources and files, either full size or downsampled,
 * write bitmaps to JPEG or PNG files, and convert bitmaps to byte arrays, Base64 text or
 * drawables. None of them keep state, and the file writers print I/O errors and carry on rather
 * than throwing.
 */
package com.evnora.phone.photo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.evnora.phone.PostUrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 */
public class PictureUtils {

	/**
	 * 以省内存的方式(RGB_565)读取资源图片；非位图资源按原样取出
	 */
	public static Drawable getDrawbale(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		// decodeStream returns null for resources that are not bitmaps, such as XML drawables, so
		// those fall back to the normal resource loader.
		if (bitmap == null) {
			return context.getResources().getDrawable(resId);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public static Bitmap getBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 按目标宽高缩小读取
	 */
	public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// The sample doubles while half again still meets both requested sizes. For example,
		// 4000x3000 with a 1000x1000 request stops at 2 (2000x1500), because 4 would give a height
		// of 750.
		while (options.outHeight / (inSampleSize * 2) >= reqHeight
				&& options.outWidth / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 以JPEG保存到path
	 */
	public static void saveBitmap(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存成本地png图片，返回路径；dir为null时存到本地备份目录
	 */
	public static String createFile(Bitmap bitmap, String dir) {
		File folder = new File(dir == null ? PostUrl.pic_path_bd : dir);
		folder.mkdirs();
		// The file is named after the current time in milliseconds. The path is returned even when
		// writing failed.
		File file = new File(folder, System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparent areas are lost in these bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 图片转成base64字符串
	 */
	public static String bitmaptoString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Base64.DEFAULT inserts a line break every 76 characters, so the text spans several
		// lines.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}

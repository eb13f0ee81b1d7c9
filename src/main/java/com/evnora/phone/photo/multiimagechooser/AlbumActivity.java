/*
 * A picker variant that posts the chosen list as message what 0 to a static Handler, instead of
 * returning an activity result.
 */
package com.evnora.phone.photo.multiimagechooser;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 相册选图（通过Handler返回）：选好后把选中的图片列表以what=0发给设置的Handler
 */
public class AlbumActivity extends ImageList {

	private static Handler mHandler;

	public static void setmHandler(Handler handler) {
		mHandler = handler;
	}

	@Override
	protected void done(ArrayList<PhotoItemModel> list) {
		// setmHandler must be called before the user confirms. Because the Handler is static, the
		// most recently set one receives the list.
		Message msg = mHandler.obtainMessage(0, list);
		mHandler.sendMessage(msg);
		finish();
	}
}

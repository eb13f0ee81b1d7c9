/*
 * Supplies one full-size, black-backed ImageView per image address to a Gallery-style list, and
 * fills each view once its file has been downloaded. getView asks the shared DownloanLogic to
 * fetch the address under a cache name, and records the view under the key "picc" plus its
 * position. The handler later rebuilds the same cache path for the position carried in the message
 * and sets the decoded bitmap as that view's background. ownposition holds the position most
 * recently passed to getItem, getItemId or getView.
 */
package com.evnora.phone.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.AppLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 多图查看
 */

public class ImagePhotoAdapter extends BaseAdapter {
	private Context mContext;
	/** 所有要展示图片的地址集合 */
	private ArrayList<String> selectedDataList;

	private int ownposition;

	private DownloanLogic downloanLogic;
	
	/**
	 * Maps "picc" plus a position to the view last returned for that position; the handler looks
	 * views up here.
	 */
	private Map<String,ImageView> map;

	public int getOwnposition() {
		return ownposition;
	}

	public void setOwnposition(int ownposition) {
		this.ownposition = ownposition;
	}

	public ImagePhotoAdapter(Context c) {
		this.mContext = c;
	}

	/**
	 * 查看图片
	 * 
	 * @param c
	 *            上下文
	 * @param selectedDataList
	 *            所有要展示图片的地址集合
	 * @param selectPostion
	 *            选择的那张图片
	 */
	public ImagePhotoAdapter(Context c, ArrayList<String> selectedDataList,
			int selectPostion) {
		this.mContext = c;
		this.selectedDataList = selectedDataList;
		this.ownposition = selectPostion;

		if (DownloanLogic.getIntance() != null) {
			downloanLogic = DownloanLogic.getIntance();
		}
		map = new HashMap<String,ImageView>();
	}

	@Override
	public int getCount() {

		return selectedDataList == null ? 0 : selectedDataList.size();
	}

	@Override
	public Object getItem(int position) {
		this.ownposition = position;
		return position;
	}

	@Override
	public long getItemId(int position) {

		this.ownposition = position;
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageview = null;
		this.ownposition = position;
		if (convertView == null) {// if it's not recycled，initialize some
									// attributes

			imageview = new ImageView(mContext);

			imageview.setBackgroundColor(0xFF000000);
			imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);

			imageview.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		} else {
			imageview = (ImageView) convertView;
		}

		String picUrl = selectedDataList.get(position);
		AppLog.out("图片查看地址：", picUrl, (byte) 1);
		// The handler is handed to the download logic before each download, so completion messages
		// for these images reach this adapter.
		downloanLogic.setData(handler);
		// The cache name is everything after the last "/" with "b" appended; for "a/b/pic.jpg" it
		// is "pic.jpgb", the same name the handler rebuilds under the cache directory.
		downloanLogic.download(position, picUrl, picUrl.substring(picUrl.lastIndexOf("/") + 1, picUrl.length()) + "b");
		map.put("picc" + position, imageview);
		return imageview;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (null == selectedDataList) {
				return;
			}
			int size = selectedDataList.size();
			for (int i = 0; i < size; i++) {

				String picna = PostUrl.root_url
						+ PostUrl.soundCacheUrl
						+ selectedDataList.get(i).substring(
								selectedDataList.get(i).lastIndexOf("/") + 1,
								selectedDataList.get(i).length()) + "b";
				// msg.what is compared with each position, so only the image at the completed
				// position is refreshed, and only if its cached file exists and a view was
				// recorded for it.
				if (msg.what == i) {
					File file = new File(picna);
					if (file.exists()) {
						if (map.get("picc" + i) != null) {
							map.get("picc" + i).setBackgroundDrawable(PictureUtils.bitmap2Drawable(PictureUtils.getBitmap(picna)));
						}

					}
				}
			}
		};
	};
}

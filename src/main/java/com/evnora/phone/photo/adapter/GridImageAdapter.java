/*
 * Feeds a grid with one tile per image item, recycling ImageViews as the grid scrolls. Two
 * reserved path strings mark button tiles that show fixed drawables. Every other path goes to
 * ImageManager2, which shows a placeholder at once and then loads a reduced bitmap in the
 * background. The list is held by reference, so callers change it directly and then call
 * notifyDataSetChanged.
 */
package com.evnora.phone.photo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnora.phone.R;
import com.evnora.phone.photo.multiimagechooser.PhotoItemModel;
import com.evnora.phone.photo.util.ImageManager2;

import java.util.ArrayList;

/**
 * 图片网格：显示每张图片的缩小图，末尾两项“camera_default”（相册选图）和“camera_photoling”（拍照）显示按钮图
 */
public class GridImageAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<PhotoItemModel> dataList;

	private int size;

	public GridImageAdapter(Context c, ArrayList<PhotoItemModel> dataList) {
		mContext = c;
		this.dataList = dataList;
		// Tile height is 100 density-independent pixels converted to pixels: 100 * 2.0 = 200 px on
		// a density-2 screen. The tile width fills its column.
		size = (int) (100 * c.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
		} else {
			imageView = (ImageView) convertView;
		}
		String path = dataList.get(position).getPath();
		if ("camera_default".equals(path)) {
			// The button tiles still set the tag to their own path, so a pending background load
			// for this recycled view no longer matches the tag and will not overwrite the button
			// image.
			imageView.setTag(path);
			imageView.setImageResource(R.drawable.camera_default);
		} else if ("camera_photoling".equals(path)) {
			imageView.setTag(path);
			imageView.setImageResource(R.drawable.camera_photo_bg);
		} else {
			// The 100x100 target only limits downsampling; the tile crops whatever size comes
			// back.
			ImageManager2.from(mContext).displayImage(imageView, path, R.drawable.camera_default, 100, 100);
		}
		return imageView;
	}
}

/*
 * Supplies full-screen image views to a gallery widget from a list of photo items. Each view's
 * path goes to ImageManager2.displayImage along with a default drawable and 100 by 100 size
 * arguments. ownposition follows whichever position the widget last queried, not a user choice.
 */
package com.evnora.phone.photo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.evnora.phone.R;
import com.evnora.phone.photo.multiimagechooser.PhotoItemModel;
import com.evnora.phone.photo.util.ImageManager2;

import java.util.ArrayList;

public class ImagePhotoAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<PhotoItemModel> selectedDataList;

	/**
	 * Starts as the constructor's position, then every getItem, getItemId and getView call
	 * overwrites it with the position just requested.
	 */
	private int ownposition;

	public int getOwnposition() {
		return ownposition;
	}

	public void setOwnposition(int ownposition) {
		this.ownposition = ownposition;
	}

	/**
	 * Leaves selectedDataList null, so getCount reports zero items and getView is never reached.
	 */
	public ImagePhotoAdapter(Context c) {
		mContext = c;
	}

	public ImagePhotoAdapter(Context c,
			ArrayList<PhotoItemModel> selectedDataList, int selectPostion) {
		mContext = c;
		this.selectedDataList = selectedDataList;
		this.ownposition = selectPostion;
	}

	@Override
	public int getCount() {
		// A null list gives an empty gallery instead of a NullPointerException.
		return selectedDataList == null ? 0 : selectedDataList.size();

	}

	@Override
	public Object getItem(int position) {
		this.ownposition = position;
		// Returns the position itself, not the PhotoItemModel, so callers that need the item must
		// index selectedDataList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		this.ownposition = position;
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.ownposition = position;
		ImageViewExt imageview;
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			imageview = new ImageViewExt(mContext);
			// Styling is applied only to new views; recycled ones keep it, which is why
			// convertView can be cast back to ImageViewExt below.
			imageview.setBackgroundColor(0xFF000000);
			imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageview.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		} else {
			imageview = (ImageViewExt) convertView;
		}

		String path;
		// A path containing "getThumb" switches to the item's thumb string; for example, a path
		// ".../getThumb?id=5" shows getThumb() instead.
		if (selectedDataList.get(position).getPath().contains("getThumb")) {
			path = selectedDataList.get(position).getThumb();
		} else {
			path = selectedDataList.get(position).getPath();
		}
		ImageManager2.from(this.mContext).displayImage(imageview, path,
				R.drawable.camera_default, 100, 100);
		return imageview;
	}
}

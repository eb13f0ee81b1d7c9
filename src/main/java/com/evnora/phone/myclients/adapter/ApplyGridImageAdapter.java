/*
 * Shows each CustomerPhotoMaintainModel's photo path as a full-size image, one per item in a
 * Gallery-style view. Images load through one xUtils BitmapUtils created by the three-argument
 * constructor. ownposition is overwritten by both getItemId and getView, so it holds the last
 * position queried or bound, not a position the user picked.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.evnora.phone.R;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.evnora.phone.photo.adapter.ImageViewExt;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class ApplyGridImageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CustomerPhotoMaintainModel> selectedDataList;
	private int ownposition;
	private BitmapUtils bitmapUtilsHead;

	 public int getOwnposition() {
		return ownposition;
	}

	public void setOwnposition(int ownposition) {
		this.ownposition = ownposition;
	}

	 /**
	  * This constructor leaves selectedDataList and bitmapUtilsHead unset, so getCount returns 0.
	  * Image loading is configured only by the three-argument constructor.
	  */
	 public ApplyGridImageAdapter(Context c) {
		mContext = c;
	 }
     public ApplyGridImageAdapter(Context c,ArrayList<CustomerPhotoMaintainModel> selectedDataList,int selectPosition) {
 		mContext = c;
 		this.selectedDataList = selectedDataList;
 		ownposition=selectPosition;
 		// Failed loads fall back to the back_press drawable. RGB_565 decodes each pixel into two
 		// bytes instead of four, and this setting applies to every photo in the list.
 		bitmapUtilsHead = new BitmapUtils(mContext);
 		bitmapUtilsHead
 				.configDefaultLoadFailedImage(R.drawable.back_press);
 		bitmapUtilsHead.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

 	}

	public int getCount() {
		return selectedDataList==null ? 0 : selectedDataList.size();
	}

	public CustomerPhotoMaintainModel getItem(int position) 
    {
        return selectedDataList.get(position);
    }

	public long getItemId(int position) {
		// Side effect: this call also changes what getOwnposition returns afterwards.
		ownposition=position;
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {		
		ImageViewExt imageview;
		ownposition=position;
		// A view is built only when none is recycled. A recycled convertView is cast to
		// ImageViewExt, so every view passed back must have come from this method.
		if (convertView == null) {
			imageview = new ImageViewExt(mContext);
			imageview.setBackgroundColor(0xFF000000);
			imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageview.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		} else {
			imageview = (ImageViewExt) convertView;
		}		
		String path=getItem(position).getPHOTO_PATH();
		bitmapUtilsHead.display(imageview, path);
		return imageview;
	}
	
}

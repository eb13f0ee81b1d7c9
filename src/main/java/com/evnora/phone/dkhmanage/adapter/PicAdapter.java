/*
 * Supplies image views, built in code, for PicSoundModel entries shown in an AbsListView. Each
 * view is loaded from its entry's path by one xUtils BitmapUtils instance shared across all rows.
 * The constructor configures that loader once, so every display call uses the load-failed
 * placeholder and RGB_565 bitmaps. setLists swaps the data and redraws.
 */
package com.evnora.phone.dkhmanage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.dkhmanage.model.PicSoundModel;
import com.lidroid.xutils.BitmapUtils;
import com.zendavel.sdk.activity.SuperActivity;

import java.util.List;

/**
 * @Title: PicAdapter.java
 */
public class PicAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * One loader shared by every row, so the configuration set in the constructor applies to all
	 * image loads.
	 */
	private BitmapUtils bitmapUtilsHead ;

	public PicAdapter(Context mContext) {
		this.mContext=mContext;
		bitmapUtilsHead = new BitmapUtils(mContext);
		mInflater = LayoutInflater.from(mContext);
		// Shown in place of any image whose path fails to load.
		bitmapUtilsHead.configDefaultLoadFailedImage(R.drawable.loadfailed);
		// RGB_565 uses 2 bytes per pixel and no alpha channel, half the memory of ARGB_8888.
		bitmapUtilsHead.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	/**
	 * Null until setLists is called, which getCount reports as zero items.
	 */
	List<PicSoundModel> mObjects ;
	public int getCount() {
		return mObjects == null ? 0:mObjects.size();
	}

	public PicSoundModel getItem(int pos) {
		return mObjects.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}
	public List<PicSoundModel> getList() {
		return mObjects;
	}
	
	 /**
	  * Keeps the caller's list reference and redraws. Later changes made to that list show up
	  * after the next notifyDataSetChanged.
	  */
	 public void setLists(List<PicSoundModel> mObjects) {
			this.mObjects = mObjects;
			notifyDataSetChanged();
		}

	public View getView(int pos, View iView, ViewGroup vGroup) {
		ViewHolder viewHolder;
		if(iView==null){
			ImageView  ig1=new ImageView(mContext);
			iView=ig1;
			viewHolder=new ViewHolder();
			viewHolder.itemImage=(ImageView) iView;
			viewHolder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Width wraps the image and height is fixed at 50dp. The cast means mContext must be a
			// SuperActivity, because dip2px is called on it.
			viewHolder.itemImage.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, ((SuperActivity)mContext).dip2px( mContext, 50.0F)));	
			iView.setTag(viewHolder);
			// Every cell gets colors[0] with no parity striping, and the reuse branch below sets
			// the same value.
			iView.setBackgroundColor(CreditserviceApp.colors[0]);
		}else {
			iView.setBackgroundColor(CreditserviceApp.colors[0]);
			viewHolder=(ViewHolder) iView.getTag();
		}
		 String url =mObjects.get(pos).getPath();
		 // Runs on every bind, so a recycled view is pointed at the current position's path rather
		 // than keeping its old image source.
		 bitmapUtilsHead.display(viewHolder.itemImage,url);
		return iView;
	}
	 
	 class ViewHolder {  
		 public ImageView itemImage;
	 }  
}

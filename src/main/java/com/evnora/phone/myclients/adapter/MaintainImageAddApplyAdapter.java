/*
 * Shows a list of customer photos. Each CustomerPhotoMaintainModel becomes a row whose ImageView
 * is filled from the model's getPHOTO_PATH value by one xUtils BitmapUtils instance created in the
 * constructor. setLists replaces the data and calls notifyDataSetChanged so that getView runs
 * again. There is no row highlight in this adapter.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MaintainImageAddApplyAdapter extends BaseAdapter {
	private List<CustomerPhotoMaintainModel> mObjects ;
	private Context mContext;
	private BitmapUtils bitmapUtilsHead;
	private LayoutInflater mInflater;
	
	public MaintainImageAddApplyAdapter(Context mContext) {
		this.mContext = mContext;
		this.bitmapUtilsHead = new BitmapUtils(mContext);
		mInflater = LayoutInflater.from(mContext);
		// When an image cannot be loaded, pic_loading_failed is shown in its place.
		bitmapUtilsHead.configDefaultLoadFailedImage(R.drawable.pic_loading_failed);
		// RGB_565 uses 2 bytes per pixel and no alpha channel, half the memory of ARGB_8888.
		bitmapUtilsHead.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so getView only runs once setLists has supplied data.
		return mObjects == null ? 0 : mObjects.size();
	}
	@Override
	public CustomerPhotoMaintainModel getItem(int position) {
		return mObjects.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<CustomerPhotoMaintainModel> getList() {
		return mObjects;
	}
	
	public void setLists(List<CustomerPhotoMaintainModel> mObjects) {
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_customermaintainsee_image_item, null);
			viewHolder = new ViewHolder();
			viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			convertView.setTag(viewHolder);
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			// Recycled rows get their background reapplied because their position parity may have
			// changed. For example, position 1 uses colors[1] and position 2 uses colors[0].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String uri = this.mObjects.get(position).getPHOTO_PATH();
		// The image is bound on every call, recycled or not, so a reused ImageView is pointed at
		// the current row's path.
		bitmapUtilsHead.display(viewHolder.itemImage, uri);
		return convertView;
	}
	
	class ViewHolder {
		public ImageView itemImage;
	}
	
}

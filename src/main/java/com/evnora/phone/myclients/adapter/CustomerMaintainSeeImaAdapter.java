/*
 * Lists a customer's maintained photos, one ImageView per CustomerPhotoMaintainModel. Each picture
 * is loaded from the server by URL through the xUtils BitmapUtils loader that the constructor
 * creates and configures. setLists swaps the list and triggers a redraw. getView builds the URL
 * from the record's photo path and hands it to the loader.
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
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CustomerMaintainSeeImaAdapter extends BaseAdapter {

    private Context mContext;
    private BitmapUtils bitmapUtilsHead;
    private List<CustomerPhotoMaintainModel> mObjects;
    private LayoutInflater mInflater;


    public CustomerMaintainSeeImaAdapter(Context context) {
        this.mContext = context;
        // One loader per adapter, configured once. Rows whose image fails to load show
        // pic_loading_failed, and bitmaps are decoded as RGB_565, which uses two bytes per pixel
        // instead of four for ARGB_8888.
        bitmapUtilsHead = new BitmapUtils(mContext);
        mInflater = LayoutInflater.from(mContext);
        bitmapUtilsHead.configDefaultLoadFailedImage(R.drawable.pic_loading_failed);
        bitmapUtilsHead.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    @Override
    public int getCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public List<CustomerPhotoMaintainModel> getList() {
        return mObjects;
    }

    public void setLists(List<CustomerPhotoMaintainModel> list) {
        mObjects = list;
        notifyDataSetChanged();
    }


    class ViewHolder {
        public ImageView itemImage;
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
            // The stripe color comes from position parity and is reapplied on reuse, because the
            // recycled view may have shown a row of the other parity.
            convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The URL is a plain concatenation of the base, the image prefix and the stored path. No
        // separator is inserted, so any slash between the parts has to come from the values
        // themselves.
        String imagepath = PostUrl.url + PostUrl.imageurl + mObjects.get(position).getPHOTO_PATH();
        bitmapUtilsHead.display(viewHolder.itemImage, imagepath);
        return convertView;

    }
}

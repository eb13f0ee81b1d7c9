/*
 * Feeds a ListView of customer information maintenance rows: a serial number and seven text
 * columns taken from each model. setLists(List) replaces the data and clears the highlight.
 * setLists(int) marks one position and redraws. getView reuses row views through a ViewHolder tag,
 * fills the columns, and applies an alternating background and either the highlight or the normal
 * text colour. The highlighted position is a static field, so all instances of this adapter share
 * one selection.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.myclients.model.CustomerInfoMaintainModel;

import java.util.List;

public class CustomerInfomaintainAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CustomerInfoMaintainModel> mObjects;
    /**
     * Shared by every instance because it is static; -1 stands for no highlighted row, since
     * positions start at 0.
     */
    public static int select = -1;// 选中项
    
    public CustomerInfomaintainAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view requests no rows and getItem is not
        // reached before data is set.
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public List<CustomerInfoMaintainModel> getList() {
        return mObjects;
    }

    public void setLists(List<CustomerInfoMaintainModel> mObjects) {
        this.mObjects = mObjects;
        // Resets the highlight so that an old position is not carried over to rows of the new
        // list.
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * Highlights the row at this position and redraws the visible rows; pass -1 to clear the
     * highlight.
     */
    public void setLists(int select) {
    	CustomerInfomaintainAdapter.select = select;
    	notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.myclients_customerinfomaintain_item, null);

            viewHolder = new ViewHolder();
            viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
            viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
            viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
            viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
            convertView.setTag(viewHolder);
            // Picks the background by parity, e.g. position 5 uses colors[1], so neighbouring rows
            // alternate.
            convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
        } else {
        	// Set again for recycled views, which may last have shown a row of the other parity.
        	convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CustomerInfoMaintainModel data = (CustomerInfoMaintainModel) getItem(pos);
        // One-based row number: position 2 shows 3.
        viewHolder.xh.setText(String.valueOf(pos + 1));
        viewHolder.text0.setText(data.getMaintain_id());
        viewHolder.text1.setText(data.getMaintain_name());
        viewHolder.text2.setText(data.getMaintain_applydate());
        viewHolder.text3.setText(data.getMaintain_applytime());
        viewHolder.text4.setText(data.getMaintain_approvedate());
        viewHolder.text5.setText(data.getMaintain_approvetime());
        viewHolder.text6.setText(data.getMaintain_approve());

        // Each branch sets all eight text colours, so a recycled view that was highlighted is
        // returned to black.
        if (select == pos) {
        	viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        	viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        	viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        	viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        	viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        	viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        	viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        	viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        }else{
        	viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
        	viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
        	viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
        	viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
        	viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
        	viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
        	viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
        	viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class ViewHolder {
        public TextView xh;
        public TextView text0;
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;
        public TextView text6;
    }
}

/*
 * Feeds a list of CustomerMaintainModel records into an Android list view, one seven-column
 * striped row per record, and marks one chosen row by drawing its text in rose_red. The caller
 * loads data with setLists(List), which also clears the mark, and then moves the mark with
 * setLists(int). Both calls trigger notifyDataSetChanged, so getView redraws the visible rows. The
 * marked position lives in a static field, so every instance of this adapter reads and writes the
 * same value.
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
import com.evnora.phone.myclients.model.CustomerMaintainModel;

import java.util.List;

public class CustomerMaintainApplyAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomerMaintainModel> mObjects;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted row, or -1 for none. Because it is static, all instances share it.
     * A value beyond the list size matches no row.
     */
    public static int select = -1;

    public CustomerMaintainApplyAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view does not ask for items before data
        // arrives.
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Relies on setLists having supplied a list; the view only requests positions below
        // getCount.
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public List<CustomerMaintainModel> getList() {
        return mObjects;
    }

    /**
     * Replaces the data and drops the highlight, since an index into the old list would point at
     * an unrelated record in the new one.
     */
    public void setLists(List<CustomerMaintainModel> list) {
        mObjects = list;
        select = -1;
        notifyDataSetChanged();
    }


    /**
     * Highlights the row at item, e.g. 2 colors the third row; -1 clears the highlight.
     */
    public void setLists(int item) {
        select = item;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView text0;
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;
        public TextView text6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row inflates the layout once and caches its seven TextViews in a ViewHolder tag,
        // so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myclients_customermaintainsee_item, null);
            viewHolder = new ViewHolder();
            viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
            viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
            viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
            convertView.setTag(viewHolder);
            convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
        } else {
            // The background is reapplied on reuse because a recycled row may come from the other
            // parity: position 4 uses colors[0] and position 5 uses colors[1].
            convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomerMaintainModel dto = (CustomerMaintainModel) getItem(position);
        viewHolder.text0.setText(dto.getMaintain_role());
        viewHolder.text1.setText(dto.getMaintain_id());
        viewHolder.text2.setText(dto.getMaintain_name());
        viewHolder.text3.setText(dto.getMaintain_tel1());
        viewHolder.text4.setText(dto.getMaintain_tel2());
        viewHolder.text5.setText(dto.getMaintain_add());
        viewHolder.text6.setText(dto.getMaintain_remark());
        // Both branches set every column's color, since a recycled view may still carry rose_red
        // from the row it last showed.
        if (select == position) {
            viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        } else {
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
}

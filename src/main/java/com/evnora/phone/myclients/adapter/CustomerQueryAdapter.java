/*
 * Shows CustomerQueryModel search results as striped eight-column rows: a 1-based sequence number
 * followed by seven fields of each record. The caller loads results with setLists(List), which
 * clears any highlight, and marks one row with setLists(int). Both calls use notifyDataSetChanged,
 * so getView rebuilds the visible rows. The highlighted row's text is drawn in rose_red.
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
import com.evnora.phone.myclients.model.CustomerQueryModel;

import java.util.List;

public class CustomerQueryAdapter extends BaseAdapter {


    private Context mContext;
    private List<CustomerQueryModel> mObjects;
    private LayoutInflater mInflater;
    /**
     * The position drawn in rose_red, or -1 when no row is marked. Out-of-range values match no
     * row.
     */
    private int select = -1;

    public CustomerQueryAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // No list yet means zero rows, so getView is not reached while the list is null.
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

    public List<CustomerQueryModel> getList() {
        return mObjects;
    }

    /**
     * New results reset the highlight, since the old index would refer to a different record.
     */
    public void setLists(List<CustomerQueryModel> list) {
        mObjects = list;
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * Highlights row item, e.g. 3 marks the fourth row, which shows sequence number 4.
     */
    public void setLists(int item) {
        select = item;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView xh, text1, text2, text3, text4, text5, text6, text7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The eight TextViews are inflated and cached only when no recycled view is offered; the
        // holder travels with the view through its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myclients_customer_query_item, null);
            viewHolder = new ViewHolder();
            viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
            viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
            viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
            viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);
            convertView.setTag(viewHolder);
            convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
        } else {
            // The stripe color is reapplied on reuse because parity can change: position 6 gives
            // colors[0] and position 9 gives colors[1].
            convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomerQueryModel dto = (CustomerQueryModel) getItem(position);
        // The sequence number is position + 1, so the first row reads 1.
        viewHolder.xh.setText((position + 1) + "");
        viewHolder.text1.setText(dto.getJGM());
        viewHolder.text2.setText(dto.getJGMC());
        viewHolder.text3.setText(dto.getKHH());
        viewHolder.text4.setText(dto.getKM());
        viewHolder.text5.setText(dto.getBJ_FL1());
        viewHolder.text6.setText(dto.getBJ_ZT());
        viewHolder.text7.setText(dto.getQT());
        // All eight colors are set in both branches, so a reused view carries no leftover
        // highlight.
        if (select == position) {
            viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
            viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
        } else {
            viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
            // When the row is not highlighted, the last column is gray while the other seven are
            // black; when highlighted, it turns rose_red with the rest.
            viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        return convertView;

    }
}

/*
 * Shows CustomerMaintainModel records as seven-column striped rows in an Android list view. It
 * uses the same item layout as CustomerMaintainApplyAdapter but keeps no selected-row state. Data
 * arrives only through setLists, which swaps the list and calls notifyDataSetChanged. getView then
 * fills each visible row from the record at its position.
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

public class CustomerMaintainSeeAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomerMaintainModel> mObjects;
    private LayoutInflater mInflater;


    public CustomerMaintainSeeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Zero rows while no list has been set, so getItem is not reached with a null list.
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


    public List<CustomerMaintainModel> getList() {
        return mObjects;
    }

    /**
     * Keeps the caller's list reference as given. Later changes to that list show only after
     * another notifyDataSetChanged.
     */
    public void setLists(List<CustomerMaintainModel> list) {
        mObjects = list;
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
        // The first use of a row inflates the layout and caches the seven TextViews in the tag.
        // Reused rows read them back instead of searching the view tree again.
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
            // The stripe color follows position parity, so it is set on reuse too: row 0 gets
            // colors[0], row 1 gets colors[1] and row 2 gets colors[0].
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

        // Text color is set to black on every bind, so each row shows the same color whatever the
        // inflated layout or a previous bind left behind.
        viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));

        return convertView;

    }
}

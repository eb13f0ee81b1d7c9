/*
 * Binds CustomerMaintainSeeDetailModel rows to a three-column item: a 1-based sequence number, YGH
 * and XM. Data arrives only through setLists. Before that, mObjects is null and getCount returns
 * 0, so the list asks for no views.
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
import com.evnora.phone.myclients.model.CustomerMaintainSeeDetailModel;

import java.util.List;

public class CustomerApproveInfoWspAdapter extends BaseAdapter{
	private List<CustomerMaintainSeeDetailModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	public CustomerApproveInfoWspAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Returns the field itself, the same list object given to setLists.
	 */
	public List<CustomerMaintainSeeDetailModel> getList() {
		return mObjects;
	}

	/**
	 * 设置数据集
	 * 
	 * @param mObjects
	 */
	public void setLists(List<CustomerMaintainSeeDetailModel> mObjects) {
		// The caller's list is kept by reference. Later edits to it show only after another
		// notifyDataSetChanged.
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null){
			// Inflation and the findViewById lookups happen once per new view. The TextViews are
			// cached in a ViewHolder tag, so recycled rows skip the lookups.
			convertView = mInflater.inflate(
					R.layout.myclients_approveinfowsp_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(viewHolder);
			// The background alternates between entries 0 and 1 of CreditserviceApp.colors by row
			// parity. It is reset in both branches because a recycled view may have shown a row of
			// the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		CustomerMaintainSeeDetailModel item = (CustomerMaintainSeeDetailModel) getItem(pos);
		// The number shown is pos + 1, so position 0 displays "1".
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.text0.setText(item.getYGH());
		viewHolder.text1.setText(item.getXM());
		// Colours are reapplied on every bind so a recycled row never keeps an earlier colour.
		viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));	    	
		return convertView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView text0;
		public TextView text1;
	}
}

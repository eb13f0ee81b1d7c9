/*
 * Lists CustomerMaintainSeeDetailModel rows in an eight-column item: a 1-based sequence number,
 * then SQ_YGH, SQ_XM, SP_DATE, SP_TIME, SP_YJ, SP_JL and REMARK. It follows the same pattern as
 * CustomerApproveInfoWspAdapter, but with a wider layout. Data comes only through setLists, and
 * getCount stays 0 while no list has been set.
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

public class CustomerApproveInfoYspAdapter extends BaseAdapter{
	private List<CustomerMaintainSeeDetailModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	public CustomerApproveInfoYspAdapter(Context context) {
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
	 * Returns the stored reference, the same object given to setLists.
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
		// Replacing the reference alone would not redraw anything. notifyDataSetChanged makes the
		// attached list re-read getCount and rebind the visible rows.
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// For each new view, the item layout must provide ids xh and text0 to text6. Each id is
		// looked up once and cached in the ViewHolder tag for reuse.
		if (convertView == null){
			convertView = mInflater.inflate(
					R.layout.myclients_approveinfo_item, null);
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
			// Row parity picks entry 0 or 1 of CreditserviceApp.colors, for example pos 3 gives
			// entry 1.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			// A recycled view gets its background reset because it may have been used at a
			// position of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// pos must lie within the current list. The list must not shrink without a following
		// notifyDataSetChanged.
		CustomerMaintainSeeDetailModel item = (CustomerMaintainSeeDetailModel) getItem(pos);
		// The sequence is 1-based: position 4 shows "5".
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.text0.setText(item.getSQ_YGH());
		viewHolder.text1.setText(item.getSQ_XM());
		viewHolder.text2.setText(item.getSP_DATE());
		viewHolder.text3.setText(item.getSP_TIME());
		viewHolder.text4.setText(item.getSP_YJ());
		viewHolder.text5.setText(item.getSP_JL());
		viewHolder.text6.setText(item.getREMARK());
		// All eight text colours are set on each bind, so a reused row ends up black whatever it
		// showed before.
		viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));	    	
		return convertView;
	}

	/**
	 * One field per TextView id in myclients_approveinfo_item, filled once when the view is
	 * inflated.
	 */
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

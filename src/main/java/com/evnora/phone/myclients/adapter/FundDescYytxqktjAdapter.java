/*
 * Feeds a ListView with FundDescYytxqktjModel rows. Each row uses the fund_desc_yytxqktj_item
 * layout and shows a running number plus seven text columns. setLists(List) replaces the data and
 * clears the highlight, and setLists(int) marks one row. Both calls invoke notifyDataSetChanged so
 * that getView runs again. getView recycles row views through a ViewHolder in the view tag and
 * repaints the background and text colours on each call. The highlighted index is a static field
 * shared by every instance of this class.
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
import com.evnora.phone.myclients.model.FundDescYytxqktjModel;

import java.util.List;

public class FundDescYytxqktjAdapter extends BaseAdapter {
	private List<FundDescYytxqktjModel> mObjects ;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the highlighted row index, or -1 for none. It is static, so setting it through one
	 * adapter affects all instances of this class.
	 */
	public static int select = -1;
	private boolean checkBok;
	private int size = 0 , checked = 0;
	
	
	public FundDescYytxqktjAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are not called for rows before
		// data arrives.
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
	
	public List<FundDescYytxqktjModel> getList() {
		return mObjects;
	}
	
	/**
	 * Stores the caller's list by reference. It drops the highlight because a stale index could
	 * land on an unrelated row in the new data.
	 */
	public void setLists(List<FundDescYytxqktjModel> mObjects) {
		this.mObjects = mObjects;
		select = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * Highlights the row at this 0-based position and redraws. A value of -1, or any index past
	 * the end, leaves every row unhighlighted.
	 */
	public void setLists(int select) {
		FundDescYytxqktjAdapter.select = select;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new row pays for inflation and the view lookups; a recycled row reuses the holder
		// saved in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fund_desc_yytxqktj_item, null);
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
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			// The background must be set again on reuse because a recycled view may now sit at a
			// position of the other parity. For example, position 5 uses colors[1] and position 6
			// uses colors[0].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FundDescYytxqktjModel model = (FundDescYytxqktjModel) getItem(position);
		// The number is 1-based and built by string concatenation, so position 9 shows "10".
		viewHolder.xh.setText((position + 1)+"");
		viewHolder.text0.setText(model.getRQ());
		viewHolder.text1.setText(model.getJGMC_S());
		viewHolder.text2.setText(model.getJGM());
		viewHolder.text3.setText(model.getJGMC());
		viewHolder.text4.setText(model.getKHJL());
		viewHolder.text5.setText(model.getXM());
		viewHolder.text6.setText(model.getQTXX1());
		
		// Both branches recolour the number and all seven columns: rose_red when highlighted,
		// black otherwise. Setting both states matters because a recycled view keeps the colours
		// of its previous row.
		if(select == position) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		} else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));;
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));;
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		return convertView;
	}
	
	/**
	 * Caches the child views so findViewById runs only when a row is first inflated.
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

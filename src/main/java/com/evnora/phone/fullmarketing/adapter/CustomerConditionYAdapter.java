/*
 * Feeds a list view with PerformanceQueryModel rows, each showing a 1-based row number and six
 * text columns in a striped row layout whose views are reused. Callers replace the data with
 * setLists(list), which also clears the highlight, then call setLists(int) to mark one row.
 * getView paints the marked row rose red and every other row black. Both setters call
 * notifyDataSetChanged, so the list view asks again for getCount and getView.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;

import java.util.List;

public class CustomerConditionYAdapter extends BaseAdapter{
	/**
	 * Position of the highlighted row. -1 matches no position because list positions start at 0.
	 */
	private int select = -1;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Assigned directly from setLists, so this is the caller's own list. Changes the caller makes
	 * to it show only after a notifyDataSetChanged.
	 */
	private List<PerformanceQueryModel> mObjects;

	public CustomerConditionYAdapter(Context context,String str){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list, as before the first setLists, reports zero rows.
		return mObjects == null ? 0 : mObjects.size();
		
	}

	@Override
	public Object getItem(int pos) {
		// There is no bounds or null check here. This relies on the list view asking only for
		// positions below getCount.
		return mObjects.get(pos);
		
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so an id refers to a different item once setLists swaps
		// the data.
		return pos;
		
	}
	public List<PerformanceQueryModel> getList() {
		return mObjects;
	}

	/**
	 * Resets the highlight to -1, since a position picked in the old data would point at an
	 * unrelated row in the new data.
	 */
	public void setLists(List<PerformanceQueryModel> communityList){
		mObjects = communityList;
		this.select = -1;
		notifyDataSetChanged();
	}
	/**
	 * Not range-checked: -1, or any value past the end, simply highlights nothing.
	 */
	public void setLists(int select){
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder ;	  
		// Only a new row is inflated and has its seven TextViews looked up. A recycled row reuses
		// the holder kept in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fullmarkting_performance_query_item1, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView)convertView.findViewById(R.id.xh);
			viewHolder.text1 = (TextView)convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView)convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView)convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView)convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView)convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView)convertView.findViewById(R.id.text6);
			convertView.setTag(viewHolder);
			// Stripes rows by parity: pos 4 takes colors[0] and pos 5 takes colors[1]. This needs
			// at least two entries in colors.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}else {
			// Set again for a recycled view, which may still carry the stripe of a position of the
			// other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PerformanceQueryModel item = (PerformanceQueryModel) getItem(pos);
		// Evaluated left to right, so pos 0 gives (0+1)+"" = "1".
		viewHolder.xh.setText(pos+1+"");
		viewHolder.text1.setText(item.getYGH());
		viewHolder.text2.setText(item.getYGXM());
		viewHolder.text3.setText(item.getMC());
		viewHolder.text4.setText(item.getZJH());
		viewHolder.text5.setText(item.getDYTS());
		viewHolder.text6.setText(item.getDJ());
		
		// Both branches color every column, because a recycled view may still be rose red from a
		// row that was highlighted before.
		if(select == pos){
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else{
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		return convertView;
	}
	
	/**
	 * Caches a row's child views. It is stored as the row view's tag.
	 */
	class ViewHolder{
		public TextView xh,text1,text2,text3,text4,text5,text6;
		
	}
}

/*
 * Feeds a ListView with FundDescCustomerQueryModel rows. Each row uses the
 * myclients_comyes_fundasc_item layout and shows a running number plus eight text columns. A
 * caller supplies the data with setLists(List), which clears any highlight, and can then mark one
 * row with setLists(int). Both calls invoke notifyDataSetChanged, so the list calls getView again
 * for its visible rows. getView reuses row views through a ViewHolder stored in the view tag, and
 * on every call it reapplies the alternating background and the highlight colours.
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
import com.evnora.phone.myclients.model.FundDescCustomerQueryModel;

import java.util.List;

public class FundDescDayQueryAdapter extends BaseAdapter {
	private List<FundDescCustomerQueryModel> mObjects ;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the highlighted row index, or -1 for none; positions start at 0, so -1 never matches a
	 * row. The field is static, so a value set through one adapter is seen by every instance of
	 * this class.
	 */
	public static int select = -1;
	
	public FundDescDayQueryAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks getItem and getView for no rows until
		// setLists has supplied data.
		return mObjects == null ? 0 : mObjects.size();
	}
	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they change whenever the list is replaced or reordered.
		return position;
	}
	
	public List<FundDescCustomerQueryModel> getList() {
		return mObjects;
	}
	
	/**
	 * Keeps a reference to the caller's list rather than a copy. It resets the highlight because
	 * an old index may point at a different row, or past the end, in the new data.
	 */
	public void setLists(List<FundDescCustomerQueryModel> mObjects) {
		this.mObjects = mObjects;
		select = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * Marks one row by its 0-based position and redraws. Passing -1 clears the highlight, and an
	 * index past the end highlights nothing.
	 */
	public void setLists(int select) {
		FundDescDayQueryAdapter.select = select;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A fresh row is inflated and its child views are looked up once; a recycled row brings
		// its ViewHolder back through the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_comyes_fundasc_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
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
			// The background is reapplied on recycled rows too, because a view can return at a
			// position of the other parity. For example, position 3 gives 3 % 2 = 1 and uses
			// colors[1], while position 4 uses colors[0].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FundDescCustomerQueryModel model = (FundDescCustomerQueryModel) getItem(position);
		// The shown number is 1-based, so position 0 displays "1".
		viewHolder.xh.setText((position + 1)+"");
		viewHolder.text0.setText(model.getRQ());
		viewHolder.text1.setText(model.getHM());
		viewHolder.text2.setText(model.getHKBH());
		viewHolder.text3.setText(model.getBJ());
		viewHolder.text4.setText(model.getXJFD());
		viewHolder.text5.setText(model.getZT());
		viewHolder.text6.setText(model.getSDYE());
		viewHolder.text7.setText(model.getQTXX1());
		// Both branches set every colour because a recycled view keeps the colours of the row it
		// last showed. When not highlighted, text0 to text6 are black while text7 and the number
		// are gray.
		if(select == position) {
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			
		} else {
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));;
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));;
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
			
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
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
		public TextView text7; 
	}
	
}

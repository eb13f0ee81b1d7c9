/*
 * Feeds a ListView with MyClientQpqModel rows. Each row uses the myclients_maintain_qpq_item
 * layout and shows seven text columns. setLists(List) installs the data and clears the highlight,
 * and setLists(int) highlights one row. Both calls invoke notifyDataSetChanged so the list
 * redraws. getView recycles row views through a ViewHolder in the view tag and repaints the
 * background and text colours each time. The highlighted index is a static field shared by every
 * instance of this class.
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
import com.evnora.phone.myclients.model.MyClientQpqModel;

import java.util.List;

public class MyClientQpqAdapter extends BaseAdapter {
	private List<MyClientQpqModel> mObjects ;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the highlighted row index, with -1 meaning none, because positions start at 0. It is
	 * static, so all instances of this adapter class share one value.
	 */
	public static int select = -1;
	
	public MyClientQpqAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// With no list set, the adapter reports zero rows, so getItem is never reached with a null
		// list.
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
	
	public List<MyClientQpqModel> getList() {
		return mObjects;
	}
	
	/**
	 * Keeps the caller's list by reference and resets the highlight, since an old index may name a
	 * different row in the new data.
	 */
	public void setLists(List<MyClientQpqModel> mObjects) {
		this.mObjects = mObjects;
		select = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * Highlights the given 0-based position and redraws. Passing -1, or an index beyond the last
	 * row, leaves nothing highlighted.
	 */
	public void setLists(int select) {
		MyClientQpqAdapter.select = select;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its seven text views looked up once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_maintain_qpq_item, null);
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
			// The background is reapplied on reuse because the view may now be at a position of
			// the other parity. For example, position 4 uses colors[0] and position 5 uses
			// colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyClientQpqModel model = (MyClientQpqModel) getItem(position);
		// The first column shows the model's getXh value rather than a number derived from the
		// position, so it follows whatever the data supplies.
		viewHolder.text0.setText(model.getXh());
		viewHolder.text1.setText(model.getRel());
		viewHolder.text2.setText(model.getName());
		viewHolder.text3.setText(model.getId_card());
		viewHolder.text4.setText(model.getAge());
		viewHolder.text5.setText(model.getSex());
		viewHolder.text6.setText(model.getQTXX1());
		
		// Both branches set all seven columns, rose_red for the highlighted row and black
		// otherwise, so a recycled view does not keep its previous row's colour.
		if(select == position) {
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
	
	/**
	 * Caches the row's child views so findViewById runs only once per inflated view.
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

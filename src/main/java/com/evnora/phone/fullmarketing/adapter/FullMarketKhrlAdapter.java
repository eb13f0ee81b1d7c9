/*
 * Feeds a list view with FullMarketCustomerModel rows, each showing a 1-based row number and seven
 * text columns: customer type, role, id, name, address and two phone numbers. Row views are reused
 * through a holder kept in the view tag. setLists(list) replaces the data and clears the
 * highlight, and setLists(int) marks a row that getView draws rose red while the others stay
 * black. Both setters call notifyDataSetChanged, so the list view redraws with the new state.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.FullMarketCustomerModel;

import java.util.List;

public class FullMarketKhrlAdapter extends BaseAdapter{
	/**
	 * Static: the highlight index is shared by all instances of this adapter. -1 matches no
	 * position.
	 */
	public static int select = -1;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The caller's list, held without copying. Null until setLists is called.
	 */
	private List<FullMarketCustomerModel> mObjects;

	public FullMarketKhrlAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mObjects == null ? 0 : mObjects.size();
		
	}

	@Override
	public Object getItem(int pos) {
		// No range check; valid only for positions below getCount.
		return mObjects.get(pos);
		
	}

	@Override
	public long getItemId(int pos) {
		// The position is used as the id, so ids change meaning when the data is replaced.
		return pos;
		
	}
	public List<FullMarketCustomerModel> getList() {
		return mObjects;
	}

	/**
	 * Clears the highlight together with the data, since a position from the old list would mark
	 * an unrelated row in the new one.
	 */
	public void setLists(List<FullMarketCustomerModel> communityList){
		this.mObjects = communityList;
		this.select= -1;
		notifyDataSetChanged();
	}
	/**
	 * -1 clears the mark, and an out-of-range value marks no row.
	 */
	public void setLists(int select){
		this.select= select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder ;	  
		// New rows are inflated and their views cached once. Recycled rows reuse the holder taken
		// from getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fullmarkting_customerrl_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView)convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView)convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView)convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView)convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView)convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView)convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView)convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView)convertView.findViewById(R.id.text6);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FullMarketCustomerModel item = (FullMarketCustomerModel) getItem(pos);
		// Shows a 1-based index: pos 0 gives "1".
		viewHolder.xh.setText(pos+1+"");
		viewHolder.text0.setText(item.getCustomer_type());
		viewHolder.text1.setText(item.getCustomer_role());
		viewHolder.text2.setText(item.getCustomer_id());
		viewHolder.text3.setText(item.getCustomer_name());
		viewHolder.text4.setText(item.getAddress());
		viewHolder.text5.setText(item.getPhone1());
		viewHolder.text6.setText(item.getPhone2());
		// Both branches set every column's color, so a recycled view cannot keep rose red from a
		// row that was highlighted before.
		if(select == pos){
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
	
	/**
	 * Holds the row's cached TextViews. It is attached with setTag.
	 */
	class ViewHolder{
		public TextView xh,text0,text1,text2,text3,text4,text5,text6;
	}
}

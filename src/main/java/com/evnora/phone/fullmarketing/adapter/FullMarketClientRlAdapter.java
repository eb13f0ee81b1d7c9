/*
 * Feeds a list view with FullMarketMyClientsModel rows, each showing a 1-based row number and
 * eight columns (MC, SYMSDYE, DYRJYE, RJZL, DQSD, SDZL, QT1, QT2) in the shared myclients row
 * layout. It has no mode switch or striping, and it binds the same eight columns for every row.
 * setLists(list) replaces the data and clears the highlight, and setLists(int) marks one row.
 * getView then draws that row fully rose red, and for every other row draws the first columns
 * black and the last two gray.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.FullMarketMyClientsModel;

import java.util.List;

public class FullMarketClientRlAdapter extends BaseAdapter{
	/**
	 * Static, so every instance of this adapter shares one highlight index. -1 means no row is
	 * marked because positions start at 0.
	 */
	public static int select = -1;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept as the caller's own list. Null until setLists is called, which getCount treats as
	 * empty.
	 */
	private List<FullMarketMyClientsModel> mObjects;

	public FullMarketClientRlAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Zero rows while no list has been set.
		return mObjects == null ? 0 : mObjects.size();
		
	}

	@Override
	public Object getItem(int pos) {
		// Relies on the list view asking only for positions below getCount, because nothing here
		// checks the range.
		return mObjects.get(pos);
		
	}

	@Override
	public long getItemId(int pos) {
		// The id is just the position and does not follow an item across setLists.
		return pos;
		
	}
	public List<FullMarketMyClientsModel> getList() {
		return mObjects;
	}

	/**
	 * Resets the shared highlight, because an old position would mark an unrelated row in the new
	 * list.
	 */
	public void setLists(List<FullMarketMyClientsModel> communityList){
		this.mObjects = communityList;
		this.select= -1;
		notifyDataSetChanged();
	}
	/**
	 * -1 clears the mark. Any other value outside the list marks nothing.
	 */
	public void setLists(int select){
		this.select= select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder ;	  
		// The layout's text8 and linear containers are never looked up here, so this adapter
		// leaves them as the XML defines them.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fullmarkting_myclients_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView)convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView)convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView)convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView)convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView)convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView)convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView)convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView)convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView)convertView.findViewById(R.id.text7);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FullMarketMyClientsModel item = (FullMarketMyClientsModel) getItem(pos);
		// Row number is pos+1, so the first row shows "1".
		viewHolder.xh.setText(pos+1+"");
		viewHolder.text0.setText(item.getMC());
		viewHolder.text1.setText(item.getSYMSDYE());
		viewHolder.text2.setText(item.getDYRJYE());
		viewHolder.text3.setText(item.getRJZL());
		viewHolder.text4.setText(item.getDQSD());
		viewHolder.text5.setText(item.getSDZL());
		viewHolder.text6.setText(item.getQT1());
		viewHolder.text7.setText(item.getQT2());
		// Every column is recolored in both branches, because a recycled view keeps the colors of
		// the row it last showed.
		if(select == pos){
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else{
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
			// The QT1 and QT2 columns are gray on rows that are not highlighted.
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}
	
	/**
	 * Caches the nine TextViews of a row. It is kept in the row view's tag.
	 */
	class ViewHolder{
		public TextView xh,text0,text1,text2,text3,text4,text5,text6,text7;
	}
}

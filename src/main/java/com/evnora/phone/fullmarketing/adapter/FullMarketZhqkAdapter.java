/*
 * Shows a list of FullMarketMyClientsModel rows using the fullmarket_myclientzhqk_item layout: a
 * 1-based row number and nine text cells per row. There is no selection state, and every row gets
 * the same colour scheme. setLists replaces the whole list and redraws. getCount treats a missing
 * list as empty, and getView reads rows through getItem.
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

public class FullMarketZhqkAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context mContext;
	
	private List<FullMarketMyClientsModel> mObjects;

	/**
	 * Returns null before setLists has been called, otherwise the same list object the adapter
	 * holds.
	 */
	public List<FullMarketMyClientsModel> getList() {
		if(mObjects==null){
			return null;
		}
		return mObjects;
	}

	public FullMarketZhqkAdapter(Context context) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		// Zero rows while no list is set, which keeps getItem from being called on a null list.
		return mObjects==null?0:mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Unchecked access; callers must pass a position below getCount().
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Keeps the caller's list reference, so later edits to that list show only after the next
	 * notifyDataSetChanged; passing null empties the view.
	 */
	public void setLists(List<FullMarketMyClientsModel> lis) {
		this.mObjects = lis;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		FullMarketMyClientsModel clientListQueryEntities;
		// Inflates and caches the cell lookups only for a new view; recycled views reuse the
		// ViewHolder stored as their tag.
		if (convertView == null) {

			convertView = mInflater
					.inflate(R.layout.fullmarket_myclientzhqk_item, null);
			holder = new ViewHolder();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.text0 = (TextView) convertView.findViewById(R.id.text0);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			holder.text5 = (TextView) convertView.findViewById(R.id.text5);
			holder.text6 = (TextView) convertView.findViewById(R.id.text6);
			holder.text7 = (TextView) convertView.findViewById(R.id.text7);
			holder.text8 = (TextView) convertView.findViewById(R.id.text8);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		clientListQueryEntities = (FullMarketMyClientsModel) getItem(position);
		// Row numbers are 1-based: position 0 is shown as "1".
		holder.xh.setText(position+1+"");
		holder.text0.setText(clientListQueryEntities.getMC());
		holder.text1.setText(clientListQueryEntities.getSYMSDYE());
		holder.text2.setText(clientListQueryEntities.getDYRJYE());
		holder.text3.setText(clientListQueryEntities.getRJZL());
		holder.text4.setText(clientListQueryEntities.getDQSD());
		holder.text5.setText(clientListQueryEntities.getSDZL());
		holder.text6.setText(clientListQueryEntities.getQT1());
		holder.text7.setText(clientListQueryEntities.getQT2());
		holder.text8.setText(clientListQueryEntities.getQT3());
		// The colours are reapplied on every bind, so a recycled row always ends up with the
		// number and the first six cells black and the last three cells gray.
		holder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.text6.setTextColor(mContext.getResources().getColor(R.color.gray));
		holder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
		holder.text8.setTextColor(mContext.getResources().getColor(R.color.gray));
		return convertView;
	}

	class ViewHolder {
		public TextView xh,text0,text1,text2,text3,text4,text5,text6,text7,text8;
	}

}

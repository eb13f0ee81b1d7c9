/*
 * Feeds a ListView with MCMaintainSitModel rows. Each row uses the myclients_cossituation_item
 * layout and shows a running number plus nine text columns filled from the getSituation_ getters.
 * setLists(List) installs the data and clears the highlight, and setLists(int) highlights one row.
 * Both calls invoke notifyDataSetChanged so the list redraws through getView. getView recycles row
 * views using a ViewHolder kept in the view tag. The highlighted index is static, so every
 * instance of this class shares it.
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
import com.evnora.phone.myclients.model.MCMaintainSitModel;

import java.util.List;

public class MCMaintainSitAdapter extends BaseAdapter {
	private List<MCMaintainSitModel> mObjects ;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the highlighted row index, with -1 meaning none, because row positions start at 0. It
	 * is a static field, so all instances of this adapter class read and write the same value.
	 */
	public static int select = -1;
	
	public MCMaintainSitAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, which keeps getItem and getView from being called before
		// setLists supplies data.
		return mObjects == null ? 0 : mObjects.size();
	}
	@Override
	public Object getItem(int position) {
		// This assumes the list is set and the position is in range; getCount keeps the list from
		// asking for anything else.
		return mObjects.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<MCMaintainSitModel> getList() {
		return mObjects;
	}
	
	/**
	 * Holds the given list by reference. It clears the highlight because an index from the old
	 * data could point at a different or missing row.
	 */
	public void setLists(List<MCMaintainSitModel> mObjects) {
		this.mObjects = mObjects;
		select = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * Sets the highlighted 0-based position and redraws. Passing -1 removes the highlight, and an
	 * index at or past getCount matches no row.
	 */
	public void setLists(int select) {
		MCMaintainSitAdapter.select = select;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflation and the ten findViewById lookups happen only for a new row view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_cossituation_item, null);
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
			viewHolder.text8 = (TextView) convertView.findViewById(R.id.text8);
			convertView.setTag(viewHolder);
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			// The background is set on every call because a recycled view can change parity. For
			// example, position 2 uses colors[0] and position 7 uses colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MCMaintainSitModel model = (MCMaintainSitModel) getItem(position);
		// The running number is the position plus one, so the first row shows "1".
		viewHolder.xh.setText((position + 1)+"");
		viewHolder.text0.setText(model.getSituation_role());
		viewHolder.text1.setText(model.getSituation_name());
		viewHolder.text2.setText(model.getSituation_idcard());
		viewHolder.text3.setText(model.getSituation_sex());
		viewHolder.text4.setText(model.getSituation_education());
		viewHolder.text5.setText(model.getSituation_heal());
		viewHolder.text6.setText(model.getSituation_marriage());
		viewHolder.text7.setText(model.getSituation_isbc());
		viewHolder.text8.setText(model.getSituation_job());
		// Only text0 to text8 change colour: rose_red for the highlighted row, black otherwise.
		// Both states are written because recycled views keep old colours. The number column xh is
		// not recoloured in either branch, so it keeps the colour from the layout.
		if(select == position) {
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text8.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		} else {
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));;
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));;
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text8.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		return convertView;
	}
	
	/**
	 * Caches the ten child views of a row so they are looked up once per inflated view.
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
		public TextView text8; 
	}
	
}

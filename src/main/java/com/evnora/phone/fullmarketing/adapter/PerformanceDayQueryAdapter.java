/*
 * Shows PerformanceQueryModel rows in the fullmarkting_dayperformance_query_item layout: a 1-based
 * row number and seven text cells, with name, date and amount fields. The highlighted row is drawn
 * in rose_red; other rows are black except the last cell, which is gray. The highlight index is a
 * static field, so every instance of this adapter shares it. Loading a list into any instance
 * clears it for all of them.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;

import java.util.List;

public class PerformanceDayQueryAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context mContext;
	
	private List<PerformanceQueryModel> mObjects;
	
	/**
	 * Static, so it is shared by all instances and outlives any one adapter; -1 means no
	 * highlighted row.
	 */
	public static int select=-1;

	/**
	 * Returns null until setLists(List) has been called, otherwise the held list itself.
	 */
	public List<PerformanceQueryModel> getList() {
		if(mObjects==null){
			return null;
		}
		return mObjects;
	}

	public PerformanceDayQueryAdapter(Context context) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		// A null list means zero rows, which keeps getItem from being reached before data is
		// loaded.
		return mObjects==null?0:mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Unchecked; relies on getCount for a valid position.
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Clears the shared static selection, so another adapter instance showing a highlight loses it
	 * on its next redraw.
	 */
	public void setLists(List<PerformanceQueryModel> lis) {
		this.mObjects = lis;
		select=-1;
		notifyDataSetChanged();
	}
	
	/**
	 * Overload chosen by argument type: an int moves the shared highlight rather than replacing
	 * data; this.select still writes the static field.
	 */
	public void setLists(int select) {
		this.select =select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		PerformanceQueryModel performanceQueryModel;
		if (convertView == null) {
			// Views are inflated only when none is recycled; the lookups are cached in a
			// ViewHolder set as the tag.
			convertView = mInflater
					.inflate(R.layout.fullmarkting_dayperformance_query_item, null);
			holder = new ViewHolder();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.text0 = (TextView) convertView.findViewById(R.id.text0);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			holder.text5 = (TextView) convertView.findViewById(R.id.text5);
			holder.text6 = (TextView) convertView.findViewById(R.id.text6);
			holder.textline1 = (LinearLayout) convertView.findViewById(R.id.textline1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		performanceQueryModel = (PerformanceQueryModel) getItem(position);
		// The number shown is 1-based: position 2 appears as "3".
		holder.xh.setText(position+1+"");
		holder.text0.setText(performanceQueryModel.getYGXM());
		holder.text1.setText(performanceQueryModel.getJXRQ());
		holder.text2.setText(performanceQueryModel.getYXJS());
		holder.text3.setText(performanceQueryModel.getDYRJYE());
		holder.text4.setText(performanceQueryModel.getJE());
		holder.text5.setText(performanceQueryModel.getPM());
		holder.text6.setText(performanceQueryModel.getQT4());
		// Both branches set every cell's colour, so a recycled row does not keep the highlight of
		// the row it showed before.
		if(select==position){
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}

	class ViewHolder {
		public TextView xh,text0,text1,text2,text3,text4,text5,text6;
		public LinearLayout textline1;
	}

}

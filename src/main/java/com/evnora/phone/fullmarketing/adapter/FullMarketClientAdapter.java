/*
 * Feeds a list view with FullMarketMyClientsModel rows in a row layout whose views are reused, and
 * picks the columns at draw time from the app-wide CreditserviceApp.IS_DTJL flag. When the flag is
 * set, a row shows MC, ZJH, ADDRESS, TEL1, TEL2 and HKBH and hides text6 to text8 together with
 * their linear containers. Otherwise it shows MC, SYMSDYE, DYRJYE, RJZL, DQSD, SDZL, QT1 and QT2
 * and hides only text8 and linear8. setLists(list) replaces the data and clears the highlight,
 * setLists(int) marks a row, and getView paints the marked row rose red.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.FullMarketMyClientsModel;

import java.util.List;

public class FullMarketClientAdapter extends BaseAdapter{
	/**
	 * Static: one highlight index is shared by every instance of this adapter, and both setters
	 * write it through this. -1 matches no position.
	 */
	public static int select = -1;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Set by reference in setLists. A null list counts as empty in getCount.
	 */
	private List<FullMarketMyClientsModel> mObjects;

	public FullMarketClientAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Reports zero rows until setLists supplies a list.
		return mObjects == null ? 0 : mObjects.size();
		
	}

	@Override
	public Object getItem(int pos) {
		// Not range-checked; it relies on the list view staying below getCount.
		return mObjects.get(pos);
		
	}

	@Override
	public long getItemId(int pos) {
		// The position serves as the id, so ids do not survive a setLists call.
		return pos;
		
	}
	public List<FullMarketMyClientsModel> getList() {
		return mObjects;
	}

	/**
	 * Clears the shared highlight as well. Because the index is static, this also clears the
	 * highlight of any other instance of this adapter.
	 */
	public void setLists(List<FullMarketMyClientsModel> communityList){
		this.mObjects = communityList;
		this.select= -1;
		notifyDataSetChanged();
	}
	/**
	 * Marks one row. -1 clears the mark, and a value out of range marks nothing.
	 */
	public void setLists(int select){
		this.select= select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder ;	  
		// Inflates and looks up the child views only for a new row. A recycled row gets them back
		// from the tag set below.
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
			viewHolder.text8 = (TextView)convertView.findViewById(R.id.text8);
			// The linear containers are cached so that a whole column, not just its text, can be
			// hidden in the IS_DTJL layout.
			viewHolder.linear6 = (LinearLayout)convertView.findViewById(R.id.linear6);
			viewHolder.linear7 = (LinearLayout)convertView.findViewById(R.id.linear7);
			viewHolder.linear8 = (LinearLayout)convertView.findViewById(R.id.linear8);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FullMarketMyClientsModel item = (FullMarketMyClientsModel) getItem(pos);
		// 1-based numbering: pos 2 shows "3".
		viewHolder.xh.setText(pos+1+"");
		// The flag is read on every getView call, so the column set follows its current value each
		// time rows are drawn.
		if(CreditserviceApp.IS_DTJL){
			viewHolder.text0.setText(item.getMC());
			viewHolder.text1.setText(item.getZJH());
			viewHolder.text2.setText(item.getADDRESS());
			viewHolder.text3.setText(item.getTEL1());
			viewHolder.text4.setText(item.getTEL2());
			viewHolder.text5.setText(item.getHKBH());
			// In this mode only six data columns exist, so the last three columns and their
			// containers are removed from the layout with GONE rather than left blank.
			viewHolder.text6.setVisibility(View.GONE);
			viewHolder.text7.setVisibility(View.GONE);
			viewHolder.text8.setVisibility(View.GONE);
			viewHolder.linear6.setVisibility(View.GONE);
			viewHolder.linear7.setVisibility(View.GONE);
			viewHolder.linear8.setVisibility(View.GONE);
		}else{
			viewHolder.text0.setText(item.getMC());
			viewHolder.text1.setText(item.getSYMSDYE());
			viewHolder.text2.setText(item.getDYRJYE());
			viewHolder.text3.setText(item.getRJZL());
			viewHolder.text4.setText(item.getDQSD());
			viewHolder.text5.setText(item.getSDZL());
			viewHolder.text6.setText(item.getQT1());
			viewHolder.text7.setText(item.getQT2());
			// The eighth column has no data in this mode either, so only text8 and its container
			// are hidden.
			viewHolder.text8.setVisibility(View.GONE);
			viewHolder.linear8.setVisibility(View.GONE);
		}
		
		// Both branches set colors, because recycled views keep the colors of whatever row they
		// showed before. text8 is never colored because it is hidden in both modes.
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
			// When a row is not highlighted, text6 and text7 (QT1 and QT2 in the non-DTJL mode)
			// are drawn gray to set them apart from the black columns.
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}
	
	/**
	 * Holds the row's cached child views. It is attached to the row view through setTag.
	 */
	class ViewHolder{
		public TextView xh,text0,text1,text2,text3,text4,text5,text6,text7,text8;
		public LinearLayout linear6,linear7,linear8;
	}
}

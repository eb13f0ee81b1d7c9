/*
 * Lists FamilyInfoMaintainModel records as numbered rows with alternating backgrounds, showing the
 * values of getHouseId, getHuzhuName, getHuzhuId, getHouseAddress, getQTXX1 and getQTXX2. The
 * highlighted position is a static field, so every instance of this adapter shares it.
 * setLists(list) resets the highlight to -1 and setLists(int) sets it, and each then redraws the
 * list.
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
import com.evnora.phone.myclients.model.FamilyInfoMaintainModel;

import java.util.List;

/**
 * 图像维护
 *
 */
public class FamilyPicAdapter extends BaseAdapter{
	
	private Context mContext;
	
	private LayoutInflater mInflater;
	
	private List<FamilyInfoMaintainModel> mObjects;
	
	/**
	 * Static, so there is one value for all instances of this class; -1 highlights nothing.
	 */
	public static int select = -1;	//选中项
	
	public FamilyPicAdapter(Context context){
		this.mContext=context;
		mInflater=LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		// Reads the list directly, so setLists(list) must already have supplied a list that covers
		// pos.
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public List<FamilyInfoMaintainModel> getList(){
		return mObjects;
	}
	
	public void setLists(List<FamilyInfoMaintainModel> lists){
		this.mObjects = lists;
		// New data drops the highlight, because the old position would name a different record.
		select = -1;
		notifyDataSetChanged();
	}
	public void setLists(int select){
		// The parameter shadows the static field, so the assignment is qualified with the class
		// name.
		FamilyPicAdapter.select=select;   
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.myclients_familyinfomaintainitem, null);

			viewHolder = new ViewHolder();

			viewHolder.xh = (TextView)convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView)convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView)convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView)convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView)convertView.findViewById(R.id.text3);
			viewHolder.text5 = (TextView)convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView)convertView.findViewById(R.id.text6);
			convertView.setTag(viewHolder);
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else{
			// The stripe is reapplied on reuse because the recycled view may have been inflated
			// for a position of the other parity; pos 2 gives colors[0].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		FamilyInfoMaintainModel model = (FamilyInfoMaintainModel) getItem(pos);
		
		// One-based sequence number: position 0 shows "1" and position 9 shows "10".
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.text0.setText(model.getHouseId());
		viewHolder.text1.setText(model.getHuzhuName());
		viewHolder.text2.setText(model.getHuzhuId());
		viewHolder.text3.setText(model.getHouseAddress());
		viewHolder.text5.setText(model.getQTXX1());
		viewHolder.text6.setText(model.getQTXX2());
		
		// Both branches color every field, so recycled views drop an old highlight. Unselected
		// rows show the last two fields in gray and the rest in black.
		if (select == pos) {
				viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		} else {
				viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
				viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
				viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
				viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
				viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
				viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.gray));
				viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.gray));
			}
		return convertView;
	}
	
	class ViewHolder{
		public TextView xh;
		public TextView text0;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text5;
		public TextView text6;
	}

}

/*
 * Shows FamilyInfoMaintainModel records as numbered, striped rows with the values of getHouseId,
 * getHuzhuName, getHuzhuId, getHouseAddress, getQTXX1 and getQTXX2, and highlights the row at the
 * static select position. Because select is static, every instance of this class shares it.
 * setLists(list) swaps the data and clears the highlight, setLists(int) only moves the highlight,
 * and each then calls notifyDataSetChanged.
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

public class FamilyinfomaintainAdapter extends BaseAdapter{
	
	private Context mContext;
	
	private LayoutInflater mInflater;
	
	private List<FamilyInfoMaintainModel> mObjects;
	
	/**
	 * Shared by all instances of this class; -1 highlights no row.
	 */
	public static int select = -1;	//选中项
	
	public FamilyinfomaintainAdapter(Context context){
		this.mContext=context;
		mInflater=LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		// No guard on the list here, so a list covering pos must have been set through
		// setLists(list) first.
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
		// Clearing the highlight on new data keeps it from marking whichever record now sits at
		// the old position.
		select = -1;
		notifyDataSetChanged();
	}
	public void setLists(int select){
		// The class name is needed because the parameter hides the static field.
		FamilyinfomaintainAdapter.select=select;   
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
			// Set again on reuse since the recycled view may come from a row of the other parity;
			// pos 7 gives colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		FamilyInfoMaintainModel model = (FamilyInfoMaintainModel) getItem(pos);
		
		// Shows a one-based sequence number, so position 0 displays "1".
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.text0.setText(model.getHouseId());
		viewHolder.text1.setText(model.getHuzhuName());
		viewHolder.text2.setText(model.getHuzhuId());
		viewHolder.text3.setText(model.getHouseAddress());
		viewHolder.text5.setText(model.getQTXX1());
		viewHolder.text6.setText(model.getQTXX2());
		
		// Every field is recolored in both branches so a reused view loses any earlier highlight.
		// Unselected rows use black for the first five fields and gray for the two extra ones.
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

/*
 * Binds MarketModel rows to a list whose items carry a checkbox and keeps a running count of
 * ticked rows in size. The tab index passed at construction decides two things: whether the
 * checkboxes are shown, and which fragment's static select-all box is updated when a row is
 * tapped. setLists recounts size from the models, checked(boolean) sets every row at once, and the
 * listeners in getView adjust the count per tap before comparing it with the row count.
 */
package com.evnora.phone.mytasks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.mytasks.fragment.MobileBankAllotFragment;
import com.evnora.phone.mytasks.fragment.MobileBankClaimFragment;
import com.evnora.phone.mytasks.model.MarketModel;

import java.util.List;

public class MobilephoneBankAdapter extends BaseAdapter {

	private Context mContext;
	
	private LayoutInflater mInflater; 
	
	private List<MarketModel> mObjects;
	
	private int size = 0;
	
	/**
	 * A value of 1 hides the row checkboxes. A value of 2 or 3 picks the claim or allot fragment's
	 * select-all box. Any other value leaves both boxes untouched.
	 */
	private int tabIndex;
	
	public MobilephoneBankAdapter(Context context, int tabIndex) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.tabIndex = tabIndex;
		
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0: mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public List<MarketModel> getList() {
		return mObjects;
	}
	
	public void setLists(List<MarketModel> communityList) {
		mObjects = communityList;
		// The count is rebuilt from the models' flags, e.g. three of four flagged gives size 3.
		size = 0;
		if(communityList != null){
			for(int i = 0; i < communityList.size(); i++){
				if(communityList.get(i).isCheckBok())
					size++;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mytasks_mobilephonebankitem, null);
			viewHolder = new ViewHolder();
			viewHolder.checkBoxItem = (CheckBox) convertView.findViewById(R.id.checkBoxItem);
			// Visibility is set only when the view is inflated; this works because tabIndex never
			// changes, so recycled views keep the right state.
			if(tabIndex == 1) {
				viewHolder.checkBoxItem.setVisibility(View.GONE);
			}
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);		
			viewHolder.text0= (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);

			convertView.setTag(viewHolder);
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			// Recycled views are recoloured because their position parity may differ from the row
			// they showed before.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		/**
		 * 在每个孙列表后面都添加监听，看是不是每一个都被选中例如：有5个选项，当有5个CheckBox都被选中则顶部的全选-》CheckBox为true
		 */
				
		viewHolder.checkBoxItem.setOnCheckedChangeListener(null);
		// The listener was cleared just above so this programmatic setChecked on a recycled view
		// leaves size unchanged.
		viewHolder.checkBoxItem.setChecked(mObjects.get(pos).isCheckBok());
		viewHolder.checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if(isChecked){
					if(size < mObjects.size()){
						size++; 	
					}
				}else{
					if(size > 0){
						size--;
					}
				}
			}
		});
				
		viewHolder.checkBoxItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox ckb = (CheckBox) v;
				mObjects.get(pos).setCheckBok(ckb.isChecked());
				// The checked-change listener has already counted this tap when onClick runs, so
				// equality means every row is now ticked.
				if(size == mObjects.size())
					{if (tabIndex == 2) {
						MobileBankClaimFragment.checkBox.setChecked(true);
					} else if (tabIndex == 3) {
						MobileBankAllotFragment.checkBox.setChecked(true);
					}
					
				} else
				{if (tabIndex == 2) {
					MobileBankClaimFragment.checkBox.setChecked(false);
				} else if (tabIndex == 3) {
					MobileBankAllotFragment.checkBox.setChecked(false);
				}
					
				}
					
			}
		});
		MarketModel model = (MarketModel) getItem(pos);
		
		viewHolder.xh.setText(String.valueOf(pos+1));
		viewHolder.text0.setText(model.getUSER_ID());
		viewHolder.text1.setText(model.getCIF_NAME());
		viewHolder.text2.setText(model.getID_NO());
		viewHolder.text3.setText(model.getJGMC());
		viewHolder.text4.setText(model.getSJHM());
		viewHolder.text6.setText(model.getQTXX1());
		viewHolder.text7.setText(model.getQTXX2());

		return convertView;
	}
	
	/**
	 * Sets every model's flag and makes size match it directly, instead of relying on per-row
	 * listeners. notifyDataSetChanged then redraws the checkboxes.
	 */
	public void checked(boolean isChecked){
		if(mObjects != null){
			for(int i = 0; i < mObjects.size(); i++){		
				mObjects.get(i).setCheckBok(isChecked);
			}
			size = isChecked ? mObjects.size() : 0;
		}
		notifyDataSetChanged();
	}

	class ViewHolder
	{	
		public CheckBox checkBoxItem;
		public TextView xh;				
		public TextView text0;		
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;		
		public TextView text6;
		public TextView text7;
	}
}

/*
 * Binds MarketModel rows into a list of customer-info rows, each with a tick box. The mode passed
 * to the constructor hides the box when it is 1, and in modes 2 and 3 picks whose shared
 * select-all checkbox (OnlineClaimFragment or OnlineAllotFragment) is kept in step. The tick state
 * of each row lives in its model through setCheckBok, and size counts the ticked rows. setLists
 * and checked() recount size, checkbox events adjust it, and row clicks compare it with the list
 * size to set the select-all box.
 */
package com.evnora.phone.mytasks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.mytasks.fragment.OnlineAllotFragment;
import com.evnora.phone.mytasks.fragment.OnlineClaimFragment;
import com.evnora.phone.mytasks.model.MarketModel;
import com.zendavel.sdk.baseapi.AppLog;

import java.util.List;

public class OnlinemarketAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<MarketModel> mObjects;
	private boolean checkBok;
	/**
	 * The number of ticked rows as counted by checkbox change events, recounted from the models
	 * when a list is set.
	 */
	private int size = 0;
	private int checked = 0;
	private int bz=1;//本组件  在第一页的时候 bz=1  正常显示   当在认领的时候 的bz=2 显示选择框   分配的时候bz=3  显示选择框
	
	/**
	 * 
	 * @param context
	 * @param bz  本组件  在第一页的时候  bz=1  正常显示  当在认领的时候  的bz=2显示选择框   分配的时候bz=3   显示选择框
	 */
	public OnlinemarketAdapter(Context context,int bz) {
		this.bz = bz ;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public List<MarketModel> getList() {
		return mObjects;
	}

	/**
	 * Recounts size from the models' own flags, so a list that arrives with 2 of 5 rows ticked
	 * starts at size 2. A null list gives 0 rows and a size of 0.
	 */
	public void setLists(List<MarketModel> objects) {
		mObjects = objects;
		size = 0;
		if(objects != null){
			for (int j = 0; j < objects.size(); j++) {
				if(objects.get(j).isCheckBok())
					size++;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		final int p =position;
		AppLog.out("pos", position + "", (byte) 2);
		ViewHolder viewHolder = null ;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.onlinemarketitem, null);
			viewHolder = new ViewHolder();
			
			viewHolder.linearitemid = (LinearLayout)convertView.findViewById(R.id.linearitemid);
			viewHolder.xh = (TextView)convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView)convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView)convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView)convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView)convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView)convertView.findViewById(R.id.text4);
			viewHolder.text6 = (TextView)convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView)convertView.findViewById(R.id.text7);
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.checkBox);
			
			convertView.setTag(viewHolder);
			convertView.setBackgroundColor(CreditserviceApp.colors[ position%2 ]);
		} else {
			// Shading alternates by position parity and is set in both branches, because a
			// recycled view may last have shown a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[ position%2 ]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MarketModel market = (MarketModel)getItem(position);
		if(bz == 1){
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		// The listener is detached before the box is restored. Otherwise setChecked on a recycled
		// box would fire the previous row's listener and shift size for a row the user never
		// touched.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		if(mObjects.get(position).isCheckBok()){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}
		// Keeps size within 0 to the list size: a tick counts up only below the row count, and an
		// untick counts down only above zero.
		viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if(size<mObjects.size()){
						size++;
					}
				}else{
					if(size>0){
						size--;
					}
				}
			}
		});
		
		// On a tap, CompoundButton toggles its state first, so the change listener has already
		// updated size when this runs. The handler copies the new state into this row's model. It
		// ticks the select-all box only when size equals the row count, for example 5 of 5, and
		// unticks it otherwise.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CheckBox ckb = (CheckBox)v ;
				mObjects.get(p).setCheckBok(ckb.isChecked());
				if(size == mObjects.size()){
					if(bz == 2){
						OnlineClaimFragment.oper_choice_checkbox.setChecked(true);
					}else if(bz == 3){
						OnlineAllotFragment.oper_choice_checkbox.setChecked(true);
					}
				}else{
					if(bz == 2){
						OnlineClaimFragment.oper_choice_checkbox.setChecked(false);
					}else if(bz == 3){
						OnlineAllotFragment.oper_choice_checkbox.setChecked(false);
					}
				}
			}
		});
		
		// Positions are zero-based, so the first row shows 1.
		viewHolder.xh.setText((position+1)+"");
		viewHolder.text0.setText(market.getUSER_ID());
		viewHolder.text1.setText(market.getCIF_NAME());
		viewHolder.text2.setText(market.getID_NO());
		viewHolder.text3.setText(market.getJGMC());
		viewHolder.text4.setText(market.getSJHM());
		viewHolder.text6.setText(market.getQTXX1());
		viewHolder.text7.setText(market.getQTXX2());
		
		return convertView;
	}
	
	/**
	 * Holds the row's child views, looked up once per inflated view and kept in its tag so
	 * recycled rows skip findViewById.
	 */
	class ViewHolder {
		public LinearLayout linearitemid ;
		public TextView xh ;
		public TextView text0;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text6;
		public TextView text7;
		public CheckBox checkBox ;
	}
	
	/**
	 * Passing 1 ticks every row and any other value unticks all of them, and size is set to match.
	 * With a null list this only refreshes.
	 */
	public void checked(int i){
		checked = i;
		if(mObjects != null){
			if(i == 1){
				size = mObjects.size();
				for (int j = 0; j < mObjects.size(); j++) {
					mObjects.get(j).setCheckBok(true);
				}
			}else{
				size = 0;
				for (int j = 0; j < mObjects.size(); j++) {
					mObjects.get(j).setCheckBok(false);
				}
			}
		}
		// Rebinds the visible rows so their boxes show the new flags. Because each listener is
		// detached while rebinding, the size just set is not disturbed.
		notifyDataSetChanged();
	}
	
	
	/**
	 * 偶数行改变颜色
	 */
	public void changedColor(View convertView, Context mContext, int position) {
		// Only even positions get the title_bmxbj colour; odd positions keep whatever background
		// the view already has.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.title_bmxbj);
		}
	}
}

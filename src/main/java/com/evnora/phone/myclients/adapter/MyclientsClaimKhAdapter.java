/*
 * Lists MyclientsClaimSpModel records as read-only rows of six text columns with alternating
 * backgrounds. setLists swaps the list and calls notifyDataSetChanged, after which getView fills
 * each row from the model's getters. There is no highlight and no horizontal scroll coupling.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.myclients.model.MyclientsClaimSpModel;

import java.util.List;

public class MyclientsClaimKhAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MyclientsClaimSpModel> mObject;
	
	public MyclientsClaimKhAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be attached before it has any data.
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		// Requires a non-null list from setLists and an in-range position.
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	public List<MyclientsClaimSpModel> getList() {
		return this.mObject;
	}

	public  void setLists(List<MyclientsClaimSpModel> communityList) {
		this.mObject = communityList;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The six text views are looked up and cached in the tag only when a new row view has to
		// be inflated.
		if (conView == null) {
			conView = mInflater.inflate(R.layout.myclients_claim_sp_kh_scrollitem, null);
			viewHolder = new ViewHolder();
			// 业务字段
			viewHolder.text1 = (TextView) conView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) conView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) conView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) conView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) conView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) conView.findViewById(R.id.text6);
			
			conView.setTag(viewHolder);
			// Background follows position parity: pos 2 uses colors[0] and pos 3 uses colors[1].
			// It is reapplied for recycled views because their previous row may have had the other
			// parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}


		MyclientsClaimSpModel connectionPobj = (MyclientsClaimSpModel) getItem(pos);
		viewHolder.text1.setText(connectionPobj.getJSMC());
		viewHolder.text2.setText(connectionPobj.getZJH());
		viewHolder.text3.setText(connectionPobj.getMC());
		viewHolder.text4.setText(connectionPobj.getTEL1());
		viewHolder.text5.setText(connectionPobj.getTEL2());
		viewHolder.text6.setText(connectionPobj.getADDR());
		
		return conView;
	}

	class ViewHolder {
		HorizontalScrollView scrollView; // 滚动视图

		// 业务字段
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;

	}
	
}

/*
 * Shows VipCustomerApplyApproveWModel records as numbered rows of employee number and name, with
 * backgrounds that alternate by position. setLists swaps the list and calls notifyDataSetChanged
 * so getView redraws. A ViewHolder kept in each row's tag lets recycled rows skip findViewById.
 */
package com.evnora.phone.myclients.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyApproveWModel;

import java.util.List;

public class VipCustomerApproveDetailWspAdapter extends BaseAdapter {
	private Context mContext;
	private List<VipCustomerApplyApproveWModel> mObjects;
	private LayoutInflater mInflater;

	public VipCustomerApproveDetailWspAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Returns 0 while no list is set, so getItem is not reached with a null list.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		// Expects setLists to have supplied a list and pos to be below getCount().
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public List<VipCustomerApplyApproveWModel> getList() {
		return mObjects;
	}

	public void setLists(List<VipCustomerApplyApproveWModel> list) {
		this.mObjects = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_vipcustomerapprove_wspitem, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView
					.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView
					.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView
					.findViewById(R.id.text1);
			convertView.setTag(viewHolder);
			// Background alternates by parity: pos 0 uses colors[0], pos 1 uses colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			// Repainted on reuse, because a recycled view may come from a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		VipCustomerApplyApproveWModel item = (VipCustomerApplyApproveWModel) getItem(pos);
		// One-based sequence number: pos 0 shows "1".
		viewHolder.xh.setText(String.valueOf(pos+1));// 序号
		viewHolder.text0.setText(item.getYGH());//员工号
		viewHolder.text1.setText(item.getXM());//姓名
		return convertView;
	}

	class ViewHolder {
		public TextView xh;// 序号
		public TextView text0;// 员工号
		public TextView text1;// 姓名
	}
}

/*
 * Backs a ListView of VipCustomerApplyModel rows, each showing a one-based row number and five
 * model values, with at most one row drawn in rose_red as the selection. setLists(List) swaps the
 * data, clears the selection and refreshes; setLists(int) moves the selection and refreshes. Rows
 * are inflated only when the list view passes no recycled view, and their TextViews are cached in
 * a ViewHolder tag and refilled on every call.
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
import com.evnora.phone.myclients.model.VipCustomerApplyModel;

import java.util.List;

public class VipCustomerApplyAdapter extends BaseAdapter {

	private List<VipCustomerApplyModel> vipCustomerList;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds -1 when no row is highlighted; setLists(List) resets it to -1.
	 */
	private int select = -1;

	public VipCustomerApplyAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public List<VipCustomerApplyModel> getVipCustomerList() {
		return vipCustomerList;
	}

	/**
	 * Unlike setLists(List), this neither clears select nor calls notifyDataSetChanged. The list
	 * view shows the new data only after a later notify, such as the one in setLists(int).
	 */
	public void setVipCustomerList(List<VipCustomerApplyModel> list) {
		vipCustomerList = list;
	}

	@Override
	public int getCount() {
		return vipCustomerList == null ? 0 : vipCustomerList.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects 0 <= position < getCount(); getCount already reports 0 for a null list, so no
		// rows are requested then.
		return vipCustomerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<VipCustomerApplyModel> getList() {
		return vipCustomerList;
	}

	public void setLists(List<VipCustomerApplyModel> objs) {
		vipCustomerList = objs;
		select = -1;
		this.notifyDataSetChanged();
	}

	public void setLists(int i) {
		select = i;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_vipcustomerapply_item, null);
			holder = new ViewHolder();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.text0 = (TextView) convertView.findViewById(R.id.text0);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			convertView.setTag(holder);
			// Even positions get colors[0] and odd ones colors[1]. This is repeated for recycled
			// views, which may have shown a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			holder = (ViewHolder) convertView.getTag();
		}

		VipCustomerApplyModel bag = (VipCustomerApplyModel) getItem(position);

		// Shows a one-based number, e.g. "1" for position 0.
		holder.xh.setText(position + 1 + "");
		holder.text0.setText(bag.getIdCard());
		holder.text1.setText(bag.getName());
		holder.text2.setText(bag.getApplyReason());
		holder.text3.setText(bag.getApplyTime());
		holder.text4.setText(bag.getText());

		// Both colors are resolved once per call and reused for all six TextViews. Every view is
		// recolored in either branch, because a recycled row keeps its previous color.
		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		int BLACK=mContext.getResources().getColor(R.color.black);
		if (select == position) {
			holder.xh.setTextColor(rose_red);
			holder.text0.setTextColor(rose_red);
			holder.text1.setTextColor(rose_red);
			holder.text2.setTextColor(rose_red);
			holder.text3.setTextColor(rose_red);
			holder.text4.setTextColor(rose_red);
		} else {
			holder.xh.setTextColor(BLACK);
			holder.xh.setTextColor(BLACK);
			holder.text0.setTextColor(BLACK);
			holder.text1.setTextColor(BLACK);
			holder.text2.setTextColor(BLACK);
			holder.text3.setTextColor(BLACK);
			holder.text4.setTextColor(BLACK);
		}

		return convertView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView text0;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
	}
}

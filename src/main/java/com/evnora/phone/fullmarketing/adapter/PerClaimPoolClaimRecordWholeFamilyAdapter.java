/*
 * Lists the family members of a claim record in a list view, one fullmarketyrlitem row each,
 * showing a 1-based sequence number and seven text columns from PerClaimPoolClaimRecordModel. The
 * list starts null and is replaced as a whole through the setter, which also refreshes the view;
 * getCount treats null as empty. Rows are recycled with a ViewHolder stored as the view's tag, so
 * the findViewById lookups run once per inflated row.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.PerClaimPoolClaimRecordModel;

import java.util.List;

/**
 * 认领记录的整户信息：每行一个家庭成员，使用与 PerClaimPoolWholeFamilyAdapter 相同的 fullmarketyrlitem 布局。
 */
public class PerClaimPoolClaimRecordWholeFamilyAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<PerClaimPoolClaimRecordModel> perClaimPoolClaimRecordWholeFamilyList;

	public PerClaimPoolClaimRecordWholeFamilyAdapter(Context context) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return perClaimPoolClaimRecordWholeFamilyList == null ? 0 : perClaimPoolClaimRecordWholeFamilyList.size();
	}

	@Override
	public Object getItem(int position) {
		// The list view asks only for positions below getCount, so no bounds check is made here.
		return perClaimPoolClaimRecordWholeFamilyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<PerClaimPoolClaimRecordModel> getPerClaimPoolClaimRecordWholeFamilyList() {
		return perClaimPoolClaimRecordWholeFamilyList;
	}

	public void setPerClaimPoolClaimRecordWholeFamilyList(List<PerClaimPoolClaimRecordModel> list) {
		this.perClaimPoolClaimRecordWholeFamilyList = list;
		// Notifying here means callers need not call notifyDataSetChanged themselves after
		// swapping the list.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the layout params on the row's root are not applied.
			convertView = mInflater.inflate(R.layout.fullmarketyrlitem, null);
			holder = new ViewHolder();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.text0 = (TextView) convertView.findViewById(R.id.text0);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			holder.text5 = (TextView) convertView.findViewById(R.id.text5);
			holder.text6 = (TextView) convertView.findViewById(R.id.text6);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PerClaimPoolClaimRecordModel model = (PerClaimPoolClaimRecordModel) getItem(position);
		// position starts at 0, so the first row shows 1. The + "" turns the sum into text,
		// because setText with an int would be read as a string resource id.
		holder.xh.setText(position + 1 + "");
		holder.text0.setText(model.getJSMC());//家属名称
		holder.text1.setText(model.getMC());
		holder.text2.setText(model.getZJH());
		holder.text3.setText(model.getSDYE_CZ());
		holder.text4.setText(model.getSDYE_SQ());
		holder.text5.setText(model.getRJYE_SQ());
		holder.text6.setText(model.getWFQTXX1());
		return convertView;
	}

	class ViewHolder {
		public TextView xh, text0, text1, text2, text3, text4, text5, text6;
	}
}

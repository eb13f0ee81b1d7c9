/*
 * Shows FullMarketPerClaimPoolModel rows in the same fullmarketyrlitem layout used by
 * FullMarketYrltAdapter, but fills the cells from different fields. These include a family-member
 * name, a borrower name, three amounts, YXJS and two WFQTXX fields. There is no selection, so text
 * colours and the other1 container keep whatever the layout defines. setPerClaimPoolList replaces
 * the data and redraws.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.FullMarketPerClaimPoolModel;

import java.util.List;

public class PerClaimPoolWholeFamilyAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<FullMarketPerClaimPoolModel> perClaimPoolList;//领取额度

	public PerClaimPoolWholeFamilyAdapter(Context context) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Zero rows while no list has been set.
		return perClaimPoolList == null ? 0 : perClaimPoolList.size();
	}

	@Override
	public Object getItem(int position) {
		// No guard; valid only for positions below getCount().
		return perClaimPoolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<FullMarketPerClaimPoolModel> getPerClaimPoolList() {
		return perClaimPoolList;
	}

	/**
	 * Keeps the caller's list reference; null empties the view after the redraw.
	 */
	public void setPerClaimPoolList(List<FullMarketPerClaimPoolModel> perClaimPoolList) {
		this.perClaimPoolList = perClaimPoolList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		final FullMarketPerClaimPoolModel perClaimPoolModel;
		// Cell lookups are cached in a ViewHolder tag so recycled views skip findViewById.
		if (convertView == null) {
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
			holder.text7 = (TextView) convertView.findViewById(R.id.text7);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		perClaimPoolModel = (FullMarketPerClaimPoolModel) getItem(position);
		// Row numbers are 1-based: position 0 shows "1".
		holder.xh.setText(position + 1 + "");
		holder.text0.setText(perClaimPoolModel.getJSMC());//家属名称
		holder.text1.setText(perClaimPoolModel.getMC());//借款人名称
		holder.text2.setText(perClaimPoolModel.getSDYE_CZ());//锁定金额
		holder.text3.setText(perClaimPoolModel.getSDYE_SQ());//额度金额
		holder.text4.setText(perClaimPoolModel.getRJYE_SQ());//日均金额
		holder.text5.setText(perClaimPoolModel.getYXJS());
		holder.text6.setText(perClaimPoolModel.getWFQTXX1());
		holder.text7.setText(perClaimPoolModel.getWFQTXX2());
		return convertView;
	}

	class ViewHolder {
		public TextView xh, text0, text1, text2, text3, text4, text5, text6, text7;
	}


}

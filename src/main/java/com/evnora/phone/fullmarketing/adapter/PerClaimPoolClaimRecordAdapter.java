/*
 * Shows PerClaimPoolClaimRecordModel rows using the fullmarket_yrl_rljl_item layout: a 1-based row
 * number and nine text cells per row. At most one row, chosen by the select index, is drawn in
 * rose_red, and all the others are drawn in gray. Loading a new list resets the selection to -1
 * before redrawing. setSelect moves the highlight and redraws immediately, so the caller needs no
 * separate refresh.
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

public class PerClaimPoolClaimRecordAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Null until setClaimPoolClaimRecordModelList is called; getCount reports zero rows while it
	 * is null.
	 */
	private List<PerClaimPoolClaimRecordModel> claimPoolClaimRecordModelList;//领取额度

	/**
	 * -1 means nothing is highlighted; any index outside the list's range behaves the same way.
	 */
	private int select=-1;//选中下标
	
	public PerClaimPoolClaimRecordAdapter(Context context) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view makes no getItem calls before data
		// arrives.
		return claimPoolClaimRecordModelList == null ? 0 : claimPoolClaimRecordModelList.size();
	}

	@Override
	public Object getItem(int position) {
		// Not guarded against null or out-of-range positions; it depends on getCount.
		return claimPoolClaimRecordModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<PerClaimPoolClaimRecordModel> getClaimPoolClaimRecordModelList() {
		return claimPoolClaimRecordModelList;
	}

	/**
	 * The selection is cleared so a highlight from the previous list cannot land on the same
	 * position in the new list.
	 */
	public void setClaimPoolClaimRecordModelList(List<PerClaimPoolClaimRecordModel> claimPoolClaimRecordModelList) {
		this.select=-1;
		this.claimPoolClaimRecordModelList = claimPoolClaimRecordModelList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		final PerClaimPoolClaimRecordModel claimPoolClaimRecordModel;
		// ViewHolder pattern: findViewById runs once per inflated view, and recycled views fetch
		// the cached cells from their tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fullmarket_yrl_rljl_item, null);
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
			holder.text8 = (TextView) convertView.findViewById(R.id.text8);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		claimPoolClaimRecordModel = (PerClaimPoolClaimRecordModel) getItem(position);
		// Shows position + 1, so the first row is numbered 1.
		holder.xh.setText(position + 1 + "");
		holder.text0.setText(claimPoolClaimRecordModel.getMC());
		holder.text1.setText(claimPoolClaimRecordModel.getZJH());
		holder.text2.setText(claimPoolClaimRecordModel.getSDYE_SQ());
		holder.text3.setText(claimPoolClaimRecordModel.getRJYE_SQ());
		holder.text4.setText(claimPoolClaimRecordModel.getSDYE_CZ());
		holder.text5.setText(claimPoolClaimRecordModel.getBJ_KHZT());
		holder.text6.setText(claimPoolClaimRecordModel.getQTXX1());
		holder.text7.setText(claimPoolClaimRecordModel.getQTXX2());
		holder.text8.setText(claimPoolClaimRecordModel.getQTXX3());
		// All ten text views are coloured in both branches; if either branch skipped one, a
		// recycled view would keep the previous row's colour.
		if(select==position){
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text8.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text0.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text8.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}

	class ViewHolder {
		public TextView xh,text0,text1,text2,text3,text4,text5,text6,text7,text8;
	}

	public int getSelect() {
		return select;
	}

	/**
	 * Unlike FullMarketYrltAdapter.setSelect, this triggers notifyDataSetChanged, so the new
	 * highlight shows at once.
	 */
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

}

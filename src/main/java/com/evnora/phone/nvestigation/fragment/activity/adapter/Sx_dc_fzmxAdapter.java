/*
 * Shows debt detail records as ListView rows, one Sx_dc_fzmxModel per row, with number, name,
 * amount, phone and remark. setObjlist supplies the data and clears the highlight, and setSelect
 * chooses the one row drawn in rose red. getView reuses rows through a ViewHolder kept in the
 * row's tag and alternates backgrounds by position parity.
 */
package com.evnora.phone.nvestigation.fragment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_fzmxModel;

import java.util.List;

/**
 * 多渠道调查-资产负债-负债明细的列表
 *
 */
public class Sx_dc_fzmxAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Sx_dc_fzmxModel> objlist;

	/**
	 * Highlighted position, or -1 for none.
	 */
	private int select = -1;

	public Sx_dc_fzmxAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		// Zero while no list is set.
		return objlist != null ? objlist.size() : 0;
	}

	public Object getItem(int position) {
		return objlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int pos, View v, ViewGroup parent) {

		ViewHolder holder = null;

		// Only a new row needs inflating and its views looked up; reused rows already carry them
		// in the tag.
		if (v == null) {

			v = mInflater.inflate(R.layout.sx_dc_zcfz_fzmx_item, null);
			holder = new ViewHolder();

			holder.xh = (TextView) v.findViewById(R.id.xh);
			holder.mc = (TextView) v.findViewById(R.id.mc);
			holder.je = (TextView) v.findViewById(R.id.je);
			holder.tel = (TextView) v.findViewById(R.id.tel);
			holder.remark = (TextView) v.findViewById(R.id.remark);

			v.setTag(holder);
			v.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		} else {

			holder = (ViewHolder) v.getTag();
			// Reapplied because a recycled row may have had the other parity.
			v.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		}

		Sx_dc_fzmxModel obj = objlist.get(pos);
		
		// One-based numbering, so position 0 shows 1.
		holder.xh.setText(pos + 1 + "");
		holder.mc.setText(obj.getFZ_MC());
		holder.je.setText(obj.getFZ_JE());
		holder.tel.setText(obj.getFZ_TEL());
		holder.remark.setText(obj.getFZ_BZ());

		int red = mContext.getResources().getColor(R.color.rose_red);
		int black = mContext.getResources().getColor(R.color.black);

		// Every view gets a color in both branches, so a reused row never keeps the previous
		// highlight.
		if (select == pos) {

			holder.xh.setTextColor(red);
			holder.mc.setTextColor(red);
			holder.je.setTextColor(red);
			holder.tel.setTextColor(red);
			holder.remark.setTextColor(red);
			
		} else {

			holder.xh.setTextColor(black);
			holder.mc.setTextColor(black);
			holder.je.setTextColor(black);
			holder.tel.setTextColor(black);
			holder.remark.setTextColor(black);
			
		}

		return v;
	}

	public void setObjlist(List<Sx_dc_fzmxModel> objlist) {
		// Clearing the index keeps the highlight from landing on an unrelated row of the new list.
		select = -1;
		this.objlist = objlist;
		notifyDataSetChanged();
	}

	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	class ViewHolder {

		// 负债明细
		private TextView xh;
		private TextView mc;
		private TextView je;
		private TextView tel;
		private TextView remark;

	}

	public List<Sx_dc_fzmxModel> getObjlist() {
		return objlist;
	}

}

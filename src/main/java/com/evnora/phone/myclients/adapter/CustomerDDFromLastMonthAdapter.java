/*
 * Feeds a ListView of customer rows with a serial number and eight text columns, one of which can
 * be highlighted. setLists(List) swaps in data and clears the highlight. setLists(int) highlights
 * a row and redraws, while setSelect only stores the position. getView reuses row views through a
 * ViewHolder tag, fills the columns from the model, and applies alternating backgrounds and the
 * highlight colour. The highlighted position is static, so every instance of this adapter shares
 * it.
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
import com.evnora.phone.myclients.model.SyFundDescCustomerModel;

import java.util.List;

public class CustomerDDFromLastMonthAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<SyFundDescCustomerModel> queryList;
	/**
	 * Static, so setting it through one adapter changes the highlighted row of every instance; -1
	 * means no row, since positions start at 0.
	 */
	public static int select = -1;// 选中项

	public CustomerDDFromLastMonthAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested and getItem is not reached before
		// setLists.
		return queryList == null ? 0 : queryList.size();
	}

	@Override
	public Object getItem(int pos) {
		return queryList.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Highlights the row at this position and redraws the list; pass -1 to clear it.
	 */
	public void setLists(int select) {
		CustomerDDFromLastMonthAdapter.select = select;
		notifyDataSetChanged();
	}

	public List<SyFundDescCustomerModel> getList() {
		return this.queryList;
	}

	public void setLists(List<SyFundDescCustomerModel> queryList) {
		this.queryList = queryList;
		// Clears the highlight so that a position from the old data does not mark a row in the new
		// data.
		select = -1;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fund_desc_cusbsy_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);
			convertView.setTag(viewHolder);
			// Alternates the background by parity, e.g. position 4 uses colors[0].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			// Repeated here because a recycled view may last have shown a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SyFundDescCustomerModel data = (SyFundDescCustomerModel) getItem(position);
		// One-based row number: position 0 shows 1.
		viewHolder.xh.setText(String.valueOf(position + 1));
		viewHolder.text0.setText(data.getRQ());
		viewHolder.text1.setText(data.getKHMC());
		viewHolder.text2.setText(data.getBJ());
		viewHolder.text3.setText(data.getXJFD());
		viewHolder.text4.setText(data.getSDYE());
		viewHolder.text5.setText(data.getZRYE());
		viewHolder.text6.setText(data.getXJJE());
		viewHolder.text7.setText(data.getQTXX1());

		// Both branches set every column, so a recycled view that was highlighted before loses
		// that colour.
		if (select == position) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
		} else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.black));
			// In unselected rows this last column uses the gray colour resource, while the other
			// columns use black.
			viewHolder.text7.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}
		return convertView;
	}

	public int getSelect() {
		return select;
	}

	/**
	 * Stores the position without notifyDataSetChanged, so visible rows keep their colours until
	 * the list next redraws.
	 */
	public void setSelect(int select) {
		CustomerDDFromLastMonthAdapter.select = select;
	}

	class ViewHolder {
		public TextView xh;
		public TextView text0;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView text7;
	}
}

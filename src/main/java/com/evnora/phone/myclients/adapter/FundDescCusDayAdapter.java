/*
 * Binds FundDescCustomerModel rows into the myclients_comyes_fundasc_item layout: a 1-based number
 * and eight text columns, with a different set of getters from FundDescCusBsxAdapter (balances and
 * amounts in place of repayment number and status). One row can be highlighted in rose red through
 * the public static select, which is shared by every instance of this class. setLists(List) clears
 * the highlight and swaps the data; setLists(int) moves the highlight. Both call
 * notifyDataSetChanged, and getView then repaints the background, text and colours for each
 * visible row.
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
import com.evnora.phone.myclients.model.FundDescCustomerModel;

import java.util.List;

public class FundDescCusDayAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FundDescCustomerModel> mObjects;
	/**
	 * -1 marks no highlight, and an out-of-range index highlights nothing. It is static, so the
	 * value outlives any single adapter.
	 */
	public static int select = -1;
	public FundDescCusDayAdapter(Context context) {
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
	public List<FundDescCustomerModel> getList() {
		return mObjects;
	}
	public void setLists(List<FundDescCustomerModel> mObjects) {
		// Clearing before or after the assignment makes no difference, as long as both happen
		// before notifyDataSetChanged triggers the redraw.
		select = -1;
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}
	public void setLists(int select) {
		// Updates the static field shared by all instances; call with -1 to remove the highlight.
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_comyes_fundasc_item, null);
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
			// Even positions use colors[0] and odd positions colors[1], giving alternating row
			// stripes.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			// Set again because the recycled view may come from a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FundDescCustomerModel model = (FundDescCustomerModel) getItem(pos);
		// Displayed number is pos+1, so position 9 shows "10".
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.text0.setText(model.getRQ());//日期
        viewHolder.text1.setText(model.getKHMC());//户名
        viewHolder.text2.setText(model.getBJ());//本金
        viewHolder.text3.setText(model.getXJFD());//新加发单
        viewHolder.text4.setText(model.getSDYE());//上单余额
        viewHolder.text5.setText(model.getZRYE());//转入余额
        viewHolder.text6.setText(model.getXJJE());//新加金额
        viewHolder.text7.setText(model.getQTXX1());//其它信息
        // Example: with select = 0, only the first row turns rose red; with select = -1, every row
        // takes the else branch.
        if (select == pos) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}
	/**
	 * Keeps the row's TextViews in the view tag so the lookups happen only on inflation.
	 */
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

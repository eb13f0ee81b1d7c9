/*
 * Shows FundDescCustomerModel rows as a 1-based number plus eight text columns, and highlights at
 * most one row in rose red. The highlighted position lives in the public static field select, so
 * every instance of this class, and any code that reads or writes FundDescCusBsxAdapter.select,
 * sees the same value. setLists(List) loads new data and clears the highlight; setLists(int) moves
 * the highlight without touching the data. Both overloads end in notifyDataSetChanged, and getView
 * then repaints each visible row's background and all text colours from scratch.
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

public class FundDescCusBsxAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FundDescCustomerModel> mObjects;
	private int size = 0;
	private int checked = 0;
	private boolean checkBok;
	/**
	 * -1 means no highlight, and any value outside 0 to getCount()-1 also matches no row. Because
	 * it is static, it keeps its value when a new adapter is built.
	 */
	public static int  select = -1;
	public FundDescCusBsxAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}
	@Override
	public Object getItem(int arg0) {
		return mObjects.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	public List<FundDescCustomerModel> getList() {
		return mObjects;
	}
	public void setLists(List<FundDescCustomerModel> mObjects) {
		this.mObjects = mObjects;
		// Cleared so the old index does not highlight whatever row lands at that position in the
		// new list.
		select = -1;
		this.notifyDataSetChanged();
	}
	public void setLists(int select) {
		// Writes the shared static field, so the change reaches every instance. Pass -1 to remove
		// the highlight.
		this.select = select;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(final int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fund_desc_cusbsx_item,null);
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
			// Alternates the two CreditserviceApp.colors entries by position parity, e.g. pos 3
			// takes colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			// A recycled view keeps the background of the position it last showed, so this is set
			// again here.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Safe to cast because getItem returns the element of the List<FundDescCustomerModel> set
		// through setLists.
		FundDescCustomerModel model = (FundDescCustomerModel) getItem(pos);
		// Row numbers are position plus one, so position 0 shows "1".
		viewHolder.xh.setText((pos+1)+"");
        viewHolder.text0.setText(model.getRQ());//日期
        viewHolder.text1.setText(model.getKHMC());//客户姓名
        viewHolder.text2.setText(model.getHKBH());//还款编号
        viewHolder.text3.setText(model.getBJ());//贷款本金
        viewHolder.text4.setText(model.getXJFD());//新加发单
        viewHolder.text5.setText(model.getZT());//状态
        viewHolder.text6.setText(model.getSDYE());//上单余额
        viewHolder.text7.setText(model.getQTXX1());//其它信息
        // Example: with select = 2, the row at position 2 turns all nine texts rose red, and every
        // other row goes to the else branch.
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
	 * Caches the row's TextViews so findViewById runs once per inflated row, not on every scroll.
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

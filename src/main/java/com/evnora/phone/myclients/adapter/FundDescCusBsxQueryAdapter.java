/*
 * Shows FundDescCustomerQueryModel rows in the same fund_desc_cusbsx_item row layout that
 * FundDescCusBsxAdapter uses: a 1-based number plus eight text columns, with one row highlighted
 * in rose red. The highlight index is this class's own public static select, separate from
 * FundDescCusBsxAdapter.select, so every instance of this class shares it. setLists(List) swaps in
 * new data and clears the highlight; setLists(int) only moves it. Each overload finishes with
 * notifyDataSetChanged, after which getView rebinds text and colours for each visible row.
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
import com.evnora.phone.myclients.model.FundDescCustomerQueryModel;

import java.util.List;

public class FundDescCusBsxQueryAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FundDescCustomerQueryModel> mObjects;
	private int size = 0;
	private int checked = 0;
	private boolean checkBok;
	/**
	 * -1 means no row is highlighted, and an index past the end of the list matches nothing. Being
	 * static, it survives a new adapter instance.
	 */
	public  static int select = -1;
	public FundDescCusBsxQueryAdapter(Context context) {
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
	public List<FundDescCustomerQueryModel> getList() {
		return mObjects;
	}
	public void setLists(List<FundDescCustomerQueryModel> mObjects) {
		this.mObjects = mObjects;
		// Reset so an index chosen in the previous list does not mark an unrelated row of the new
		// one.
		select = -1;
		this.notifyDataSetChanged();
	}
	public void setLists(int select) {
		// Assigns the static field, so every instance of this class sees the new index; -1 clears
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
			// Background follows position parity over the two CreditserviceApp.colors entries:
			// even positions use colors[0], odd positions use colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			// Reapplied because a recycled view still shows the colour of its previous position.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FundDescCustomerQueryModel model = (FundDescCustomerQueryModel) getItem(pos);
		viewHolder.xh.setText((pos+1)+"");
        viewHolder.text0.setText(model.getRQ());//日期
        // text1 is filled from getHM here, the one column whose getter differs from
        // FundDescCusBsxAdapter.
        viewHolder.text1.setText(model.getHM());//客户姓名
        viewHolder.text2.setText(model.getHKBH());//还款编号
        viewHolder.text3.setText(model.getBJ());//贷款本金
        viewHolder.text4.setText(model.getXJFD());//新加发单
        viewHolder.text5.setText(model.getZT());//状态
        viewHolder.text6.setText(model.getSDYE());//上单余额
        viewHolder.text7.setText(model.getQTXX1());//其它信息
        // Example: after setLists(0), the first row is drawn fully in rose red, and a later
        // setLists(1) moves the red to the second row.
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
	 * Holds the row's nine TextViews so they are looked up once when the row is inflated.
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

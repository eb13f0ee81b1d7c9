/*
 * Feeds a list view with one row per FundCashFlowModel: a 1-based row number plus seven of the
 * model's string fields. The caller hands over the whole list through setLists, which triggers a
 * redraw. getView reuses recycled rows through a ViewHolder kept in the view tag, and repaints the
 * background and text colours on every bind.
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
import com.evnora.phone.myclients.model.FundCashFlowModel;

import java.util.List;

public class FundCashFlowAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Null until setLists is first called; getCount reports 0 for null, so getItem and getView are
	 * not reached before a list is set.
	 */
	private List<FundCashFlowModel> mObjects;

	public FundCashFlowAdapter(Context context) {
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
		// The id is only the position, so an id does not follow its model when the list is
		// replaced.
		return pos;
	}
	public List<FundCashFlowModel> getList() {
		return mObjects;
	}
	public void setLists(List<FundCashFlowModel> mObjects) {
		// Keeps the caller's list object itself, not a copy, so edits made to it later appear
		// after the next notifyDataSetChanged.
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_cashflow_item, null);
			// Holder lookups run only for a freshly inflated row; recycled rows get their holder
			// back from the tag in the else branch.
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);
			convertView.setTag(viewHolder);
			// Rows alternate between the two entries of CreditserviceApp.colors by position
			// parity: pos 4 takes colors[0] and pos 5 takes colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			// Set again for recycled views because the view may last have shown a row of the other
			// parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FundCashFlowModel model = (FundCashFlowModel) getItem(pos);
		// Numbering starts at 1, so position 0 shows "1".
		viewHolder.xh.setText((pos+1)+"");
        viewHolder.text0.setText(model.getJGM());
        viewHolder.text1.setText(model.getHM());
        viewHolder.text2.setText(model.getCARD_NO());
        viewHolder.text3.setText(model.getJDBJ());
        viewHolder.text5.setText(model.getJYJE());
        viewHolder.text6.setText(model.getZHYE());
        viewHolder.text7.setText(model.getQTXX1());
        // Colours are applied on every bind: the value columns are black except text7, which is
        // gray.
        viewHolder.text0.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
		return convertView;
	}
	class ViewHolder {
		public TextView xh;
		public TextView text0;
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text5;
        public TextView text6;
        public TextView text7;
	}
}

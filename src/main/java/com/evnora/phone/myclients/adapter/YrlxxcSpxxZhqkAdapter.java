/*
 * Shows a list of YrlxxcSpxxZhqkModel records as table rows: each row has a 1-based number and
 * seven text columns, the last taken from getQT1. setLists(List) replaces the data and clears the
 * highlight, and setLists(int) marks one row; both trigger a redraw. getView reuses recycled rows
 * through a tagged holder, alternates the background by row parity, and colors the selected row
 * rose red and all other rows gray.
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
import com.evnora.phone.myclients.model.YrlxxcSpxxZhqkModel;

import java.util.List;

public class YrlxxcSpxxZhqkAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	@SuppressWarnings("unchecked")
	private List<YrlxxcSpxxZhqkModel> mObject;

	/**
	 * Index of the highlighted row, or -1 when none is chosen.
	 */
	private int select = -1;

	@SuppressWarnings("unchecked")
	public YrlxxcSpxxZhqkAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public List<YrlxxcSpxxZhqkModel> getList() {
		return mObject;
	}

	@SuppressWarnings("unchecked")
	public void setLists(List<YrlxxcSpxxZhqkModel> communityList) {
		mObject = communityList;
		// The selection is reset so the old index does not highlight an unrelated record in the
		// new list.
		select = -1;
		this.notifyDataSetChanged();
	}

	/**
	 * Highlights the row at this position and redraws; -1 turns the highlight off.
	 */
	public void setLists(int select) {
		this.select = select;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Caches all eight column views on the row's tag so lookups happen once per inflated row.
		class ViewHolder {
			public TextView xh; // 序号 
			public TextView JSMC;
			public TextView MC;
			public TextView ZJH;
			public TextView SDYE_SQ;
			public TextView SDYE_CZ;
			public TextView RJYE_SQ;
			public TextView text6;
		}
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.myclients_yrlxxc_spxx_zhqk_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.JSMC = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.MC = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.ZJH = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.SDYE_SQ = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.SDYE_CZ = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.RJYE_SQ = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			convertView.setTag(viewHolder);
			// Set in both branches because a reused view may have been shaded for the other
			// parity; for example, position 6 uses colors[0] and position 7 uses colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		YrlxxcSpxxZhqkModel item = (YrlxxcSpxxZhqkModel) this.getItem(position);
		// Converted to a String so setText does not treat the number as a resource id; position 0
		// shows 1.
		viewHolder.xh.setText((position + 1) + "");
		viewHolder.JSMC.setText(item.getJSMC());
		viewHolder.MC.setText(item.getMC());
		viewHolder.ZJH.setText(item.getZJH());
		viewHolder.SDYE_SQ.setText(item.getSDYE_SQ());
		viewHolder.SDYE_CZ.setText(item.getSDYE_CZ());
		viewHolder.RJYE_SQ.setText(item.getRJYE_SQ());
		// The seventh column shows the model's QT1 value.
		viewHolder.text6.setText(item.getQT1());
		// No separate -1 test is needed here. List positions start at 0, so select = -1 matches no
		// row and every column falls through to gray, which also clears colors left on a recycled
		// view.
		if (select == position) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.JSMC.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.MC.setTextColor(mContext.getResources()
					.getColor(R.color.rose_red));
			viewHolder.ZJH.setTextColor(mContext.getResources()
					.getColor(R.color.rose_red));
			viewHolder.SDYE_SQ.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.SDYE_CZ.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.RJYE_SQ.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
		} else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.JSMC.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.MC.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.ZJH.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.SDYE_SQ.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.SDYE_CZ.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.RJYE_SQ.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}
		return convertView;
	}
}

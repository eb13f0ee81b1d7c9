/*
 * Shows a list of YrlxxcSpxxModel records as table rows: each row has a 1-based number plus six
 * text columns from the model's getters. The caller supplies the data with setLists(List), which
 * also clears any highlight, and can later mark one row with setLists(int). Both call
 * notifyDataSetChanged so the list redraws. getView reuses recycled rows through a tagged holder,
 * shades the background by row parity, and colors the selected row's text rose red and the rest
 * gray.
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
import com.evnora.phone.myclients.model.YrlxxcSpxxModel;

import java.util.List;

public class YrlxxcSpxxAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	@SuppressWarnings("unchecked")
	private List<YrlxxcSpxxModel> mObject;

	/**
	 * Position of the highlighted row, or -1 for none. It is not checked against the list size, so
	 * a value past the end highlights no row.
	 */
	private int select = -1;

	@SuppressWarnings("unchecked")
	public YrlxxcSpxxAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount this has no null check, so it relies on setLists having supplied a list
		// first.
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids follow row order rather than the records.
		return position;
	}

	@SuppressWarnings("unchecked")
	public List<YrlxxcSpxxModel> getList() {
		return mObject;
	}

	@SuppressWarnings("unchecked")
	public void setLists(List<YrlxxcSpxxModel> communityList) {
		// The selection is cleared because the old index would otherwise point at whatever record
		// now sits there in the new list.
		mObject = communityList;
		select = -1;
		this.notifyDataSetChanged();
	}

	/**
	 * Marks one row by position and replaces any earlier choice; passing -1 removes the highlight.
	 */
	public void setLists(int select) {
		this.select = select;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Caches the row's seven TextViews on the view's tag so findViewById runs once per
		// inflated row, not on every bind.
		class ViewHolder {
			public TextView xh; // 序号
			public TextView SQ_YGH;
			public TextView SQ_XM;
			public TextView SP_DATE;
			public TextView SP_TIME;
			public TextView SP_YJ;
			public TextView SP_JL;
		}
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.myclients_yrlxxc_spxx_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.SQ_YGH = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.SQ_XM = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.SP_DATE = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.SP_TIME = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.SP_YJ = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.SP_JL = (TextView) convertView.findViewById(R.id.text5);
			convertView.setTag(viewHolder);
			// The background is set in both branches because a recycled view may come from a row
			// of the other parity: position 4 takes colors[0] and position 5 takes colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		YrlxxcSpxxModel item = (YrlxxcSpxxModel) this.getItem(position);
		// Position 0 shows as 1. The int is turned into a String because setText(int) would read
		// it as a resource id.
		viewHolder.xh.setText((position + 1) + "");
		viewHolder.SQ_YGH.setText(item.getSQ_YGH());
		viewHolder.SQ_XM.setText(item.getSQ_XM());
		viewHolder.SP_DATE.setText(item.getSP_DATE());
		viewHolder.SP_TIME.setText(item.getSP_TIME());
		viewHolder.SP_YJ.setText(item.getSP_YJ());
		viewHolder.SP_JL.setText(item.getSP_JL());
		// Every column is recolored on each bind so a reused row does not keep its old color. With
		// select = 2, the row at position 2 turns rose red and the others turn gray.
		if (select != -1) {
			if (select == position) {
				viewHolder.xh.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.SQ_YGH.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.SQ_XM.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.SP_DATE.setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
				viewHolder.SP_TIME.setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
				viewHolder.SP_YJ.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.SP_JL.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
			} else {
				viewHolder.xh.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.SQ_YGH.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.SQ_XM.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.SP_DATE.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
				viewHolder.SP_TIME.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
				viewHolder.SP_YJ.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.SP_JL.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
		} else {
			// With no selection every column is set to gray, since a reused view may still carry
			// the highlight color.
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.SQ_YGH.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.SQ_XM.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.SP_DATE.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			viewHolder.SP_TIME.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			viewHolder.SP_YJ.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.SP_JL.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}
		return convertView;
	}
}

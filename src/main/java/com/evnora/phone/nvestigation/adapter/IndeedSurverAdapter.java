/*
 * Feeds a list view with RecordIncomeModel rows. Each row shows a 1-based sequence number and six
 * text fields over a background that alternates with row parity. The static select index marks one
 * row, whose seven text views turn rose red while all others stay black. setLists(List) supplies
 * the rows and setLists(int) moves the mark; both trigger a redraw.
 */
package com.evnora.phone.nvestigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.model.RecordIncomeModel;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

public class IndeedSurverAdapter extends BaseAdapter {

	/**
	 * Null until setLists is called, and getCount then reports 0 so no row is drawn. The reference
	 * is stored as given, so later changes to that list appear only after notifyDataSetChanged.
	 */
	private List<RecordIncomeModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Row to highlight, -1 for none. Because it is static, every instance of this class shares it,
	 * and loading a new list keeps it, so the mark stays on the same index in the new data.
	 */
	public static int select = -1;

	public IndeedSurverAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public RecordIncomeModel getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<RecordIncomeModel> getList() {
		return mObjects;
	}

	public void setLists(List<RecordIncomeModel> mObjects) {
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	/**
	 * Marks row pos on the next redraw. For example, 2 colours the third row, and -1 or any index
	 * past the end marks none.
	 */
	public void setLists(int pos) {
		select = pos;
		/** 当前选中的位置 */
		notifyDataSetChanged();
	}

	/**
	 * Uses the view-holder pattern. Lookups happen only for a fresh view, but text and colours are
	 * set on every call because a reused view still carries the previous row's values.
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.recordincome_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text1 = (TextView) convertView
					.findViewById(R.id.startTime);
			viewHolder.text2 = (TextView) convertView
					.findViewById(R.id.endTime);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.jyxm);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.nsr);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.nzc);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.jsr);
			convertView.setTag(viewHolder);
			// pos % 2 gives colors[0] for even rows and colors[1] for odd ones. The else branch
			// repeats this because a recycled view may come from a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RecordIncomeModel item = getItem(pos);
		// Position 0 shows 1.
		viewHolder.xh.setText(String.valueOf(pos + 1));
		viewHolder.text1.setText(StringUtils.parseNull(item.getStartTime()));
		viewHolder.text2.setText(StringUtils.parseNull(item.getEndTime()));
		viewHolder.text3.setText(StringUtils.parseNull(item.getJyxm()));
		viewHolder.text4.setText(StringUtils.parseNull(item.getNsr()));
		viewHolder.text5.setText(StringUtils.parseNull(item.getNzc()));
		viewHolder.text6.setText(StringUtils.parseNull(item.getJsr()));

		// Both branches set all seven colours, so a reused view that was highlighted goes back to
		// black.
		if (select == pos) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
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
		} else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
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
		}

		return convertView;
	}

	/**
	 * Stored as the row view's tag so getView can skip findViewById on reuse.
	 */
	class ViewHolder {
		public TextView xh;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
	}
}

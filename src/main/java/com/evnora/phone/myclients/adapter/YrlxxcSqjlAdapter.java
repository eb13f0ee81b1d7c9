/*
 * Shows a list of YrlxxcSqjlModel records as table rows: each row has a 1-based number, five
 * columns from named getters and three from getQT1, getQT2 and getQT3. The caller loads data with
 * setLists(List), which also drops any highlight, and picks a row to highlight with setLists(int).
 * Both refresh the list through notifyDataSetChanged. getView reuses recycled rows via a holder on
 * the view's tag, shades backgrounds by row parity and paints the chosen row rose red, every other
 * row gray.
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
import com.evnora.phone.myclients.model.YrlxxcSqjlModel;

import java.util.List;

public class YrlxxcSqjlAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	@SuppressWarnings("unchecked")
	private List<YrlxxcSqjlModel> mObject;

	/**
	 * Highlighted row position, or -1 for no highlight. A value beyond the list end simply matches
	 * no row.
	 */
	private int select = -1;

	@SuppressWarnings("unchecked")
	public YrlxxcSqjlAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		// Does not guard against a null list, so it must follow a setLists call with real data.
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so they shift if the list order changes.
		return position;
	}

	@SuppressWarnings("unchecked")
	public List<YrlxxcSqjlModel> getList() {
		return mObject;
	}

	@SuppressWarnings("unchecked")
	public void setLists(List<YrlxxcSqjlModel> communityList) {
		// Clearing the selection keeps a stale index from highlighting a different record once the
		// data is swapped.
		mObject = communityList;
		select = -1;
		this.notifyDataSetChanged();
	}

	/**
	 * Chooses the highlighted row and redraws; any earlier choice is replaced.
	 */
	public void setLists(int select) {
		this.select = select;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holds the nine column views of one row so they are found once when the row is inflated
		// and reused on later binds.
		class ViewHolder {
			public TextView xh; // 序号
			public TextView MC; // 名称
			public TextView SDYE_SQ;
			public TextView SDYE_CZ;
			public TextView JHKSYXNY;
			public TextView ID_SP;
			public TextView text6;
			public TextView text7;
			public TextView text8;
		}
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_yrlxxc_sqjl_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.MC = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.SDYE_SQ = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.SDYE_CZ = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.JHKSYXNY = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.ID_SP = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);
			viewHolder.text8 = (TextView) convertView.findViewById(R.id.text8);
			convertView.setTag(viewHolder);
			// The background is applied whether the view is new or recycled, because a reused view
			// may carry the other parity's color; for example, position 2 gets colors[0] and
			// position 3 gets colors[1].
			convertView
					.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			convertView
					.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		YrlxxcSqjlModel item = (YrlxxcSqjlModel) this.getItem(position);
		// Position 0 displays as 1. The string form avoids setText(int), which would look the
		// value up as a resource id.
		viewHolder.xh.setText((position + 1) + "");
		viewHolder.MC.setText(item.getMC());
		viewHolder.SDYE_SQ.setText(item.getSDYE_SQ());
		viewHolder.SDYE_CZ.setText(item.getSDYE_CZ());
		viewHolder.JHKSYXNY.setText(item.getJHKSYXNY());
		viewHolder.ID_SP.setText(item.getID_SP());
		// The last three columns show the model's QT1, QT2 and QT3 values in that order.
		viewHolder.text6.setText(item.getQT1());
		viewHolder.text7.setText(item.getQT2());
		viewHolder.text8.setText(item.getQT3());
		// Each branch sets all nine colors so a recycled row never keeps the previous color. With
		// select = 0, only the first row turns rose red.
		if (select != -1) {
			if (select == position) {
				viewHolder.xh.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.MC.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.SDYE_SQ.setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
				viewHolder.SDYE_CZ.setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
				viewHolder.JHKSYXNY.setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
				viewHolder.ID_SP.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.text6.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.text7.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
				viewHolder.text8.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
			} else {
				viewHolder.xh.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.MC.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.SDYE_SQ.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
				viewHolder.SDYE_CZ.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
				viewHolder.JHKSYXNY.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
				viewHolder.ID_SP.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.text6.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.text7.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				viewHolder.text8.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
		} else {
			// With no selection all nine columns are set to gray, since a reused view may still
			// carry the highlight.
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.MC.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.SDYE_SQ.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			viewHolder.SDYE_CZ.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			viewHolder.JHKSYXNY.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			viewHolder.ID_SP.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.text7.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			viewHolder.text8.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}
		return convertView;
	}
}

/*
 * Feeds a ListView with one numbered row per TargetClientModel and lets the caller mark one row as
 * selected. setLists(List) installs the data and clears the mark, and setLists(int) moves the
 * mark; both call notifyDataSetChanged so the list redraws. getView inflates a row only when no
 * recycled view is given, caches its six TextViews in a ViewHolder kept as the view tag, and then
 * refills the text and colors for the current position.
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
import com.evnora.phone.myclients.model.TargetClientModel;

import java.util.List;

public class TargentClientAdapter extends BaseAdapter {

	private List<TargetClientModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Position of the highlighted row, or -1 for none. It is only compared with the position in
	 * getView, so a value outside 0..getCount()-1 highlights nothing.
	 */
	private int select = -1;

	public TargentClientAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows before setLists supplies
		// data.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects 0 <= position < getCount(); there is no null check here.
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<TargetClientModel> getList() {
		return mObjects;
	}

	public void setLists(List<TargetClientModel> objs) {
		mObjects = objs;
		select = -1;
		this.notifyDataSetChanged();
	}

	/**
	 * Moves only the highlight and keeps the list. For example, setLists(2) draws the row numbered
	 * 3 in rose_red and every other row in gray.
	 */
	public void setLists(int i) {
		select = i;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.client_targentitem, null);
			holder = new ViewHolder();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.khh = (TextView) convertView.findViewById(R.id.khh);
			holder.hm = (TextView) convertView.findViewById(R.id.name);
			holder.debdcs = (TextView) convertView.findViewById(R.id.debdcs);
			holder.khxj = (TextView) convertView.findViewById(R.id.khxj);
			holder.sjbz = (TextView) convertView.findViewById(R.id.sjbz);
			convertView.setTag(holder);
			// The background alternates by parity: even positions take colors[0] and odd ones
			// colors[1]. It is also set in the recycled branch, because a reused view may come
			// from a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			holder = (ViewHolder) convertView.getTag();
		}

		TargetClientModel bag = (TargetClientModel) getItem(position);

		// The row number is one-based, so position 0 shows "1".
		holder.xh.setText(position + 1 + "");
		holder.khh.setText(bag.getKHH());
		holder.hm.setText(bag.getHM());
		holder.debdcs.setText(bag.getDEBDCS());
		holder.khxj.setText(bag.getL_DEBDCS());
		holder.sjbz.setText(bag.get_SJBZ());

		// Both branches recolor every TextView, since a recycled row keeps the color of whatever
		// row it showed before.
		if (select == position) {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.khh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.hm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.debdcs.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.khxj.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.sjbz.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		} else {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.khh.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.hm.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.debdcs.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.khxj.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.sjbz.setTextColor(mContext.getResources().getColor(R.color.gray));
		}

		return convertView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView khh;
		public TextView hm;
		public TextView debdcs;
		public TextView khxj;
		public TextView sjbz;
	}
}

/*
 * Backs a ListView of YrlClientModel rows, each with a one-based number and eight model values,
 * and can mark one row as selected. setLists(List) installs the data and clears the mark, and
 * setLists(int) moves the mark; both refresh through notifyDataSetChanged. getView inflates
 * clients_yrlitem only when no recycled view is given and caches ten TextViews in a ViewHolder
 * tag. On every call it then refills the text, hides text7 and recolors all of them.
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
import com.evnora.phone.myclients.model.YrlClientModel;

import java.util.List;

public class YrlClientAdapter extends BaseAdapter {

	private List<YrlClientModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Position of the highlighted row, or -1 when none is highlighted.
	 */
	private int select = -1;

	public YrlClientAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows until setLists supplies
		// data.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects 0 <= position < getCount(); the list itself is not checked for null here.
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<YrlClientModel> getList() {
		return mObjects;
	}

	public void setLists(List<YrlClientModel> objs) {
		mObjects = objs;
		select = -1;
		this.notifyDataSetChanged();
	}

	/**
	 * Changes only the highlight. For example, setLists(0) highlights the row numbered 1, and a
	 * later setLists(List) drops the highlight again.
	 */
	public void setLists(int i) {
		select = i;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.clients_yrlitem, null);
			holder = new ViewHolder();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			holder.text5 = (TextView) convertView.findViewById(R.id.text5);
			holder.text6 = (TextView) convertView.findViewById(R.id.text6);
			holder.text7 = (TextView) convertView.findViewById(R.id.text7);
			holder.text8 = (TextView) convertView.findViewById(R.id.text8);
			holder.text9 = (TextView) convertView.findViewById(R.id.text9);
			convertView.setTag(holder);
			// Even positions take colors[0] and odd ones colors[1]. This is done in both branches,
			// because a recycled view may come from a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			holder = (ViewHolder) convertView.getTag();
		}

		YrlClientModel bag = (YrlClientModel) getItem(position);

		// One-based row number: position 0 shows "1".
		holder.xh.setText(position + 1 + "");
		holder.text1.setText(bag.getMC());
		holder.text2.setText(bag.getSDYE_CZ());
		holder.text3.setText(bag.getSDYE_SQ());
		holder.text4.setText(bag.getDQSD());
		holder.text5.setText(bag.getSDZL());
		holder.text6.setText(bag.getYXJD());
		// text7 stays in the holder but is set GONE on every row, so it takes no room and shows no
		// model value. Nothing in this adapter makes it visible again.
		holder.text7.setVisibility(View.GONE);
		holder.text8.setText(bag.getQTXX());
		holder.text9.setText(bag.getQTXX2());

		// The selected row turns all ten TextViews rose_red. On other rows, xh and text1 to text6
		// go black while text7 to text9 go gray. Every TextView is recolored on every call because
		// recycled rows keep their old colors.
		if (select == position) {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text8.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text9.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		} else {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text8.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text9.setTextColor(mContext.getResources().getColor(R.color.gray));
		}

		return convertView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView text7;
		public TextView text8;
		public TextView text9;
	}
}

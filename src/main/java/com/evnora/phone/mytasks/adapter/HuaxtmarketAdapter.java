/*
 * Read-only list adapter over HuaxtModel rows: setLists swaps in a list and redraws, getList hands
 * back that same list, and getView fills a recycled row with a serial number and seven fields.
 */
package com.evnora.phone.mytasks.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.mytasks.model.HuaxtModel;

import java.util.List;

/**
 * 花乡通查询列表适配器（只读，无勾选）
 */
public class HuaxtmarketAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<HuaxtModel> mObjects;

	public HuaxtmarketAdapter(Activity context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the adapter is empty until setLists is called.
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

	public List<HuaxtModel> getList() {
		return mObjects;
	}

	/**
	 * Keeps the given reference without copying; a caller that changes the list from getList must
	 * call setLists or notifyDataSetChanged for the rows to redraw.
	 */
	public void setLists(List<HuaxtModel> mObjects) {
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mytasks_huaxtclaimitem, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			((CheckBox) convertView.findViewById(R.id.sigleCheckBox)).setVisibility(View.GONE);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// pos % 2 picks alternating colors from CreditserviceApp.colors, so that array needs at
		// least two entries; rows 0, 2 and 4 use index 0.
		convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		HuaxtModel huaxtmodel = (HuaxtModel) getItem(pos);
		// The serial number is one-based: position 0 shows 1.
		viewHolder.xh.setText((pos + 1) + "");
		viewHolder.text0.setText(huaxtmodel.getSPDM());
		viewHolder.text1.setText(huaxtmodel.getHM());
		viewHolder.text2.setText(huaxtmodel.getID_NO());
		viewHolder.text3.setText(huaxtmodel.getJGMC());
		viewHolder.text4.setText(huaxtmodel.getSJHM());
		viewHolder.text5.setText(huaxtmodel.getQTXX1());
		viewHolder.text6.setText(huaxtmodel.getQTXX2());
		return convertView;
	}

	/**
	 * Caches the row's views in the tag so findViewById runs only when a row is first inflated.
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
	}
}

/*
 * Binds MyclientsZhqkModel records to rows of myclients_client_zhqk_item: each row shows a
 * one-based index and ten values copied straight from the model's getters. setLists replaces the
 * data and redraws the list. There is no selection or scroll linking, and backgrounds alternate by
 * position parity.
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
import com.evnora.phone.myclients.model.MyclientsZhqkModel;

import java.util.List;

public class MyclientsZhqkAdapter extends BaseAdapter {
	/**
	 * Null until setLists is called; getCount then returns 0.
	 */
	private List<MyclientsZhqkModel> mObject;
	private Context mContext;
	private LayoutInflater mInflater;

	public MyclientsZhqkAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return (mObject == null) ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so it is tied to the current list.
		return position;
	}

	public List<MyclientsZhqkModel> getList() {
		return mObject;
	}

	/**
	 * Unlike the savings adapters, this one has no selection to reset; it only swaps the list and
	 * redraws.
	 */
	public void setLists(List<MyclientsZhqkModel> stringList) {
		mObject = stringList;
		notifyDataSetChanged();
	}

	/**
	 * A fresh row is inflated and its eleven views are cached in a tagged ViewHolder, while a
	 * recycled row reads the tag back. All eleven texts are set on every call, so no value is left
	 * over from the row's previous position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_client_zhqk_item, null);
			viewHolder = new ViewHolder();
			// 列表行
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			// The layout ids run text0..text9 and are stored under model-named fields, except
			// text8 and text9, which take QT1 and QT2.
			viewHolder.JSMC = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.CUSTOM_NAME = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.CZ_FLAG = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.SDYE31 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.DYRJYE = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.RJZL = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.DQSD = (TextView) convertView.findViewById(R.id.text6);
			viewHolder.SDZL = (TextView) convertView.findViewById(R.id.text7);
			viewHolder.text8 = (TextView) convertView.findViewById(R.id.text8);
			viewHolder.text9 = (TextView) convertView.findViewById(R.id.text9);
			convertView.setTag(viewHolder);
			// 每隔项创建后 对行颜色赋值
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			// 每隔项创建后 对行颜色赋值
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			// The background is set before this lookup because a recycled row may have had the
			// other parity, e.g. position 1 uses colors[1].
			viewHolder = (ViewHolder) convertView.getTag();
		}
	 
		MyclientsZhqkModel item = (MyclientsZhqkModel) getItem(position);

		// One-based row number: position 0 shows "1".
		viewHolder.xh.setText((position + 1) + "");
		viewHolder.JSMC.setText(item.getJSMC());
		viewHolder.CUSTOM_NAME.setText(item.getCUSTOM_NAME());
		viewHolder.CZ_FLAG.setText(item.getCZ_FLAG());
		viewHolder.SDYE31.setText(item.getSDYE31());
		viewHolder.DYRJYE.setText(item.getDYRJYE());
		viewHolder.RJZL.setText(item.getRJZL());
		viewHolder.DQSD.setText( item.getDQSD());
		viewHolder.SDZL.setText(item.getSDZL());
		viewHolder.text8.setText(item.getQT1());
		viewHolder.text9.setText(item.getQT2());

		return convertView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView JSMC;
		public TextView CUSTOM_NAME;
		public TextView CZ_FLAG;
		public TextView SDYE31;
		public TextView DYRJYE;
		public TextView RJZL;
		public TextView DQSD;
		public TextView SDZL;
		public TextView text8;
		public TextView text9;
	}
}

/*
 * Binds a list of MCMaintainDKXXModel rows to a recycled item layout, showing a 1-based number and
 * six model fields per row with alternating backgrounds and at most one highlighted position.
 * getView reuses holders kept in the view tag and colours all seven fields rose red for the
 * selected row or black otherwise. setLists(List) replaces the data and clears the highlight,
 * setLists(int) moves it, and both call notifyDataSetChanged.
 */
package com.evnora.phone.myclients.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.myclients.fragment.model.MCMaintainDKXXModel;

import java.util.List;

/**
 * 贷款信息列表适配器
 */
public class MCMaintainDKXXAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;

	private List<MCMaintainDKXXModel> objlist;
	/**
	 * -1 means no row is highlighted; getView compares it with each position.
	 */
	private int select=-1;

	public MCMaintainDKXXAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data is set.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Expects objlist to be set and position in range; getCount keeps the list view inside
		// that range.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @return 返回贷款信息列表
	 */
	public List<MCMaintainDKXXModel> getObjlist() {
		return objlist;
	}

	/**
	 * 赋值贷款信息列表，方法结束后刷新列表
	 * 
	 * @param objlist 贷款信息列表
	 */
	public void setLists(List<MCMaintainDKXXModel> objlist) {
		this.objlist = objlist;
		// A new list drops the old highlight, since positions no longer point at the same rows.
		select = -1;
		notifyDataSetChanged();
	}
	
	public void setLists(int select) {
		// Only moves the highlight; a value matching no position, such as -1, leaves no row
		// highlighted.
		this.select = select;
		notifyDataSetChanged();
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.myclients_maintain_dkxx_scrollitem, null);
			viewHolder = new ViewHolder();

			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.khid = (TextView) convertView.findViewById(R.id.khid);
			viewHolder.jkje = (TextView) convertView.findViewById(R.id.jkje);
			viewHolder.jkrq = (TextView) convertView.findViewById(R.id.jkrq);
			viewHolder.dqrq = (TextView) convertView.findViewById(R.id.dqrq);
			viewHolder.jxfs = (TextView) convertView.findViewById(R.id.jxfs);
			viewHolder.remark = (TextView) convertView
					.findViewById(R.id.remark);

			convertView.setTag(viewHolder);
			// Set in both branches because the colour follows position: pos%2 picks colors[0] for
			// even rows and colors[1] for odd rows, also on recycled views.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}

		MCMaintainDKXXModel item = (MCMaintainDKXXModel) getItem(pos);
		viewHolder.khid.setText(item.getCUSTOMER_ID());
		// Numbers are 1-based: position 0 shows 1.
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.jkje.setText(item.getJKJE());
		viewHolder.jkrq.setText(item.getJKRQ());
		viewHolder.dqrq.setText(item.getDQRQ());
		viewHolder.jxfs.setText(item.getJXFS());
		viewHolder.remark.setText(item.getREMARK());

		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		int gray = mContext.getResources().getColor(R.color.black);

		// Every field is recoloured on each bind so a recycled view never keeps another position's
		// highlight.
		if (select == pos) {
			viewHolder.xh.setTextColor(rose_red);
			viewHolder.khid.setTextColor(rose_red);
			viewHolder.jkje.setTextColor(rose_red);
			viewHolder.jkrq.setTextColor(rose_red);
			viewHolder.dqrq.setTextColor(rose_red);
			viewHolder.jxfs.setTextColor(rose_red);
			viewHolder.remark.setTextColor(rose_red);
		} else {
			viewHolder.xh.setTextColor(gray);
			viewHolder.khid.setTextColor(gray);
			viewHolder.jkje.setTextColor(gray);
			viewHolder.jkrq.setTextColor(gray);
			viewHolder.dqrq.setTextColor(gray);
			viewHolder.jxfs.setTextColor(gray);
			viewHolder.remark.setTextColor(gray);
		}

		return convertView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView khid;
		public TextView jkje;
		public TextView jkrq;
		public TextView dqrq;
		public TextView jxfs;
		public TextView remark;
	}
}

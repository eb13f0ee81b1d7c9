/*
 * Feeds a ListView with one row per step of a loan application process, taken from the list given
 * to the constructor. No setter replaces that list, so the adapter always shows the same list
 * object. getView reuses row views through a ViewHolder tag.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.myclients.model.CustomerLoadApplyProcessQueryModel;

import java.util.ArrayList;

public class CustomerLoadApplyProcessAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	ArrayList<CustomerLoadApplyProcessQueryModel> lists;

	public CustomerLoadApplyProcessAdapter(Context context,
			ArrayList<CustomerLoadApplyProcessQueryModel> lists) {
		this.context = context;
		this.lists = lists;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public CustomerLoadApplyProcessQueryModel getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.customer_loanapply_process_item, null);

			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CustomerLoadApplyProcessQueryModel data = getItem(position);
		// The first column shows the step's start time, not a row number.
		viewHolder.xh.setText(String.valueOf(data.getSTART_TIME()));
		// Builds one line from two fixed labels, the task name, XM with YGH in parentheses, and
		// the finish time appended directly.
		viewHolder.text0.setText("流程任务：" + data.getTASKNAME() + "负责人："
				+ data.getXM() + "(" + data.getYGH() + ")" + data.getFINISH_TIME());

		return convertView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView text0;
	}
}

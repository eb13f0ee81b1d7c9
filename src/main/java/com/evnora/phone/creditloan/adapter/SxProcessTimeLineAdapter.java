/*
 * Backs a list view with a list of SxProcessModel, inflating one sx_process_timeline_item row per
 * step that shows its process text. The list is held by reference, so changes the caller makes
 * show only after the adapter is notified.
 */
package com.evnora.phone.creditloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.creditloan.model.SxProcessModel;

import java.util.ArrayList;

/**
 * 授信进度时间轴：每行显示一个流程步骤
 */
public class SxProcessTimeLineAdapter extends BaseAdapter {

	private ArrayList<SxProcessModel> mObjects;
	private LayoutInflater mInflater;

	public SxProcessTimeLineAdapter(Context context, ArrayList<SxProcessModel> list) {
		mInflater = LayoutInflater.from(context);
		mObjects = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem has no such guard and is reached only when the
		// count is positive.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public SxProcessModel getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		if (conView == null) {
			conView = mInflater.inflate(R.layout.sx_process_timeline_item, null);
		}
		TextView process = (TextView) conView.findViewById(R.id.tv_process);
		process.setText(getItem(pos).getProcess());
		return conView;
	}
}

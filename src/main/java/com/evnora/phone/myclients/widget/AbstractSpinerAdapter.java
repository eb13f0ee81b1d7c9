/*
 * Generic adapter that shows a list of items as padded black text rows and draws the row at the
 * selected index in fake bold; refreshData swaps in a new list and index and redraws.
 */
package com.evnora.phone.myclients.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉列表适配器，每项显示 toString()，选中项加粗
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	/**
	 * 下拉项点击回调
	 */
	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	private Context mContext;
	private List<T> mObjects = new ArrayList<T>();
	private int mSelectItem = 0;

	public AbstractSpinerAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, and does not range-check selIndex: an
	 * index past the end simply bolds no row.
	 */
	public void refreshData(List<T> objects, int selIndex) {
		mObjects = objects;
		mSelectItem = selIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(mContext);
			// Ten density-independent pixels converted to pixels: at density 2.0 the padding is 20
			// px on each side.
			int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
			textView.setPadding(pad, pad, pad, pad);
			textView.setTextColor(Color.BLACK);
		}
		textView.setText(String.valueOf(getItem(pos)));
		// Set on every call, since a recycled view may still carry bold from the row it showed
		// before.
		textView.getPaint().setFakeBoldText(pos == mSelectItem);
		return textView;
	}
}

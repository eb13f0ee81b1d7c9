/*
 * Dropdown popup holding a white ListView fed by NormalSpinerAdapter. Callers load strings with
 * refreshData or any objects with refreshData1, register a listener, and show it. A tap closes the
 * popup and reports the row position.
 */
package com.evnora.phone.myclients.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择弹出框
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context mContext;
	private ListView mListView;
	private NormalSpinerAdapter mAdapter;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		mListView = new ListView(mContext);
		mListView.setBackgroundColor(Color.WHITE);
		mAdapter = new NormalSpinerAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		setContentView(mListView);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// ColorDrawable(0) is fully transparent, so only the white ListView is visible.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	public void refreshData(List<String> list, int selIndex) {
		// A null list or an index of -1 is ignored, and the previous rows stay.
		if (list != null && selIndex != -1) {
			mAdapter.refreshData(list, selIndex);
		}
	}

	/**
	 * 任意对象列表，显示各项的 toString()
	 */
	public void refreshData1(List<?> objects, int selIndex) {
		// Each element goes through String.valueOf, so a null element shows as "null". A null
		// argument becomes an empty list, which is not null and so clears the rows unless selIndex
		// is -1.
		List<String> list = new ArrayList<String>();
		if (objects != null) {
			for (Object obj : objects) {
				list.add(String.valueOf(obj));
			}
		}
		refreshData(list, selIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Dismisses before notifying, so the listener runs with the popup already closed.
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemClick(pos);
		}
	}
}

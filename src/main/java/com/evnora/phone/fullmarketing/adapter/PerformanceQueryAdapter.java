/*
 * Backs a list of PerformanceQueryModel rows: callers hand it a list through setLists, and getView
 * fills a reused row layout with the model's values, its 1-based position and a highlight color.
 * Which extra lines appear depends on the static PerformanceActivity.queryflg, read at each bind.
 * The highlighted row is the static select field, so every instance of this adapter shares one
 * selection. Both setLists overloads end with notifyDataSetChanged so the list redraws with the
 * new data or selection.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.activity.PerformanceActivity;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;

import java.util.List;

public class PerformanceQueryAdapter extends BaseAdapter {
	private Context  mContext;// 上下文
	private LayoutInflater mInflater;
	private List<PerformanceQueryModel> mObjects;// 表数据
	/**
	 * Index of the highlighted row, -1 for none; being static it is shared by all instances of
	 * this adapter, and here only the setLists overloads change it.
	 */
	public static int select=-1;//选择条目

	public PerformanceQueryAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

	}

	// 重写getCount（）方法，获取数据的长度，根据数据的数目添加显示条目的数量，所以，我们只需要在此获取数据的长度，然后返回give out去即可，
	// 这样就可以添加数目多少不同的条目
	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested and getItem, which has no null
		// check, is not reached before data is set.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids follow the row index rather than the model.
		return pos;
	}

	public List<PerformanceQueryModel> getList() {
		return mObjects;
	}

	/**
	 * Replacing the data clears the selection to -1, so an old index does not highlight a row of
	 * the new list.
	 */
	public void setLists(List<PerformanceQueryModel> objects) {
		mObjects = objects;
		select=-1;
		notifyDataSetChanged();
	}

	/**
	 * Moves the highlight without touching the data; for example setLists(2) colors the third row,
	 * whose number reads 3.
	 */
	public void setLists(int position) {
		select=position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// Only a fresh row inflates the layout and looks up its views; the holder is stored as the
		// tag so a recycled row skips those lookups.
		if (null == convertView) {

			convertView = mInflater.inflate(
					R.layout.fullmarkting_performance_query_item, null);

			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);

			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);

			viewHolder.textline1 = (LinearLayout) convertView
					.findViewById(R.id.textline1);
			viewHolder.textline2 = (LinearLayout) convertView
					.findViewById(R.id.textline2);
			viewHolder.textline3 = (LinearLayout) convertView
					.findViewById(R.id.textline3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PerformanceQueryModel com = (PerformanceQueryModel) getItem(pos);

		// pos + 1 is added before the string join, so position 0 shows "1" and not "01".
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.text0.setText(com.getYGH());
		viewHolder.text1.setText(com.getYGXM());
		viewHolder.text2.setText(com.getJXRQ());
		viewHolder.text3.setText(com.getJE());

		viewHolder.text6.setText(com.getPM());

		// A queryflg of 1 shows the two extra lines with the QT1 and QT2 values; any other value
		// hides textline1 to textline3.
		if (PerformanceActivity.queryflg == 1) {
			viewHolder.textline1.setVisibility(ViewGroup.VISIBLE);
			viewHolder.textline2.setVisibility(ViewGroup.VISIBLE);
			viewHolder.text4.setText(com.getQT1());
			viewHolder.text5.setText(com.getQT2());
		} else {
			viewHolder.textline1.setVisibility(ViewGroup.GONE);
			viewHolder.textline2.setVisibility(ViewGroup.GONE);
			viewHolder.textline3.setVisibility(ViewGroup.GONE);
		}

		// Both branches set every visible text color, because a recycled row keeps the colors of
		// its last position; without the black branch a highlight would follow the reused view.
		if (select==pos) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			// text4 and text5 are colored only when their lines are shown.
			if (PerformanceActivity.queryflg == 1) {
				viewHolder.text4.setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
				viewHolder.text5.setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
			}
		}else{
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text0.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.black));
			if (PerformanceActivity.queryflg == 1) {
				viewHolder.text4.setTextColor(mContext.getResources()
						.getColor(R.color.black));
				viewHolder.text5.setTextColor(mContext.getResources()
						.getColor(R.color.black));
			}
		}
		return convertView;
	}

	/*
	 * 提供一个stub，避免直接findViewById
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
		public TextView text7;
		public LinearLayout textline1, textline2, textline3;
	}
}

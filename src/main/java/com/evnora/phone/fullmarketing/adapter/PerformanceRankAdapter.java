/*
 * Shows FullMarketRankModel rows in a five-column layout: setLists stores the list and redraws,
 * and getView fills each reused row with its 1-based position and four model values in black text.
 * It keeps no selection, so every row is drawn the same way.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.FullMarketRankModel;

import java.util.List;

/**
 * 类描述： List列表Adapter
 */
public class PerformanceRankAdapter extends BaseAdapter {
	private Context mContext;// 上下文
	private LayoutInflater mInflater;
	private List<FullMarketRankModel> mObjects;// 表数据

	public PerformanceRankAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	// 提供一个stub，避免直接findViewById
	class ViewHolder {
		public TextView xh;
		public TextView text0;
		public TextView text1;
		public TextView text2;
		public TextView text3;

	}

	// 重写getCount（）方法，获取数据的长度，根据数据的数目添加显示条目的数量，所以，我们只需要在此获取数据的长度，然后返回给程序即可，
	// 这样就可以添加数目多少不同的条目
	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested and getItem is not reached before
		// data is set.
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

	public List<FullMarketRankModel> getList() {
		return mObjects;
	}

	/**
	 * Stores the caller's list reference and redraws; with no selection state there is nothing to
	 * reset.
	 */
	public void setLists(List<FullMarketRankModel> mObjects) {
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	/**
	 * 参数：pos为条目位置，convertView为可复用的视图，arg2为父视图
	 * 如果convertView为空，就用inflate方式加载条目布局并缓存ViewHolder
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// Only a fresh row inflates and looks up its views; the holder kept as the tag lets
		// recycled rows skip those lookups.
		if (null == convertView) {
			convertView = mInflater.inflate(
					R.layout.fullmarkting_performance_rank_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FullMarketRankModel com = (FullMarketRankModel) getItem(pos);

		// pos + 1 is computed before the string join, so position 0 shows "1".
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.text0.setText(com.getYGH());
		viewHolder.text1.setText(com.getYGXM());
		viewHolder.text2.setText(com.getJE());
		viewHolder.text3.setText(com.getPM());

		// Every bind sets all five colors to black, so new and recycled rows look alike.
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
		return convertView;
	}
}

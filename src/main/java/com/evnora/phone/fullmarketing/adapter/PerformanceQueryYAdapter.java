/*
 * Adapts PerformanceQueryModel rows whose layout and columns are chosen by the flag string fixed
 * in the constructor: "KHQK", either of the two rank flags, or anything else, including null.
 * getView inflates the matching layout, fills text1 to text6 (and text7 for KHQK) from different
 * model getters per flag, stripes rows with CreditserviceApp.colors and colors the selected row.
 * The selection is kept per instance and set through the setLists overloads, each of which redraws
 * the list.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;

import java.util.List;

public class PerformanceQueryYAdapter extends BaseAdapter {
	private Context  mContext;// 上下文
	private LayoutInflater mInflater;
	private List<PerformanceQueryModel> mObjects;// 表数据

	private int select=-1;//选择条目
	/**
	 * Set only in the constructor, so every row this adapter inflates uses the same layout and a
	 * recycled view always matches the holder fields bound for that flag.
	 */
	private String flag = null;

	public PerformanceQueryYAdapter(Context context, String flag) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.flag = flag;

	}

	// 重写getCount（）方法，获取数据的长度，根据数据的数目添加显示条目的数量，所以，我们只需要在此获取数据的长度，然后返回give out去即可，
	// 这样就可以添加数目多少不同的条目
	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested and getItem is not reached before
		// setLists supplies data.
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

	public List<PerformanceQueryModel> getList() {
		return mObjects;
	}

	public void setLists(List<PerformanceQueryModel> communityList) {
		mObjects = communityList;
		// Replacing the data clears the selection so an old index does not highlight a row of the
		// new list.
		select=-1;
		notifyDataSetChanged();
	}

	public void setLists(int position) {
		// Moves the highlight without touching the data; setLists(0) colors the first row,
		// numbered 1.
		select=position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			// Only the KHQK layout binds text7; for other flags it stays null, which is why each
			// later use of text7 is guarded by the same KHQK check.
			if("KHQK".equals(flag)){
				convertView = mInflater.inflate(
						R.layout.fullmarkting_performance_query_khqk_item, null);
				viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);
			}else if ("PERFORMANCERANKMONTH".equals(flag) || "PERFORMANCERANKDAY".equals(flag)) {
				convertView = mInflater.inflate(
						R.layout.fullmarkting_performance_rank_item, null);
			}else {
				convertView = mInflater.inflate(
						R.layout.fullmarkting_performance_query_item1, null);
			}
			
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			convertView.setTag(viewHolder);
			// Striping is applied on both paths because a reused view may land at a position of
			// the other parity: pos 4 takes colors[0], pos 5 takes colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}


		PerformanceQueryModel com = (PerformanceQueryModel) getItem(pos);

		viewHolder.xh.setText(pos + 1 + "");
		if("KHQK".equals(flag)){
			viewHolder.text1.setText(com.getYGH());
			viewHolder.text2.setText(com.getYGXM());
			viewHolder.text3.setText(com.getMC());
			viewHolder.text4.setText(com.getZJH());
			viewHolder.text5.setText(com.getDYTS());
			viewHolder.text6.setText(com.getDJ());
			// CreditserviceApp.IS_DTJL, read at each bind, picks which of the two model values
			// fills text7.
			if (CreditserviceApp.IS_DTJL) {
				viewHolder.text7.setText(com.getQTkhqkDTJL());
			}else{
				viewHolder.text7.setText(com.getQTkhqk());
			}
		}else if ("PERFORMANCERANKMONTH".equals(flag) || "PERFORMANCERANKDAY".equals(flag)) {
			viewHolder.text1.setText(com.getYGH());
			viewHolder.text2.setText(com.getYGXM());
			viewHolder.text3.setText(com.getYXJS());
			viewHolder.text4.setText(com.getDYRJYE());
			viewHolder.text5.setText(com.getJE());
			viewHolder.text6.setText(com.getPM());
		}else {
			viewHolder.text1.setText(com.getYGH());
			viewHolder.text2.setText(com.getYGXM());
			viewHolder.text3.setText(com.getJXRQ());
			viewHolder.text4.setText(com.getYXJS());
			viewHolder.text5.setText(com.getDYRJYE());
			viewHolder.text6.setText(com.getJE());
		}

		// All colors are rewritten on every bind so a recycled view drops an earlier highlight;
		// when not selected, text7 goes gray rather than black.
		if (select==pos) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			if("KHQK".equals(flag)){
				viewHolder.text7.setTextColor(mContext.getResources()
					.getColor(R.color.rose_red));
			}
		}else{
			viewHolder.xh.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(
					R.color.black));
			viewHolder.text6.setTextColor(mContext.getResources().getColor(
					R.color.black));
			if("KHQK".equals(flag)){
				viewHolder.text7.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			}
		}

		return convertView;
	}

	/*
	 * 提供一个stub，避免直接findViewById
	 */
	class ViewHolder {
		public TextView xh;
		public TextView text1,text2,text3,text4,text5,text6,text7;
	}
}

/*
 * Shows task rows with a one-based number, id, title, times and a status, and highlights at most
 * one row chosen by its index. setLists(List) replaces the data and clears the highlight, while
 * setLists(int) only moves the highlight. Each bind sets text and colour on every field, so a
 * recycled view carries nothing over from the row it showed before.
 */
package com.evnora.phone.mytasks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.mytasks.model.MyTasksModel;

import java.util.List;

public class MyTasksAdapter extends BaseAdapter {

	private Context mContext;// 运行上下文

	private LayoutInflater mInflater; // 空间创建实例

	private List<MyTasksModel> mObjects;

	/**
	 * -1 matches no position, so it means that no row is highlighted.
	 */
	private int select = -1;

	public MyTasksAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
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

	public List<MyTasksModel> getList() {
		return mObjects;
	}

	public void setLists(List<MyTasksModel> mObjects) {
		this.mObjects = mObjects;
		// The highlight is reset because the old index would point at a different item in the new
		// list.
		select = -1;
		notifyDataSetChanged();
	}

	/**
	 * For example, setLists(2) highlights the third row, while -1 or any index outside the list
	 * highlights none.
	 */
	public void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mytasks_item, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.ID = (TextView) convertView.findViewById(R.id.ID);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.tetx7 = (TextView) convertView.findViewById(R.id.text7);

			convertView.setTag(viewHolder);
			// Row background alternates with position parity and is reapplied on recycled views.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		MyTasksModel model = (MyTasksModel) getItem(pos);

		viewHolder.xh.setText((pos + 1) + "");
		viewHolder.ID.setText(model.getID());
		viewHolder.text1.setText(model.getTITLE());
		viewHolder.text2.setText(model.getSTART_TIME());
		viewHolder.text3.setText(model.getDUE_TIME());
		viewHolder.text4.setText(model.getSysj());

		// An unfinished task (flag "0") with a non-empty SYSJ below zero, such as "-3", is marked
		// overdue. The empty check runs first so parseInt is never called on ""; a non-numeric
		// value would still make parseInt throw. A flag of "1" shows the completed label, and any
		// other case shows nothing.
		if (model.getFINISH_FLAG().equals("0") && !"".equals(model.getSYSJ()) && Integer.parseInt(model.getSYSJ()) < 0) {

			viewHolder.text5.setText("已逾期");
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));

		} else if (model.getFINISH_FLAG().equals("1")) {

			viewHolder.text5.setText("已完成");

		} else {

			// The status is cleared explicitly so a recycled view does not keep an earlier row's
			// label.
			viewHolder.text5.setText("");

		}

		viewHolder.tetx7.setText(model.getQT());
		// All eight fields are recoloured on every bind, rose red for the selected row and gray
		// for the rest. This is the last colour written to text5 in this method, so it is the
		// colour that shows.
		if (select == pos) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.ID.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.tetx7.setTextColor(mContext.getResources().getColor(R.color.rose_red));

		} else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.ID.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.text2.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.text3.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.text4.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.text5.setTextColor(mContext.getResources().getColor(R.color.gray));
			viewHolder.tetx7.setTextColor(mContext.getResources().getColor(R.color.gray));

		}
		return convertView;
	}

	class ViewHolder {
		public TextView ID;
		public TextView xh;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView tetx7;
	}
}

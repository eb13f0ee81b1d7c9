/*
 * Binds a list of MCMaintainCKXXModel rows to a recycled item layout, one row per model with a
 * 1-based number, alternating background colours and at most one highlighted position. getView
 * reuses holders kept in the view tag, fills eight text fields from the model and colours all ten
 * fields rose red for the selected row or black otherwise. The owner supplies data with
 * setLists(List), which also clears the highlight, and marks a row with setLists(int); both call
 * notifyDataSetChanged so visible rows are rebound.
 */
package com.evnora.phone.myclients.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.myclients.fragment.model.MCMaintainCKXXModel;

import java.util.List;

/**
 * 储蓄账户信息适配器
 */
public class MCMaintainCKXXAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Held as a field rather than in the holder; it is set only when a new row view is inflated,
	 * where the showor section is made visible.
	 */
	private LinearLayout ll_yxqk;

	private List<MCMaintainCKXXModel> objlist;
	/**
	 * -1 means no row is highlighted; getView compares it with each position.
	 */
	private int select=-1;

	public MCMaintainCKXXAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data is set.
		return objlist != null ? objlist.size() : 0;
	}

	public Object getItem(int position) {
		// Expects objlist to be set and position in range; getCount keeps the list view inside
		// that range.
		return objlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.myclients_maintain_ckxx_scrollitem, null);
			viewHolder = new ViewHolder();

			ll_yxqk = (LinearLayout) convertView.findViewById(R.id.showor);
			ll_yxqk.setVisibility(View.VISIBLE);

			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.khid = (TextView) convertView.findViewById(R.id.khid);
			viewHolder.zh = (TextView) convertView.findViewById(R.id.zh);
			viewHolder.snmsdye = (TextView) convertView
					.findViewById(R.id.snmsdye);
			viewHolder.snmrjye = (TextView) convertView
					.findViewById(R.id.snmrjye);
			viewHolder.jdqsdye = (TextView) convertView
					.findViewById(R.id.jdqsdye);
			viewHolder.jdqhqrj = (TextView) convertView
					.findViewById(R.id.jdqhqrj);
			viewHolder.jdqdqrj_1 = (TextView) convertView
					.findViewById(R.id.jdqdqrj_1);
			viewHolder.jdqdqrj = (TextView) convertView
					.findViewById(R.id.jdqdqrj);
			viewHolder.jdqhqrj_1 = (TextView) convertView
					.findViewById(R.id.jdqhqrj_1);
			
			convertView.setTag(viewHolder);
			// The background depends only on position, so it is set in both branches; pos%2
			// alternates between the first two entries of CreditserviceApp.colors, e.g. rows 0, 2
			// and 4 use colors[0].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}

		MCMaintainCKXXModel item = (MCMaintainCKXXModel) getItem(pos);
		viewHolder.khid.setText(item.getCUSTOMER_ID());
		// Numbers are 1-based: position 0 shows 1.
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.zh.setText(item.getACCOUNT());
		viewHolder.snmsdye.setText(item.getLAST_SDYE());
		viewHolder.snmrjye.setText(item.getLAST_RJYE());
		viewHolder.jdqsdye.setText(item.getJDQ_SDYE());
		viewHolder.jdqhqrj.setText(item.getJDQ_HQRJ());
		// jdqdqrj_1 and jdqhqrj_1 get no text here, only a colour below, so they keep the text
		// from the layout.
		viewHolder.jdqdqrj.setText(item.getJDQ_DQRJ());

		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		int gray = mContext.getResources().getColor(R.color.black);

		// Every field is recoloured on each bind, in both branches, so a recycled view never keeps
		// another position's highlight.
		if (select == pos) {
			viewHolder.xh.setTextColor(rose_red);
			viewHolder.khid.setTextColor(rose_red);
			viewHolder.zh.setTextColor(rose_red);
			viewHolder.snmsdye.setTextColor(rose_red);
			viewHolder.snmrjye.setTextColor(rose_red);
			viewHolder.jdqsdye.setTextColor(rose_red);
			viewHolder.jdqhqrj.setTextColor(rose_red);
			viewHolder.jdqdqrj.setTextColor(rose_red);
			viewHolder.jdqdqrj_1.setTextColor(rose_red);
			viewHolder.jdqhqrj_1.setTextColor(rose_red);
		} else {
			viewHolder.xh.setTextColor(gray);
			viewHolder.khid.setTextColor(gray);
			viewHolder.zh.setTextColor(gray);
			viewHolder.snmsdye.setTextColor(gray);
			viewHolder.snmrjye.setTextColor(gray);
			viewHolder.jdqsdye.setTextColor(gray);
			viewHolder.jdqhqrj.setTextColor(gray);
			viewHolder.jdqdqrj.setTextColor(gray);
			viewHolder.jdqdqrj_1.setTextColor(gray);
			viewHolder.jdqhqrj_1.setTextColor(gray);
		}

		return convertView;
	}

	/**
	 * @return 返回储蓄账户信息列表
	 */
	public List<MCMaintainCKXXModel> getObjlist() {
		return objlist;
	}

	/**
	 * 赋值储蓄账户信息列表，方法结束后刷新列表
	 * 
	 * @param objlist 储蓄账户信息列表
	 */
	public void setLists(List<MCMaintainCKXXModel> objlist) {
		this.objlist = objlist;
		// A new list drops the old highlight, since positions no longer point at the same rows.
		select = -1;
		notifyDataSetChanged();
	}

	/**
	 * Only moves the highlight; a value matching no position, such as -1, leaves no row
	 * highlighted.
	 */
	public void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	class ViewHolder {
		public TextView xh;
		public TextView khid;
		public TextView zh;
		public TextView snmsdye;
		public TextView snmrjye;
		public TextView jdqsdye;
		public TextView jdqhqrj;
		public TextView jdqdqrj;
		public TextView jdqdqrj_1;
		public TextView jdqhqrj_1;
		
	}
}

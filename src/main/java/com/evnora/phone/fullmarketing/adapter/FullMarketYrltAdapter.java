/*
 * Shows a list of FullMarketPerClaimPoolModel rows in a ListView-style widget, one row per model,
 * using the fullmarketyrlitem layout: a 1-based row number followed by up to eight text cells. The
 * static flag CreditserviceApp.IS_DTJL, read on every getView call, decides which model fields go
 * into the cells and whether the other1 container is hidden. One row can be highlighted in
 * rose_red while the rest are gray; the highlighted index lives in select. Replacing the list
 * clears the highlight. setLists(int) moves the highlight and redraws at once, while setSelect
 * only stores the index until the next redraw.
 */
package com.evnora.phone.fullmarketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.model.FullMarketPerClaimPoolModel;

import java.util.List;

public class FullMarketYrltAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Null until setPerClaimPoolList is called; the adapter keeps the caller's reference rather
	 * than its own copy.
	 */
	private List<FullMarketPerClaimPoolModel> perClaimPoolList;//领取额度

	/**
	 * -1 means no row is highlighted; getView compares it with each position, so any value outside
	 * 0..getCount()-1 also highlights nothing.
	 */
	private int select=-1;//选中下标
	
	public FullMarketYrltAdapter(Context context) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getItem for a position
		// before a list is set.
		return perClaimPoolList == null ? 0 : perClaimPoolList.size();
	}

	@Override
	public Object getItem(int position) {
		// No null or range check here; it relies on getCount having returned 0 while the list is
		// null.
		return perClaimPoolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<FullMarketPerClaimPoolModel> getPerClaimPoolList() {
		return perClaimPoolList;
	}

	/**
	 * Despite its name this changes only the highlighted index and redraws, e.g. setLists(2) turns
	 * the third row rose_red and every other row gray.
	 */
	public void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	/**
	 * The highlight is cleared first so an index chosen in the old list does not mark the row at
	 * the same position in the new one.
	 */
	public void setPerClaimPoolList(List<FullMarketPerClaimPoolModel> perClaimPoolList) {
		this.select=-1;
		this.perClaimPoolList = perClaimPoolList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		final FullMarketPerClaimPoolModel perClaimPoolModel;
		// Views are inflated only when the list view has none to recycle; the cell lookups are
		// cached in a ViewHolder stored as the tag, and recycled views get it back from there.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fullmarketyrlitem, null);
			holder = new ViewHolder();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.other1);
			holder.text0 = (TextView) convertView.findViewById(R.id.text0);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			holder.text5 = (TextView) convertView.findViewById(R.id.text5);
			holder.text6 = (TextView) convertView.findViewById(R.id.text6);
			holder.text7 = (TextView) convertView.findViewById(R.id.text7);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		perClaimPoolModel = (FullMarketPerClaimPoolModel) getItem(position);
		// Row numbers start at 1, so position 0 shows "1" and position 4 shows "5".
		holder.xh.setText(position + 1 + "");
		// In this branch the other1 container is hidden and text6 gets no new text, while the
		// amounts shown by the other branch are swapped for ID, phone and date fields.
		if(CreditserviceApp.IS_DTJL){
			holder.text0.setText(perClaimPoolModel.getMC());
			holder.text1.setText(perClaimPoolModel.getYXJD());
			holder.text2.setText(perClaimPoolModel.getZJH());
			holder.text3.setText(perClaimPoolModel.getTEL1());
			holder.text4.setText(perClaimPoolModel.getTEL2());
			holder.text5.setText(perClaimPoolModel.getSQ_DATE());
			holder.linearLayout.setVisibility(View.GONE);
			holder.text7.setText(perClaimPoolModel.getQTXX2());
		}else{
			holder.text0.setText(perClaimPoolModel.getMC());
			holder.text1.setText(perClaimPoolModel.getSDYE_CZ());//锁定金额
			holder.text2.setText(perClaimPoolModel.getSDYE_SQ());//额度金额
			holder.text3.setText(perClaimPoolModel.getRJYE_SQ());//日均金额
			holder.text4.setText(perClaimPoolModel.getYXJS());
			holder.text5.setText(perClaimPoolModel.getYXBZ());
			holder.text6.setText(perClaimPoolModel.getQTXX1());
			holder.text7.setText(perClaimPoolModel.getQTXX2());
		}
		// Every cell's colour is set in both branches because a recycled view still carries the
		// colours of the row it last showed.
		if(select==position) {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text0.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.text7.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else {
			holder.xh.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text0.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text1.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text2.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text3.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text4.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text5.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text6.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.text7.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}

	class ViewHolder {
		public TextView xh,text0,text1,text2,text3,text4,text5,text6,text7;
		public LinearLayout linearLayout;
	}

	public int getSelect() {
		return select;
	}

	/**
	 * Stores the index without notifyDataSetChanged, so visible rows keep their old colours until
	 * something else triggers a redraw.
	 */
	public void setSelect(int select) {
		this.select = select;
	}

}

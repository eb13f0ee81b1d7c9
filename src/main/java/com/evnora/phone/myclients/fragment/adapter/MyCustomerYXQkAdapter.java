/*
 * Binds a list of MyCustomerYxQkModel records to list rows, one numbered row per record, filling
 * in date, type, target, address, analysis, reason, nature and contact texts. setLists(List) swaps
 * in new data and clears the highlight, while setLists(int) marks one position whose texts are
 * drawn in rose_red. Both call notifyDataSetChanged, so getView redraws the visible rows. Row
 * views are recycled through a ViewHolder kept as the view's tag, so findViewById runs only when a
 * row is first inflated.
 */
package com.evnora.phone.myclients.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.evnora.phone.myclients.fragment.model.MyCustomerYxQkModel;

import java.util.List;

public class MyCustomerYXQkAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private RelativeLayout mHead;
	private List<MyCustomerYxQkModel> objlist;
	private LinearLayout ll_yxqk;
	/**
	 * Position of the highlighted row; -1 means none, because getView only ever compares it with
	 * non-negative positions.
	 */
	private int select=-1;

	public MyCustomerYXQkAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	public MyCustomerYXQkAdapter(Context context, RelativeLayout head) {
		this.mContext = context;
		this.mHead = head;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Reporting 0 before setLists has supplied a list keeps the widget from requesting rows
		// while objlist is still null.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Expects a list to have been set and position to lie in 0..getCount()-1; otherwise the
		// List call throws.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (conView == null) {
			conView = mInflater.inflate(
					R.layout.mytasks_yxkq_scrollitem, null);
			viewHolder = new ViewHolder();
			// 公共字段
			ll_yxqk = (LinearLayout) conView.findViewById(R.id.ll_yxqk);
			ll_yxqk.setVisibility(View.VISIBLE);

			viewHolder.xh = (TextView) conView.findViewById(R.id.xh);
			viewHolder.yjrq = (TextView) conView.findViewById(R.id.yjrq);
			viewHolder.textFixed1 = (TextView) conView
					.findViewById(R.id.textFixed1);
			viewHolder.textFixed2 = (TextView) conView
					.findViewById(R.id.textFixed2);
			viewHolder.text1 = (TextView) conView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) conView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) conView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) conView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) conView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) conView.findViewById(R.id.text6);
			viewHolder.djr = (TextView) conView.findViewById(R.id.djr);
			viewHolder.djsj = (TextView) conView.findViewById(R.id.djsj);
			viewHolder.text4_1 = (TextView) conView.findViewById(R.id.text4_1);
			// 关联
			conView.setTag(viewHolder);
			// Alternates the two colours by parity: pos 0 and 2 use colors[0], pos 3 uses
			// colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Repainted on reuse as well, because a recycled view may come from a position of the
			// other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		MyCustomerYxQkModel item = (MyCustomerYxQkModel) getItem(pos);
		viewHolder.yjrq.setText(item.getYJYS_DATE());
		// One-based sequence number: the first row, pos 0, shows "1".
		viewHolder.xh.setText(String.valueOf(pos + 1));
		viewHolder.textFixed1.setText(item.getYJYS_TYPE_NAME());// 意见类型
		viewHolder.textFixed2.setText(item.getYJYS_AIM_NAME());// 对象
		viewHolder.text1.setText(item.getYJYS_ADDR());// 地址
		viewHolder.text2.setText(item.getCKFX_BDFX());// 被调分析
		viewHolder.text3.setText(item.getXJL_BDYY());// 被调原因
		viewHolder.text4.setText(item.getXD_XZ());// 下达性质
		viewHolder.text5.setText(item.getWHR_NAME());// 意见人
		viewHolder.text6.setText(item.getWHR_SJ());// 手机
		// Both colours are resolved on every call; rose_red marks the selected row, and the colour
		// named black is the normal text colour.
		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		int gray = mContext.getResources().getColor(R.color.black);
		// Both branches set every TextView, so a recycled view that was highlighted loses rose_red
		// when it shows another row; after setLists(2), only the third row is red.
		if(select == pos){
			viewHolder.xh.setTextColor(rose_red);
			viewHolder.yjrq.setTextColor(rose_red);
			viewHolder.textFixed1.setTextColor(rose_red);
			viewHolder.textFixed2.setTextColor(rose_red);
			viewHolder.text1.setTextColor(rose_red);
			viewHolder.text2.setTextColor(rose_red);
			viewHolder.text3.setTextColor(rose_red);
			viewHolder.text4.setTextColor(rose_red);
			viewHolder.text5.setTextColor(rose_red);
			viewHolder.text6.setTextColor(rose_red);
			viewHolder.djr.setTextColor(rose_red);
			viewHolder.djsj.setTextColor(rose_red);
			viewHolder.text4_1.setTextColor(rose_red);
		}else{
			viewHolder.xh.setTextColor(gray);
			viewHolder.yjrq.setTextColor(gray);
			viewHolder.textFixed1.setTextColor(gray);
			viewHolder.textFixed2.setTextColor(gray);
			viewHolder.text1.setTextColor(gray);
			viewHolder.text2.setTextColor(gray);
			viewHolder.text3.setTextColor(gray);
			viewHolder.text4.setTextColor(gray);
			viewHolder.text5.setTextColor(gray);
			viewHolder.text6.setTextColor(gray);
			viewHolder.djr.setTextColor(gray);
			viewHolder.djsj.setTextColor(gray);
			viewHolder.text4_1.setTextColor(gray);
		}
		return conView;
	}

	/**
	 * Caches a row's TextViews so recycled rows skip findViewById; djr, djsj and text4_1 only
	 * receive text colours in getView.
	 */
	class ViewHolder {
		public TextView xh;// 序号
		public TextView textFixed1;
		public TextView textFixed2;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView djr;
		public TextView djsj;
		public TextView text4_1;
		public TextView yjrq;
	}

	public List<MyCustomerYxQkModel> getObjlist() {
		return objlist;
	}

	/**
	 * New data drops the highlight, because the old position could now point at a different record
	 * or lie past the end of the list.
	 */
	public void setLists(List<MyCustomerYxQkModel> lists) {
		this.objlist = lists;
		this.select=-1;
		notifyDataSetChanged();
	}
	/**
	 * Highlights the row at position without touching the data; passing -1 clears the highlight.
	 */
	public void setLists(int position) {
		this.select=position;
		notifyDataSetChanged();
	}

	/**
	 * Mirrors the watched view's new left/top scroll offsets onto mScrollViewArg with a smooth
	 * scroll; oldl and oldt are not used.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}
}

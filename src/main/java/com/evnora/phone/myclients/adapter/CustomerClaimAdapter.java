/*
 * Feeds a ListView of customer claim rows whose scrolling columns follow a header scroll view.
 * setLists(List) swaps in data and clears the highlight, and setLists(int) highlights one row.
 * Both ask the list to redraw, which calls getView for each visible position. getView reuses row
 * views through a ViewHolder tag, fills the columns from the model and colours the chosen row.
 * Each inflated row registers with the header's scroll view, so scrolling the header moves that
 * row too.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.evnora.phone.myclients.model.CustomerClaimModel;

import java.util.List;

public class CustomerClaimAdapter extends BaseAdapter {
	private List<CustomerClaimModel> mObject;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Header layout whose scroll view every row copies; it must contain a view with id
	 * horizontalScrollView1, or the cast and listener registration in getView fail.
	 */
	private RelativeLayout mHead;
	/**
	 * -1 means no row is highlighted, since positions start at 0.
	 */
	private int select = -1;// 选中项

	public CustomerClaimAdapter(Context context, RelativeLayout mHead) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows and getItem is not
		// reached before setLists is called.
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<CustomerClaimModel> getList() {
		return mObject;
	}

	public void setLists(List<CustomerClaimModel> communityList) {
		this.mObject = communityList;
		// Clears the highlight so that a position chosen in the old data does not mark an
		// unrelated row in the new data.
		select = -1;
		notifyDataSetChanged();
	}

	public void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View conView, ViewGroup arg2) {
		ViewHolder viewHolder = null;

		if (conView == null) {
			conView = mInflater.inflate(R.layout.myclients_customerclaim_scrollitem, null);

			viewHolder = new ViewHolder();
			viewHolder.scrollView = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			// Registration happens only when a row view is first inflated; a recycled view keeps
			// the listener it got then, so each row view is tied to the header once.
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp((MyHScrollView) viewHolder.scrollView));

			viewHolder.xh = (TextView) conView.findViewById(R.id.xh);
			viewHolder.textFixed1 = (TextView) conView.findViewById(R.id.textFixed1);
			viewHolder.textFixed2 = (TextView) conView.findViewById(R.id.textFixed2);
			viewHolder.text1 = (TextView) conView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) conView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) conView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) conView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) conView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) conView.findViewById(R.id.text6);
			conView.setTag(viewHolder);
			// Alternates the background by parity: position 3 uses colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Repeated for recycled views because the view may last have shown a row of the other
			// parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		CustomerClaimModel data = (CustomerClaimModel) getItem(pos);
		// One-based row number: position 0 shows 1.
		viewHolder.xh.setText(String.valueOf(pos + 1));
		viewHolder.textFixed1.setText(data.getZJH());
		viewHolder.textFixed2.setText(data.getMC());
		viewHolder.text1.setText(data.getJSMC());
		String BJ_ZT = data.getBJ_ZT();
		// Maps status code 0, 1 or 2 to one of three fixed labels; any other code shows empty
		// text.
		viewHolder.text2.setText(BJ_ZT.equals("0") ? "未认领" : BJ_ZT.equals("1") ? "已认领" : BJ_ZT.equals("2") ? "冻结" : "");
		viewHolder.text3.setText(data.getKHJL_YGH());
		viewHolder.text4.setText(data.getKHJL_XM());
		viewHolder.text5.setText(data.getDJRQ());
		viewHolder.text6.setText(data.getJHJDRQ());

		int red = mContext.getResources().getColor(R.color.rose_red);
		int gray = mContext.getResources().getColor(R.color.black);

		// Both branches set every colour because a recycled view may still carry the highlight
		// from the row it showed before.
		if(select == pos){
			viewHolder.xh.setTextColor(red);
			viewHolder.textFixed1.setTextColor(red);
			viewHolder.textFixed2.setTextColor(red);
			viewHolder.text1.setTextColor(red);
			viewHolder.text2.setTextColor(red);
			viewHolder.text3.setTextColor(red);
			viewHolder.text4.setTextColor(red);
			viewHolder.text5.setTextColor(red);
			viewHolder.text6.setTextColor(red);
		}else{
			viewHolder.xh.setTextColor(gray);
			viewHolder.textFixed1.setTextColor(gray);
			viewHolder.textFixed2.setTextColor(gray);
			viewHolder.text1.setTextColor(gray);
			viewHolder.text2.setTextColor(gray);
			viewHolder.text3.setTextColor(gray);
			viewHolder.text4.setTextColor(gray);
			viewHolder.text5.setTextColor(gray);
			viewHolder.text6.setTextColor(gray);
		}
		return conView;
	}

	class OnScrollChangedListenerImp implements
			MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		/**
		 * Copies the header's new scroll offset onto this row's scroll view.
		 */
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	class ViewHolder {
		HorizontalScrollView scrollView;
		public TextView xh;
		public TextView textFixed1;
		public TextView textFixed2;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
	}

}

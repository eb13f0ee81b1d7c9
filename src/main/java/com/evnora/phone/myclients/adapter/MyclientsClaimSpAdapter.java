/*
 * Displays MyclientsSavingsModel records in a ListView, each row holding a row number, two fixed
 * columns and seventeen scrollable columns. setLists(List) loads the data and clears the
 * highlight, and setLists(int) highlights one position. Each of these calls notifyDataSetChanged,
 * so getView rebinds the visible rows. getView recycles or inflates a row, binds the model's
 * values, turns the BJ_CZ and BJ_DK codes into display text and colors the highlighted row's text.
 * Rows created here follow the header's horizontal scroll through a listener attached to the
 * header's scroll view.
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
import com.evnora.phone.myclients.model.MyclientsSavingsModel;

import java.util.List;

public class MyclientsClaimSpAdapter extends BaseAdapter{
	/**
	 * -1 stands for no highlighted row because list positions start at 0.
	 */
	private int select = -1;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MyclientsSavingsModel> mObject;
	/**
	 * Header layout whose horizontalScrollView1 every newly inflated row follows.
	 */
	private RelativeLayout mHead;
	
	public MyclientsClaimSpAdapter(Context context,RelativeLayout rlayout) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mHead=rlayout;
		
	}
	@Override
	public int getCount() {
		// A null list is treated as empty, so nothing is drawn before setLists.
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		// Requires a non-null list and a position within its size.
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	public List<MyclientsSavingsModel> getList() {
		return this.mObject;
	}

	public  void setLists(List<MyclientsSavingsModel> communityList) {
		this.mObject = communityList;
		// Clearing the highlight keeps the old position from marking an unrelated record in the
		// new list.
		select = -1;
		notifyDataSetChanged();
	}
	/**
	 * Changes only the highlight; -1 or an out-of-range value leaves every row in the normal
	 * color.
	 */
	public  void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflation and view lookup happen only when there is no view to recycle; the cached
		// holder serves later calls.
		if (conView == null) {
			conView = mInflater.inflate(R.layout.myclients_savings_scrollitem, null);
			viewHolder = new ViewHolder();
			final MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Registered once per inflated row view, so the header keeps moving recycled rows
			// through the listener added when they were created.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			// 固定列
			viewHolder.xh = (TextView) conView.findViewById(R.id.xh);
			viewHolder.textFixed1 = (TextView) conView.findViewById(R.id.textFixed1);
			viewHolder.textFixed2 = (TextView) conView.findViewById(R.id.textFixed2);
			// 业务字段
			viewHolder.text1 = (TextView) conView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) conView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) conView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) conView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) conView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) conView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) conView.findViewById(R.id.text7);
			viewHolder.text8 = (TextView) conView.findViewById(R.id.text8);
			viewHolder.text9 = (TextView) conView.findViewById(R.id.text9);
			viewHolder.text10 = (TextView) conView.findViewById(R.id.text10);
			viewHolder.text11 = (TextView) conView.findViewById(R.id.text11);
			viewHolder.text12 = (TextView) conView.findViewById(R.id.text12);
			viewHolder.text13 = (TextView) conView.findViewById(R.id.text13);
			viewHolder.text14 = (TextView) conView.findViewById(R.id.text14);
			viewHolder.text15 = (TextView) conView.findViewById(R.id.text15);
			viewHolder.text16 = (TextView) conView.findViewById(R.id.text16);
			viewHolder.text17 = (TextView) conView.findViewById(R.id.text17);
			conView.setTag(viewHolder);
			// Row background alternates with position parity, for example pos 6 uses colors[0] and
			// pos 7 uses colors[1]; recycled views get it again because their previous row may
			// differ in parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}


		MyclientsSavingsModel model = (MyclientsSavingsModel) getItem(pos);
		// Row numbers are 1-based: position 0 shows "1".
		viewHolder.xh.setText((pos + 1) + "");
		
		viewHolder.textFixed1.setText(model.getZJH());
		viewHolder.textFixed2.setText(model.getMC());
		
		viewHolder.text1.setText(model.getYXJS());
		viewHolder.text2.setText(model.getDYRJ());
		viewHolder.text3.setText(model.getRJZL());
		viewHolder.text4.setText(model.getDQSD());		
		viewHolder.text5.setText(model.getSDZL());
		viewHolder.text6.setText(model.getBZR());
		viewHolder.text7.setText(model.getBSX());
		viewHolder.text8.setText(model.getBSY());
		viewHolder.text9.setText(model.getBNC());
		viewHolder.text10.setText(model.getADDR());
		viewHolder.text11.setText(model.getTEL1());
		viewHolder.text12.setText(model.getTEL2());
		viewHolder.text13.setText(model.getHKBH());
		viewHolder.text14.setText(model.getRQ());
		viewHolder.text15.setText(model.getN());
		// The codes "C" and "Z" are replaced by their labels, and any other value is shown
		// unchanged; toString requires getBJ_CZ to be non-null.
		String bjcz=model.getBJ_CZ().toString();
		if(bjcz.equals("C")){
			bjcz="存量";
		}else if(bjcz.equals("Z")){
			bjcz="增量";
		}
		viewHolder.text16.setText(bjcz);		
		// Only "1" produces the yes label; any other value, such as "0", leaves the column blank.
		String bjdk=model.getBJ_DK().toString();
		if(bjdk.equals("1")){
			bjdk="是";
		}else {
			bjdk="";
		}
		viewHolder.text17.setText(bjdk);
		int rose_red=mContext.getResources().getColor(R.color.rose_red);
		int gray=mContext.getResources().getColor(R.color.black);
		// Every column's color is set in both branches because recycled views keep the last row's
		// colors; without this an earlier highlight would show on an unrelated row.
		if(select==pos){	
			viewHolder.xh.setTextColor(rose_red);
			viewHolder.textFixed1.setTextColor(rose_red);
			viewHolder.textFixed2.setTextColor(rose_red);
			viewHolder.text1.setTextColor(rose_red);
			viewHolder.text2.setTextColor(rose_red);
			viewHolder.text3.setTextColor(rose_red);
			viewHolder.text4.setTextColor(rose_red);
			viewHolder.text5.setTextColor(rose_red);
			viewHolder.text6.setTextColor(rose_red);
			viewHolder.text7.setTextColor(rose_red);
			viewHolder.text8.setTextColor(rose_red);
			viewHolder.text9.setTextColor(rose_red);
			viewHolder.text10.setTextColor(rose_red);
			viewHolder.text11.setTextColor(rose_red);
			viewHolder.text12.setTextColor(rose_red);
			viewHolder.text13.setTextColor(rose_red);
			viewHolder.text14.setTextColor(rose_red);
			viewHolder.text15.setTextColor(rose_red);
			viewHolder.text16.setTextColor(rose_red);
			viewHolder.text17.setTextColor(rose_red);
		}else if(select!= pos){	
			
			viewHolder.xh.setTextColor(gray);
			viewHolder.textFixed1.setTextColor(gray);
			viewHolder.textFixed2.setTextColor(gray);
			viewHolder.text1.setTextColor(gray);
			viewHolder.text2.setTextColor(gray);
			viewHolder.text3.setTextColor(gray);
			viewHolder.text4.setTextColor(gray);
			viewHolder.text5.setTextColor(gray);
			viewHolder.text6.setTextColor(gray);
			viewHolder.text7.setTextColor(gray);
			viewHolder.text8.setTextColor(gray);
			viewHolder.text9.setTextColor(gray);
			viewHolder.text10.setTextColor(gray);
			viewHolder.text11.setTextColor(gray);
			viewHolder.text12.setTextColor(gray);
			viewHolder.text13.setTextColor(gray);
			viewHolder.text14.setTextColor(gray);
			viewHolder.text15.setTextColor(gray);
			viewHolder.text16.setTextColor(gray);
			viewHolder.text17.setTextColor(gray);
		}
		return conView;
	}

	/**
	 * Held in the row view's tag; scrollView is the row's scroll view, the one coupled to the
	 * header.
	 */
	class ViewHolder {
		HorizontalScrollView scrollView; // 滚动视图

		// 固定列
		public TextView xh;
		public TextView textFixed1;
		public TextView textFixed2;
		// 业务字段
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView text7;
		public TextView text8;
		public TextView text9;
		public TextView text10;
		public TextView text11;
		public TextView text12;
		public TextView text13;
		public TextView text14;
		public TextView text15;
		public TextView text16;
		public TextView text17;
	}
	
	/**
	 * Added to the header's scroll view; it copies each header scroll position onto one row's
	 * scroll view.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;
		
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			super();
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {

			// Only the new offsets are used: a header at l=80 smooth-scrolls the row to x=80, and
			// oldl and oldt are ignored.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}
	
}

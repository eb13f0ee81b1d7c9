/*
 * Feeds a ListView with one row per MyClientsModel: a row number, two fixed columns and sixteen
 * business columns inside a horizontally scrollable area. setLists(List) replaces the data and
 * clears the highlight, and setLists(int) marks one position. Both call notifyDataSetChanged, so
 * getView runs again for the visible rows. getView inflates or reuses a row, binds every column
 * from the model and paints the highlighted row's text in a separate color. Each newly inflated
 * row registers a listener on the header's scroll view, so the row follows the header's horizontal
 * scroll.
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
import com.evnora.phone.myclients.model.MyClientsModel;

import java.util.List;

public class MyclientsAdapter extends BaseAdapter{
	/**
	 * Position whose text is highlighted; -1 never equals a list position, so it means no row is
	 * highlighted.
	 */
	private int select = -1;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MyClientsModel> mObject;
	/**
	 * Header layout whose horizontalScrollView1 drives the horizontal offset of every row view
	 * created in getView.
	 */
	private RelativeLayout mHead;
	
	public MyclientsAdapter(Context context,RelativeLayout rlayout) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mHead=rlayout;
		
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so an adapter that has not yet received data shows no rows.
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		// Requires that setLists has supplied a non-null list and that position is within its
		// size.
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Ids are the positions themselves, so an id refers to a different client once the list is
		// replaced.
		return position;
	}
	public List<MyClientsModel> getList() {
		return this.mObject;
	}

	/**
	 * The highlight is dropped because the old position may point at a different client in the new
	 * list.
	 */
	public  void setLists(List<MyClientsModel> communityList) {
		this.mObject = communityList;
		select = -1;
		notifyDataSetChanged();
	}
	/**
	 * Only moves the highlight; -1 clears it, and a value outside the list highlights nothing.
	 */
	public  void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row view is built only when there is none to recycle; the holder caches the lookups so
		// recycled rows skip findViewById.
		if (conView == null) {
			conView = mInflater.inflate(R.layout.myclientsscrollitem, null);
			viewHolder = new ViewHolder();
			final MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Scroll coupling is set up only here, once per inflated row; recycled rows keep the
			// listener added when they were created, so one header scroll reaches every row view
			// registered so far.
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
			
			conView.setTag(viewHolder);
			// Background alternates by position parity: pos 4 uses colors[0] and pos 5 uses
			// colors[1]. It is set again for recycled views because a reused view may come from a
			// row of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}


		MyClientsModel connectionPobj = (MyClientsModel) getItem(pos);
		// Displayed numbers start at 1, so position 0 shows "1".
		viewHolder.xh.setText((pos + 1) + "");
		
		viewHolder.textFixed1.setText(connectionPobj.getCUSTOM_NAME());
		viewHolder.textFixed2.setText(connectionPobj.getCZ_FLAG());
		
		viewHolder.text1.setText(connectionPobj.getDKKH_FLAG());
		viewHolder.text2.setText(connectionPobj.getZDKH_FLAG());
		viewHolder.text3.setText(connectionPobj.getSDYE31());
		viewHolder.text4.setText(connectionPobj.getDYRJYE());
		viewHolder.text5.setText(connectionPobj.getRJZL());
		viewHolder.text6.setText(connectionPobj.getDQSD());		
		viewHolder.text7.setText(connectionPobj.getSDZL());
		viewHolder.text8.setText(connectionPobj.getBZR());
		viewHolder.text9.setText(connectionPobj.getBSY());
		viewHolder.text10.setText(connectionPobj.getBNC());
		viewHolder.text11.setText(connectionPobj.getID_CARD());
		viewHolder.text12.setText(connectionPobj.getADDR());
		viewHolder.text13.setText(connectionPobj.getTEL1());
		viewHolder.text14.setText(connectionPobj.getTEL2());
		viewHolder.text15.setText(connectionPobj.getKH_CODE());
		viewHolder.text16.setText(connectionPobj.getRQ());
		
		int rose_red=mContext.getResources().getColor(R.color.rose_red);
		int gray=mContext.getResources().getColor(R.color.black);
		// Both branches set every column's color because a recycled view keeps the colors of the
		// row it showed last; without the reset an old highlight would reappear on another row.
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
		}
		return conView;
	}

	/**
	 * Stored as the row view's tag; scrollView is the row's own scroll view, the one that follows
	 * the header.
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
	}
	
	/**
	 * Listener added to the header scroll view that copies each header scroll position onto one
	 * row's scroll view.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;
		
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			super();
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {

			// Only the new offsets matter: a header moved to l=120 brings the row to x=120, and
			// oldl and oldt are ignored.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}
	
}

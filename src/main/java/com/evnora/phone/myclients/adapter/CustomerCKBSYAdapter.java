/*
 * Shows CustomerBSYQueryModel records as wide rows: a date and three fixed columns, then seventeen
 * more columns inside a horizontal scroller that follows the scroller in the header mHead. Each
 * newly inflated row hooks a listener onto the header's scroller, so scrolling the header moves
 * every row to the same offset. One highlighted position, set through setLists(int), colours that
 * row's text rose_red and every other row black. Loading a new list through setLists(List) resets
 * the highlight to -1.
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
import com.evnora.phone.myclients.model.CustomerBSYQueryModel;

import java.util.List;

public class CustomerCKBSYAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<CustomerBSYQueryModel> objlist;
	/**
	 * Header row. Its horizontalScrollView1 is the scroll source that every row's scroller
	 * follows.
	 */
	private RelativeLayout mHead;

	public CustomerCKBSYAdapter(Context context, RelativeLayout mHead) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (conView == null) {
			conView = mInflater.inflate(R.layout.customer_scrollitem_ckbsy,
					null);
			viewHolder = new ViewHolder();
			// The row's own scroller. It is stored both in the holder and in the listener created
			// below.
			MyHScrollView scrollView1 = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// The listener is added only when a view is inflated, not when one is recycled. The
			// header therefore gets one listener per inflated row, each bound to that row's
			// scroller, which stays valid because a recycled view keeps its scroller.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
					scrollView1));
			viewHolder.rq = (TextView) conView.findViewById(R.id.rq);
			viewHolder.textFixed1 = (TextView) conView.findViewById(R.id.textFixed1);
			viewHolder.textFixed2 = (TextView) conView.findViewById(R.id.textFixed2);
			viewHolder.textFixed3 = (TextView) conView.findViewById(R.id.textFixed3);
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
			// Background alternates by row parity between entries 0 and 1 of
			// CreditserviceApp.colors.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Reset on reuse, because a recycled view may come from a row of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		// pos must lie within objlist. Replacing the list through setLists triggers a refresh, so
		// positions match the new data.
		CustomerBSYQueryModel item = (CustomerBSYQueryModel) getItem(pos);
		viewHolder.rq.setText(item.getRQ());
		viewHolder.textFixed1.setText(item.getKHXM());
		viewHolder.textFixed2.setText(item.getHKBH());
		viewHolder.textFixed3.setText(item.getTYPE());
		viewHolder.text1.setText(item.getXJFD());
		viewHolder.text2.setText(item.getZT());
		viewHolder.text3.setText(item.getSDYE());
		viewHolder.text4.setText(item.getZRYE());
		viewHolder.text5.setText(item.getXJJE());
		viewHolder.text6.setText(item.getXJYJ());
		viewHolder.text7.setText(item.getXXSM());
		viewHolder.text8.setText(item.getIS_RETURN());
		viewHolder.text9.setText(item.getRETURN_DATE());
		viewHolder.text10.setText(item.getRETURN_MONEY());
		viewHolder.text11.setText(item.getLRSJ());
		viewHolder.text12.setText(item.getADDR());
		viewHolder.text13.setText(item.getCARD_NO());
		viewHolder.text14.setText(item.getTEL1());
		viewHolder.text15.setText(item.getKHJL());
		viewHolder.text16.setText(item.getKHJL_NAME());
		viewHolder.text17.setText(item.getJGM());
		// Colours are resolved on each bind. The variable named gray holds R.color.black.
		int rose_red=mContext.getResources().getColor(R.color.rose_red);
		int gray=mContext.getResources().getColor(R.color.black);
		// The row whose position equals select is highlighted. With select at -1 no position
		// matches, so every row is black. Every TextView is set in both branches because a
		// recycled view may still carry the other colour from its previous position.
		if(select==pos){
			viewHolder.rq.setTextColor(rose_red);
			viewHolder.textFixed1.setTextColor(rose_red);
			viewHolder.textFixed2.setTextColor(rose_red);
			viewHolder.textFixed3.setTextColor(rose_red);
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
		}else{
			viewHolder.rq.setTextColor(gray);
			viewHolder.textFixed1.setTextColor(gray);
			viewHolder.textFixed2.setTextColor(gray);
			viewHolder.textFixed3.setTextColor(gray);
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
	 * Cached views for one row. rq and the textFixed fields sit outside the scroller, and text1 to
	 * text17 sit inside it.
	 */
	class ViewHolder {
		public TextView rq, textFixed1,textFixed2,textFixed3;
		HorizontalScrollView scrollView;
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

	public List<CustomerBSYQueryModel> getObjlist() {
		return objlist;
	}

	/**
	 * Resets select to -1, so a position chosen in the old list does not highlight an unrelated
	 * record in the new one.
	 */
	public void setLists(List<CustomerBSYQueryModel> objlist) {
		this.objlist = objlist;
		select = -1;
		notifyDataSetChanged();
	}

	/**
	 * Copies the header scroller's new offsets onto one row's scroller. For example, when the
	 * header scrolls to x = 300, this row smooth-scrolls to x = 300 as well.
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

	/**
	 * Position to highlight, where -1 means no row. Java initialises it before any method runs,
	 * even though it is declared below getView.
	 */
	private int select = -1;

	/**
	 * This overload changes only the highlighted position and leaves the data as it is. For
	 * example, setLists(2) colours the third row rose_red, and the refresh returns the previously
	 * highlighted row to black.
	 */
	public void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}
}

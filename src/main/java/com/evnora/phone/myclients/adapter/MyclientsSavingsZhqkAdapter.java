/*
 * Binds savings records to ListView rows that have a one-based index, two fixed columns and
 * eighteen more columns inside a horizontal MyHScrollView. The first scrolling column holds JSMC,
 * and the later model fields follow it, ending with the two flags in text17 and text18.
 * setLists(List) replaces the data and clears the highlight, while setLists(int) moves the
 * highlight; both redraw through notifyDataSetChanged. A header layout supplies a MyHScrollView,
 * and each row inflated by getView adds a listener to it that smooth-scrolls the row to the
 * offsets it receives. Backgrounds alternate by position parity, and the highlighted row is drawn
 * in rose_red.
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

public class MyclientsSavingsZhqkAdapter extends BaseAdapter {
	/**
	 * getCount treats a null list as empty, so nothing is bound before the first setLists(List).
	 */
	private List<MyclientsSavingsModel> mObject;
	/**
	 * -1 marks no selection; valid positions are 0 or greater and never match it.
	 */
	private int select = -1;// 选中列表项
	private Context mContext;
	private LayoutInflater mInflater;
	// 头部标题
	private RelativeLayout mHead;

	/**
	 * head is searched for horizontalScrollView1 and cast to MyHScrollView on every inflation, so
	 * it must contain that view.
	 */
	public MyclientsSavingsZhqkAdapter(Context context, RelativeLayout head) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mHead = head;
	}

	@Override
	public int getCount() {
		return (mObject == null) ? 0 : mObject.size();
	}

	/**
	 * No bounds check: callers must pass a position below getCount().
	 */
	@Override
	public Object getItem(int position) {
		return mObject.get(position);
	}

	/**
	 * Returns the position itself, so an id refers to a record only for the current list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<MyclientsSavingsModel> getList() {
		return mObject;
	}

	/**
	 * The selection is reset because an index from the previous list has no meaning in the new
	 * one.
	 */
	public void setLists(List<MyclientsSavingsModel> stringList) {
		mObject = stringList;
		select = -1;
		notifyDataSetChanged();
	}

	/**
	 * Keeps the data and only moves the highlighted row; -1 clears the highlight.
	 */
	public void setLists(int selectItem) {
		select = selectItem;
		notifyDataSetChanged();
	}

	/**
	 * A fresh row is inflated from myclients_savings_zhqk_scrollitem, its nineteen text views and
	 * its scroll view are cached in a tagged ViewHolder, and it is subscribed to the header. A
	 * recycled row reuses its tag. Every value and color is then written again so that nothing
	 * remains from the position the row showed before.
	 */
	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (conView == null) {
			conView = mInflater.inflate(
					R.layout.myclients_savings_zhqk_scrollitem, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			// 添加滚动联动事件
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Subscribing happens only on inflation, so the header gains one listener for each row
			// view created, and recycled rows stay linked.
			headScrollView
					.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
							scrollView1));
			viewHolder.xh = (TextView) conView.findViewById(R.id.xh);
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
			viewHolder.text18 = (TextView) conView.findViewById(R.id.text18);
			conView.setTag(viewHolder);
			// 每隔项创建后 对行颜色赋值
 
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Needed on reuse as well, since parity may differ from the row's last position:
			// position 5 gives colors[1], position 6 gives colors[0].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		MyclientsSavingsModel item = (MyclientsSavingsModel) getItem(pos);
		// Shows a one-based row number, e.g. position 2 shows "3".
		viewHolder.xh.setText((pos + 1) + "");
		viewHolder.textFixed1.setText(item.getZJH());
		viewHolder.textFixed2.setText(item.getMC());
		// JSMC takes the first scrolling column, and each later field sits one column further
		// along.
		viewHolder.text1.setText(item.getJSMC());
		viewHolder.text2.setText(item.getYXJS());
		viewHolder.text3.setText(item.getDYRJ());
		viewHolder.text4.setText(item.getRJZL());
		viewHolder.text5.setText(item.getDQSD());
		viewHolder.text6.setText(item.getSDZL());
		viewHolder.text7.setText(item.getBZR());
		viewHolder.text8.setText(item.getBSX());
		viewHolder.text9.setText(item.getBSY());
		viewHolder.text10.setText(item.getBNC());
		viewHolder.text11.setText(item.getADDR());
		viewHolder.text12.setText(item.getTEL1());
		viewHolder.text13.setText(item.getTEL2());
		viewHolder.text14.setText(item.getHKBH());
		viewHolder.text15.setText(item.getRQ());
		viewHolder.text16.setText(item.getN());

		// toString requires getBJ_CZ to be non-null; "C" and "Z" map to labels, and other values
		// pass through as they are.
		String bj_cz = item.getBJ_CZ().toString();
		viewHolder.text17.setText((bj_cz.equals("C") ? "存量" : (bj_cz
				.equals("Z") ? "增量" : bj_cz)));

		// Any value other than "1" yields an empty string, which also overwrites a recycled row's
		// old text.
		String bj_dk = item.getBJ_DK().toString();
		viewHolder.text18.setText((bj_dk.equals("1") ? "是" : ""));

		// 如果选中就着色
		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		int gray = mContext.getResources().getColor(R.color.black);
		// Every text view is recolored in both branches so a reused view never keeps the highlight
		// of another position.
		if (select == pos) {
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
			viewHolder.text18.setTextColor(rose_red);
		} else {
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
			viewHolder.text18.setTextColor(gray);
		}
		return conView;
	}

	/**
	 * Forwards the header's new offsets to the row captured at construction; the previous offsets
	 * are not used.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		// 监听滚动事件
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	/**
	 * Cached per inflated row and stored as its tag so later binds skip findViewById.
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		public TextView xh;
		/*** 固定列 ***/
		public TextView textFixed1;
		public TextView textFixed2;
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
		public TextView text18;
	}
}
